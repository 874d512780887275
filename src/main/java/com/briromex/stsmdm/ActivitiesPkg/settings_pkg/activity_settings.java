/*
 * Settings screen with a toolbar whose up arrow closes the activity, drawn edge to edge with its
 * root view padded by the system bar insets. On creation it reads the saved host URL from the
 * default shared preferences and shows it in the host field, falling back to a built-in default
 * string when none is stored.
 */
package com.briromex.stsmdm.ActivitiesPkg.settings_pkg;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briromex.stsmdm.R;

public class activity_settings extends AppCompatActivity {

    EditText etHostUrl;
    Toolbar toolbar;
    FloatingActionButton fabSaveSettings;

    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Settings");
        // getSupportActionBar returns non-null here only because setSupportActionBar ran just
        // before it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        // Tints the status bar with the dark primary colour.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true); // Dark icons



        etHostUrl = findViewById(R.id.et_hostName);
        etHostUrl.setText(sharedPreferences.getString("host_url","server.example"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home, and finishing the activity
            // returns to the previous screen. Any other item goes to the default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
