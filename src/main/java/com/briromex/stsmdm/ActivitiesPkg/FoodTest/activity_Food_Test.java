/*
 * An Android screen where the user picks a date and fills in a remark and a checkbox for each of
 * ten food items, then checks the form on a button tap. onCreate lays out the screen, pads it for
 * the system bars, colours the status bar, sets up the toolbar with an up arrow, binds every view
 * and makes the date label open a date picker. The chosen date goes into pickedDate and is shown
 * on the label, formatted by LionUtilities with FixLabels.dateRequestFormat. saveFoodTestReport
 * then checks the label and each remark in a fixed order and stops at the first gap.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.briromex.stsmdm.R;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class activity_Food_Test extends AppCompatActivity {


    private Date date_From;
    /**
     * Last date chosen in the dialog; null until the label is first tapped, and it seeds the
     * dialog's starting year, month and day, so reopening the picker starts at the previous
     * choice.
     */
    public Calendar pickedDate;
    public String  pickedDateString;
    public DatePickerDialog datePickerDialog;

    private TextView txtPickDate;

    private EditText et_sugar_remark,et_rice_remark,et_wheat_remark,et_salt_remark,et_milkPowder_remark,
            et_condiment_remark,et_turDaal_remark,et_fual_remark,et_vegetable_remark,et_edibleOil_remark;

    private CheckBox ch_sugar,ch_rice,ch_wheat,ch_salt,ch_mpowder,
            ch_condiment,ch_TurDaal,ch_fual,ch_vegetable, ch_edibleOil;


    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__food__test);

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // Colours the status bar with the dark primary colour; the light-status-bar appearance set
        // below asks the system for dark status bar icons.
        int statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        getWindow().setStatusBarColor(statusBarColor);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        // Setup Toolbar with back arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        // With the toolbar as the action bar, the up arrow enabled here is handled by
        // onSupportNavigateUp.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Every remark field must be bound here before saveFoodTestReport runs, because it calls
        // getText on each one with no null check.
        txtPickDate = findViewById(R.id.txtPickDate);
        et_sugar_remark = findViewById(R.id.et_sugar_remark);
        et_rice_remark = findViewById(R.id.et_rice_remark);
        et_wheat_remark = findViewById(R.id.et_wheat_remark);
        et_salt_remark = findViewById(R.id.et_salt_remark);
        et_milkPowder_remark = findViewById(R.id.et_milkPowder_remark);
        et_condiment_remark = findViewById(R.id.et_condiment_remark);
        et_turDaal_remark = findViewById(R.id.et_turDaal_remark);
        et_fual_remark = findViewById(R.id.et_fual_remark);
        et_vegetable_remark = findViewById(R.id.et_vegetable_remark);
        et_edibleOil_remark = findViewById(R.id.et_edibleOil_remark);

        ch_sugar = findViewById(R.id.ch_sugar);
        ch_rice = findViewById(R.id.ch_rice);
        ch_wheat = findViewById(R.id.ch_wheat);
        ch_salt = findViewById(R.id.ch_salt);
        ch_mpowder = findViewById(R.id.ch_mpowder);
        ch_condiment = findViewById(R.id.ch_condiment);
        ch_TurDaal = findViewById(R.id.ch_TurDaal);
        ch_fual = findViewById(R.id.ch_fual);
        ch_vegetable = findViewById(R.id.ch_vegetable);
        ch_edibleOil = findViewById(R.id.ch_edibleOil);


        txtPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calendar.getInstance() holds the current date and time, so the first opening
                // starts at today.
                if(pickedDate == null)
                    pickedDate =  Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(activity_Food_Test.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // A new Calendar is built for each choice; set() replaces only
                                // year, month and day and keeps the current time of day, and
                                // monthOfYear is zero-based like Calendar.MONTH, so it passes
                                // through unchanged.
                                pickedDate = Calendar.getInstance();
                                pickedDate.set(year, monthOfYear, dayOfMonth);

                                // If formatting throws ParseException, the stack trace is printed
                                // and the label keeps its old text, while pickedDate already holds
                                // the new date.
                                try {
                                    // Convert date to required string
                                    pickedDateString = new LionUtilities().getStringFromDate(pickedDate.getTime(), FixLabels.dateRequestFormat);
                                    txtPickDate.setText(pickedDateString);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH),
                        pickedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                // The limit is applied after show() and caps the picker at the current moment, so
                // a date later than today cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() );
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * Checks the date label first and then the ten remarks from sugar to edible oil. The first
     * failure shows a toast or marks that field and ends the method, so later fields are not
     * checked until it is fixed. Only when every check passes does it show "Done".
     */
    public void saveFoodTestReport(View view) {
        // The date counts as not picked while the label's text equals "dd/mm/yyyy".
        if(txtPickDate.getText().equals("dd/mm/yyyy"))
        {
            Toast.makeText(this, "Please Select Date Of Pick Date!", Toast.LENGTH_SHORT).show();
        } else if(et_sugar_remark.getText().toString().equals("") || et_sugar_remark.getText().toString().isEmpty())
        {
            // Both tests in the condition above are the same zero-length check, so a remark of
            // only spaces, such as "  ", passes; setError shows the message on the field itself.
            et_sugar_remark.setError("Please Fill This Field!");
        }else if(et_rice_remark.getText().toString().equals("") || et_rice_remark.getText().toString().isEmpty())
        {
            et_rice_remark.setError("Please Fill This Field!");
        }else if(et_wheat_remark.getText().toString().equals("") || et_wheat_remark.getText().toString().isEmpty())
        {
            et_wheat_remark.setError("Please Fill This Field!");
        }else if(et_salt_remark.getText().toString().equals("") || et_salt_remark.getText().toString().isEmpty())
        {
            et_salt_remark.setError("Please Fill This Field!");
        }else if(et_milkPowder_remark.getText().toString().equals("") || et_milkPowder_remark.getText().toString().isEmpty())
        {
            et_milkPowder_remark.setError("Please Fill This Field!");
        }else if(et_condiment_remark.getText().toString().equals("") || et_condiment_remark.getText().toString().isEmpty())
        {
            et_condiment_remark.setError("Please Fill This Field!");
        }else if(et_turDaal_remark.getText().toString().equals("") || et_turDaal_remark.getText().toString().isEmpty())
        {
            et_turDaal_remark.setError("Please Fill This Field!");
        }else if(et_fual_remark.getText().toString().equals("") || et_fual_remark.getText().toString().isEmpty())
        {
            et_fual_remark.setError("Please Fill This Field!");
        }else if(et_vegetable_remark.getText().toString().equals("") || et_vegetable_remark.getText().toString().isEmpty())
        {
            et_vegetable_remark.setError("Please Fill This Field!");
        }else if(et_edibleOil_remark.getText().toString().equals("") || et_edibleOil_remark.getText().toString().isEmpty())
        {
            et_edibleOil_remark.setError("Please Fill This Field!");
        }else {
            // Reached only when the date label and all ten remarks pass.
            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        }
    }
}
