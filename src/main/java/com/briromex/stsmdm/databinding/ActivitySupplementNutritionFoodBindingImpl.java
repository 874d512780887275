// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briromex.stsmdm.R;

/**
 * Collects the views of one screen layout into typed fields. The static table gives each id'd view
 * a slot, mapBindings fills a 14-slot array from the inflated tree using that table, and the
 * private constructor casts each slot and passes it to the superclass. The layout has no
 * variables, so every rebind hook does nothing.
 */
public class ActivitySupplementNutritionFoodBindingImpl extends ActivitySupplementNutritionFoodBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array; slot 0 holds the root, so the
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.schoolId, 2);
        sViewsWithIds.put(R.id.dashDate, 3);
        sViewsWithIds.put(R.id.llDate, 4);
        sViewsWithIds.put(R.id.tvSelectDate, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.llProject, 7);
        sViewsWithIds.put(R.id.tvSelectProject, 8);
        sViewsWithIds.put(R.id.tvProjectName, 9);
        sViewsWithIds.put(R.id.rlSearch, 10);
        sViewsWithIds.put(R.id.searchView, 11);
        sViewsWithIds.put(R.id.childRecyclerView, 12);
        sViewsWithIds.put(R.id.submitBtn, 13);
    }

    public ActivitySupplementNutritionFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the thirteen table entries plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySupplementNutritionFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, which is by field name, so each
        // cast takes its slot from the table: toolbar, put at 1, comes from bindings[1]. A local
        // field count of 0 means nothing observable is tracked.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // main is the root from slot 0; this clears the tag the layout used to locate it during
        // mapping.
        this.main.setTag(null);
        setRootTag(root);
        // Comes after every field is set, and it only queues a binding pass, which does nothing
        // here.
        invalidateAll();
    }

    // The layout has no variables or expressions: there is nothing to bind.
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
