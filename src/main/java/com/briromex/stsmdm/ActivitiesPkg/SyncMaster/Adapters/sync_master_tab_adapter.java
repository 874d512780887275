/*
 * Backs a two-page pager for the sync screen, creating the upload fragment at position 0 and the
 * download fragment at position 1. Page titles and custom tab views read their text from the
 * owning activity's mTabsTitle array, indexed by position.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.fragment.download_sync_fragment;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.fragments.upload_sync_fragment;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.R;

public class sync_master_tab_adapter extends FragmentStatePagerAdapter {
    public final int PAGE_COUNT = 2;

    private final sync_master_activity activity;

    public sync_master_tab_adapter(FragmentManager fm, sync_master_activity activity) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Inflates the custom tab layout and sets its title from mTabsTitle; position must be a valid
     * index into that array.
     */
    public View getTabView(int position) {
        View tab = LayoutInflater.from(activity).inflate(R.layout.activity_main_app_page_custom_tab, null);
        TextView txt_header_title = tab.findViewById(R.id.title);
        txt_header_title.setText(activity.mTabsTitle[position]);
        ImageView imageView = tab.findViewById(R.id.icon);
        return tab;

    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; positions other than 0 and 1 return null, which the
        // pager does not request while getCount returns 2.
        switch (position) {
            case 0:
                return upload_sync_fragment.newInstance(1);
            case 1:
                return download_sync_fragment.newInstance(2);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return activity.mTabsTitle[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
