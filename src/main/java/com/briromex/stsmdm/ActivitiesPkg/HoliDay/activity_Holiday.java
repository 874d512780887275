/*
 * An Android screen for entering a holiday: a type from a spinner, a name, a from date and a to
 * date, plus a day count worked out from the two dates. onCreate sets up insets, status bar and
 * toolbar, binds the views, makes both date labels open pickers that share pickedDate, and fills
 * the spinner. Picking the from date stores date_From. Picking the to date, once date_From is set,
 * writes getDateDiffInDays(to, from) + 1 into txtNoOfDay. saveHoliday checks the type, name, both
 * dates and the day count in that order and stops at the first failure.
 */
package com.briromex.stsmdm.ActivitiesPkg.HoliDay;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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

import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class activity_Holiday extends AppCompatActivity  {
    /**
     * Set only by the From picker; the To picker updates the day count only when this is non-null,
     * so picking To first leaves the count as it was.
     */
    private Date date_From;
    /**
     * Shared by both pickers: whichever date was chosen last, From or To, seeds the next dialog of
     * either kind.
     */
    public Calendar pickedDate;
    public String  pickedDateString;
    public DatePickerDialog datePickerDialog;

    private TextView txtNoOfDay,txtFromDate,txtToDate;
    public Spinner spnHoliDayType;
    public ArrayList<GenericSpinnerModel> holiDayType;
    /**
     * Id of the selected spinner entry; it starts empty, so saveHoliday rejects it until a
     * selection event stores a value.
     */
    public String s_holiday="";
    private EditText et_holiday_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__holiday);

        // Pads the root view by the system bar insets and returns them unconsumed, as on the other
        // screens; the status bar colour and dark icons are set just below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        int statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        getWindow().setStatusBarColor(statusBarColor);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        // Setup Toolbar with back arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        txtNoOfDay =  findViewById(R.id.txtNoOfDay);
        txtFromDate =  findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        spnHoliDayType = findViewById(R.id.spnHoliDayType);
        et_holiday_Name = findViewById(R.id.et_holiday_Name);


        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first opening of either picker starts at today's date, since
                // Calendar.getInstance() holds the current time.
                if(pickedDate == null)
                    pickedDate =  Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(activity_Holiday.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                pickedDate = Calendar.getInstance();
                                // monthOfYear is zero-based like Calendar.MONTH; only year, month
                                // and day are replaced, so the current time of day stays in the
                                // value.
                                pickedDate.set(year, monthOfYear, dayOfMonth);

                                try {
                                    // Convert date to required string
                                    pickedDateString = new LionUtilities().getStringFromDate(pickedDate.getTime(), FixLabels.dateRequestFormat);
                                    txtFromDate.setText(pickedDateString);
                                    // Stored for the To picker's day count; if formatting throws
                                    // above, this line is skipped and date_From keeps its earlier
                                    // value.
                                    date_From = pickedDate.getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH),
                        pickedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(pickedDate == null)
                    pickedDate =  Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(activity_Holiday.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                pickedDate = Calendar.getInstance();
                                pickedDate.set(year, monthOfYear, dayOfMonth);

                                try {
                                    // Convert date to required string
                                    pickedDateString = new LionUtilities().getStringFromDate(pickedDate.getTime(), FixLabels.dateRequestFormat);
                                    txtToDate.setText(pickedDateString);
                                    if (date_From != null) {
                                        // Adds one so that both end days are counted: if
                                        // getDateDiffInDays returns 2 for a From of the 1st and a
                                        // To of the 3rd, the label shows 3. If formatting fails,
                                        // this step is skipped as well.
                                        long days = LionUtilities.getDateDiffInDays(pickedDate.getTime(), date_From);
                                        txtNoOfDay.setText((days + 1) + "");
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH),
                        pickedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // The spinner is built from a single placeholder record whose text fields are all
        // "--Select--"; each record maps to a GenericSpinnerModel made from its serverId and
        // titleEnglish.
        final List<SyncAllMasterDCM> objectList_holiDayType = new ArrayList<>();
        objectList_holiDayType.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));
        holiDayType = new ArrayList<>();
        for (SyncAllMasterDCM s : objectList_holiDayType) {
            holiDayType.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
        }
        GenericTypeSpinnerAdapter holidayTypeAdapter = new GenericTypeSpinnerAdapter(activity_Holiday.this, holiDayType);
        spnHoliDayType.setAdapter(holidayTypeAdapter);
        spnHoliDayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int i, long l) {
                // Stores the chosen item's id; saveHoliday rejects the value when it is empty or
                // equals "--Select--".
                s_holiday = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(i).id;
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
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
     * Checks the type, the name, the From date, the To date and then the day count, in that order.
     * The first failure shows a toast or marks the name field and ends the method. "Done" appears
     * only when all five pass.
     */
    public void saveHoliday(View view) {
        if(s_holiday.equals("--Select--") || s_holiday.isEmpty())
        {
            Toast.makeText(this, "Please Select Option Of HolidayType", Toast.LENGTH_SHORT).show();
        } else if(et_holiday_Name.getText().toString().isEmpty() || et_holiday_Name.getText().toString().equals(""))
        {
            // Both name tests above are the same zero-length check, so a name of only spaces
            // passes.
            et_holiday_Name.setError("Please Fill This Field!");

        }else if(txtFromDate.getText().equals("dd/mm/yyyy"))
        {
            Toast.makeText(this, "Please Select Date Of From Date!", Toast.LENGTH_SHORT).show();
        } else if(txtToDate.getText().equals("dd/mm/yyyy"))
        {
            Toast.makeText(this, "Please Select Date Of To Date!", Toast.LENGTH_SHORT).show();
        } else if(txtNoOfDay.getText().equals("00"))
        {
            // This check fails only while the label's text equals "00"; a count written by the To
            // picker, even "0", passes.
            Toast.makeText(this, "Please Enter No Of Days!", Toast.LENGTH_SHORT).show();
        }else {
            // Reached only when the type, name, both dates and the day count all pass.
            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        }
    }
}
