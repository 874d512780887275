/*
 * Collects an indent request from three inputs: a date from a picker that allows only today or
 * earlier, a month picked from a list, and a working-day count. Picking a month runs getworkingday
 * for that month of the current year. That method subtracts the Saturdays and Sundays from the
 * month's length and writes the result into et_workingDay, where the user can still edit it.
 * saveIndent checks the three inputs in order and reports the first one that is missing.
 */
package com.briromex.stsmdm.ActivitiesPkg.IndentRequest;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.briromex.stsmdm.R;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class activity_Indent_Request extends AppCompatActivity {

    private TextView txtAttendanceDate, tv_month;
    private EditText et_workingDay;

    public DatePickerDialog datePickerDialog;

    public String pickedDateString;
    /**
     * Holds the last picked date so the picker reopens on it; pickedDateString is the same date
     * formatted with FixLabels.dateRequestFormat.
     */
    public Calendar pickedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__indent__request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        txtAttendanceDate = findViewById(R.id.txtAttendanceDate);
        et_workingDay = findViewById(R.id.et_workingDay);
        tv_month = findViewById(R.id.tv_month);

        // Edge-to-Edge Horizontal and Vertical
        View mainLayout = findViewById(R.id.main);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars; returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
            );
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)); // Setting top bar color
        // setting dark fonts in top bar
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);


        // Date Picker
        txtAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first time, the picker opens on today; after that, pickedDate holds the last
                // chosen date.
                if (pickedDate == null) {
                    pickedDate = Calendar.getInstance();
                }

                datePickerDialog = new DatePickerDialog(activity_Indent_Request.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // A fresh instance keeps the current time of day, and only year,
                                // month and day are replaced; monthOfYear is 0-based, as Calendar
                                // expects.
                                pickedDate = Calendar.getInstance();
                                pickedDate.set(year, monthOfYear, dayOfMonth);
                                try {
                                    pickedDateString = new LionUtilities().getStringFromDate(pickedDate.getTime(), FixLabels.dateRequestFormat);
                                    txtAttendanceDate.setText(pickedDateString);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH),
                        pickedDate.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                // Caps the picker at the current moment, so dates after today cannot be chosen.
                datePickerDialog.getDatePicker()
                        .setMaxDate(System.currentTimeMillis());
            }
        });

    }

    /**
     * Shows the month's day count minus its Saturdays and Sundays, for a 0-based month in the
     * given year. For example, a 31-day month that starts on a Sunday has Sundays 1, 8, 15, 22 and
     * 29 and Saturdays 7, 14, 21 and 28, so it shows 31 - 9 = 22.
     */
    private void getworkingday(int month, int year) {
        List<Date> weekendDates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month); // Month is 0-based (0 for January, 1 for February, etc.)
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        int currentMonth = calendar.get(Calendar.MONTH);
        // Fetch total number of days in the month and subtract it with no. of holiday dates
        int totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps one day at a time from the 1st until adding a day rolls the calendar into the next
        // month; a do-while is used because the 1st must always be checked.
        do {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                weekendDates.add(calendar.getTime());
            }
            calendar.add(Calendar.DATE, 1);
        } while (calendar.get(Calendar.MONTH) == currentMonth);

        SimpleDateFormat sdf = new SimpleDateFormat("EEE M/d/yyyy"); // EEE for day of the week, M/d/yyyy for date format
        int count = 0;
        // count ends equal to the number of weekend dates collected, and each of those dates is
        // also printed to standard output.
        for (Date date : weekendDates) {
            count = count + 1;
            System.out.println(sdf.format(date));
        }

        int workingDay = totalDays - count;
        et_workingDay.setText(workingDay + "");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }

    public void showSelectMonth(View view) {
        // getMonths returns thirteen names, the last one empty, so the copy keeps the twelve real
        // months; their index matches Calendar's 0-based month, which is why which is passed
        // straight to getworkingday.
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        new AlertDialog.Builder(this).setTitle("Select Month").setItems(months, (dialog, which) -> {
            tv_month.setText(months[which]);
            getworkingday(which, Calendar.getInstance().get(Calendar.YEAR));
        }).show();
    }

    public void saveIndent(View view) {

        // Checks run in order and stop at the first failure: the date counts as unset while its
        // text is still "dd/mm/yyyy", and the month counts as unset while it still reads "Select
        // Month".
        if (txtAttendanceDate.getText().toString().equals("dd/mm/yyyy")) {
            Toast.makeText(this, "Please Select Date!", Toast.LENGTH_SHORT).show();
        } else if (tv_month.getText().toString().equals("Select Month")) {
            Toast.makeText(this, "Please Select Month!", Toast.LENGTH_SHORT).show();
        } else if (et_workingDay.getText().toString().isEmpty() || et_workingDay.getText().toString().equals("")) {
            et_workingDay.setError("Please Fill This Field!");
        } else {
            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        }

    }
}
