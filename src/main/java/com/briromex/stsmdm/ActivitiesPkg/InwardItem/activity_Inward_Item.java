/*
 * Records an inward delivery: a date limited to today or earlier, a vehicle number, a delivery
 * number and a list of items, each with an item name, a quantity and a measurement unit. Items are
 * entered in one dialog, showDialogForUpdateItem. It either appends a new entry to
 * addInwardItemDCMS or replaces the entry at a given position, then tells inwardItemAdapter which
 * rows changed so the RecyclerView redraws them. The dialog's spinner choices pass through the
 * fields s_itemname and s_munit, which are reset each time it opens. saveInward checks the header
 * fields and that at least one item has been added.
 */
package com.briromex.stsmdm.ActivitiesPkg.InwardItem;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.InwardItem.Adapter.InwardItemAdapter;
import com.briromex.stsmdm.DomainModels.AddInwardItemDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class activity_Inward_Item extends AppCompatActivity {

    public DatePickerDialog datePickerDialog;
    public String pickedDateString;
    public Calendar pickedDate;
    private TextView txtInwardDate, record;
    private EditText et_vehicle_no, et_delivery_no, et_quantity;
    public Spinner spnItemName, spnMUnit;
    private Button add_inware;
    /**
     * Spinner rows for item names and units, rebuilt each time the dialog opens; row 0 is the
     * "--Select--" placeholder in both lists.
     */
    public ArrayList<GenericSpinnerModel> itemname;
    public ArrayList<GenericSpinnerModel> munitlist;
    /**
     * Titles of the current spinner choices in the open dialog; the add button reads these instead
     * of querying the spinners.
     */
    private String s_itemname = "", s_quality = "", s_munit = "";
    private RecyclerView recy_record;
    private InwardItemAdapter inwardItemAdapter;

    /**
     * Entries shown in recy_record. The adapter is given this list, so each change made here is
     * followed by a notify call on inwardItemAdapter to reach the screen.
     */
    private List<AddInwardItemDCM> addInwardItemDCMS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__inward__item);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Edge-to-Edge Horizontal and Vertical
        View mainLayout = findViewById(R.id.main);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars; the insets are returned unchanged so child views still receive them.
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

        txtInwardDate = findViewById(R.id.txtInwardDate);
        et_delivery_no = findViewById(R.id.et_delivery_no);
        et_vehicle_no = findViewById(R.id.et_vehicle_no);
        recy_record = findViewById(R.id.recy_record);

        inwardItemAdapter = new InwardItemAdapter(addInwardItemDCMS, activity_Inward_Item.this);
        // A LinearLayoutManager lays the entries out as a vertical list, with a divider between
        // rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recy_record.setLayoutManager(layoutManager);
        recy_record.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recy_record.setItemAnimator(new DefaultItemAnimator());
        recy_record.setAdapter(inwardItemAdapter);

        // Date Picker
        txtInwardDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on today the first time; after that the picker opens on the last chosen
                // date.
                if (pickedDate == null) {
                    pickedDate = Calendar.getInstance();
                }

                datePickerDialog = new DatePickerDialog(activity_Inward_Item.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                pickedDate = Calendar.getInstance();
                                pickedDate.set(year, monthOfYear, dayOfMonth);
                                try {
                                    pickedDateString = new LionUtilities().getStringFromDate(pickedDate.getTime(), FixLabels.dateRequestFormat);
                                    txtInwardDate.setText(pickedDateString);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, pickedDate.get(Calendar.YEAR), pickedDate.get(Calendar.MONTH),
                        pickedDate.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                // Dates after today cannot be chosen.
                datePickerDialog.getDatePicker()
                        .setMaxDate(System.currentTimeMillis());
            }
        });

    }

    public void addInwardDialog(View view) {
        // Opens the dialog in add mode with empty fields; because the flag is not "update", the
        // position 0 is never used and the item is appended.
        showDialogForUpdateItem("", "", "", "add", 0);
    }

    private void showRecord() {
        if (addInwardItemDCMS != null) {
            // Redraws every row; it is used after an append, where the new item's position is not
            // passed along.
            inwardItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void saveInward(View view) {

        // Checks run in order and stop at the first failure: the date still showing "dd/mm/yyyy",
        // an empty vehicle number, an empty delivery number, then an empty item list.
        if (txtInwardDate.getText().toString().equals("dd/mm/yyyy")) {
            Toast.makeText(this, "Please Select Inward Date!", Toast.LENGTH_SHORT).show();
        } else if (et_vehicle_no.getText().toString().isEmpty() || et_vehicle_no.getText().toString().equals("")) {
            et_vehicle_no.setError("Please Fill This Field!");
        } else if (et_delivery_no.getText().toString().isEmpty() || et_delivery_no.getText().toString().equals("")) {
            et_delivery_no.setError("Please Fill This Field!");
        } else if (addInwardItemDCMS == null || addInwardItemDCMS.size() == 0) {
            Toast.makeText(this, "Please Add Inward Item!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        }

    }

    // Dialog for adding or updating an inward item
    public void showDialogForUpdateItem(String itemName, String quantity, String unit, String flag, int pos) {
        // Clears choices left over from a previous dialog. Flag "update" edits the entry at pos,
        // starting from itemName, quantity and unit; any other flag appends a new entry.
        s_itemname = "";
        s_quality = "";
        s_munit = "";
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_inward_item, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setView(alertLayout);

        // These fields are reassigned on each call, so they always point at the views of the most
        // recently opened dialog.
        spnItemName = alertLayout.findViewById(R.id.spnItemName);
        spnMUnit = alertLayout.findViewById(R.id.spnMUnit);
        add_inware = alertLayout.findViewById(R.id.add_inware);
        et_quantity = alertLayout.findViewById(R.id.et_quantity);

        // Fixed item list whose order is the spinner order; the name-to-position mapping in the
        // update branch below depends on it. The placeholder shares id 1 with Sugar, so choices
        // are carried by title, not by id.
        List<SyncAllMasterDCM> item_dcm = new ArrayList<>();
        SyncAllMasterDCM item0 = new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--");
        SyncAllMasterDCM item1 = new SyncAllMasterDCM(1, "Sugar", "Sugar", "Sugar", "Sugar", "Sugar", "Sugar");
        SyncAllMasterDCM item2 = new SyncAllMasterDCM(2, "Salt", "Salt", "Salt", "Salt", "Salt", "Salt");
        SyncAllMasterDCM item3 = new SyncAllMasterDCM(3, "Salt(Tiffin)", "Salt(Tiffin)", "Salt(Tiffin)", "Salt(Tiffin)", "Salt(Tiffin)", "Salt(Tiffin)");
        SyncAllMasterDCM item4 = new SyncAllMasterDCM(4, "Fuel(Cylinder)", "Fuel(Cylinder)", "Fuel(Cylinder)", "Fuel(Cylinder)", "Fuel(Cylinder)", "Fuel(Cylinder)");
        SyncAllMasterDCM item5 = new SyncAllMasterDCM(5, "Vegetables", "Vegetables", "Vegetables", "Vegetables", "Vegetables", "Vegetables");
        SyncAllMasterDCM item6 = new SyncAllMasterDCM(6, "Condiments(Spices)", "Condiments(Spices)", "Condiments(Spices)", "Condiments(Spices)", "Condiments(Spices)", "Condiments(Spices)");
        item_dcm.add(item0);
        item_dcm.add(item1);
        item_dcm.add(item2);
        item_dcm.add(item3);
        item_dcm.add(item4);
        item_dcm.add(item5);
        item_dcm.add(item6);
        // Bind Item Name Spinner
        itemname = new ArrayList<>();
        itemname.clear();
        for (SyncAllMasterDCM itemEntry : item_dcm) {
            GenericSpinnerModel spinnerModel = new GenericSpinnerModel(itemEntry.serverId, itemEntry.titleEnglish);
            itemname.add(spinnerModel);
        }
        GenericTypeSpinnerAdapter itemNameAdapter = new GenericTypeSpinnerAdapter(activity_Inward_Item.this, itemname);
        spnItemName.setAdapter(itemNameAdapter);
        // Stores the chosen row's title; choosing the placeholder stores "--Select--", which the
        // add button rejects.
        spnItemName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter mAdapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel itemtype = mAdapter.getItem(position);
                s_itemname = itemtype.title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fixed unit list, in the order the update branch below assumes: 0 placeholder, 1 Kg, 2
        // Gm, 3 ltr, 4 ml.
        List<SyncAllMasterDCM> unit_dcm = new ArrayList<>();
        SyncAllMasterDCM unit0 = new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--");
        SyncAllMasterDCM unit1 = new SyncAllMasterDCM(1, "Kg", "Kg", "Kg", "Kg", "Kg", "Kg");
        SyncAllMasterDCM unit2 = new SyncAllMasterDCM(2, "Gm", "Gm", "Gm", "Gm", "Gm", "Gm");
        SyncAllMasterDCM unit3 = new SyncAllMasterDCM(3, "ltr", "ltr", "ltr", "ltr", "ltr", "ltr");
        SyncAllMasterDCM unit4 = new SyncAllMasterDCM(4, "ml", "ml", "ml", "ml", "ml", "ml");
        unit_dcm.add(unit0);
        unit_dcm.add(unit1);
        unit_dcm.add(unit2);
        unit_dcm.add(unit3);
        unit_dcm.add(unit4);
        // Bind Measurement Unit Spinner
        munitlist = new ArrayList<>();
        munitlist.clear();
        for (SyncAllMasterDCM unitEntry : unit_dcm) {
            GenericSpinnerModel spinnerModel = new GenericSpinnerModel(unitEntry.serverId, unitEntry.titleEnglish);
            munitlist.add(spinnerModel);
        }
        GenericTypeSpinnerAdapter unitAdapter = new GenericTypeSpinnerAdapter(activity_Inward_Item.this, munitlist);
        spnMUnit.setAdapter(unitAdapter);
        spnMUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter mAdapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel itemtype = mAdapter.getItem(position);
                s_munit = itemtype.title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the existing entry's values, and the spinners' listeners then refill
        // s_itemname and s_munit from these rows. For itemName "Salt" and unit "ml", the spinners
        // open on rows 2 and 4. A name or unit not in the lists falls back to the placeholder, so
        // the user must pick again before saving.
        if (flag.equals("update")) {
            et_quantity.setText(quantity);
            if (itemName.equals("Sugar")) {
                spnItemName.setSelection(1);
            } else if (itemName.equals("Salt")) {
                spnItemName.setSelection(2);
            } else if (itemName.equals("Salt(Tiffin)")) {
                spnItemName.setSelection(3);
            } else if (itemName.equals("Fuel(Cylinder)")) {
                spnItemName.setSelection(4);
            } else if (itemName.equals("Vegetables")) {
                spnItemName.setSelection(5);
            } else if (itemName.equals("Condiments(Spices)")) {
                spnItemName.setSelection(6);
            } else {
                spnItemName.setSelection(0);
            }
            if (unit.equals("Kg")) {
                spnMUnit.setSelection(1);
            } else if (unit.equals("Gm")) {
                spnMUnit.setSelection(2);
            } else if (unit.equals("ltr")) {
                spnMUnit.setSelection(3);
            } else if (unit.equals("ml")) {
                spnMUnit.setSelection(4);
            } else {
                spnMUnit.setSelection(0);
            }
        }

        // The dialog is shown before the button listener is attached. The listener closes it only
        // once all three inputs pass, so a failed check leaves the dialog open for correction.
        final AlertDialog dialog = alert.create();
        dialog.show();
        add_inware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity is only checked for being non-empty and is stored as the text entered,
                // without numeric parsing.
                if (s_itemname.equals("--Select--")) {
                    Toast.makeText(activity_Inward_Item.this, "Please Select Option Of Item Name", Toast.LENGTH_SHORT).show();
                } else if (et_quantity.getText().toString().isEmpty() || et_quantity.getText().toString().equals("")) {
                    et_quantity.setError("Please Fill This Field!");
                } else if (s_munit.equals("--Select--")) {
                    Toast.makeText(activity_Inward_Item.this, "Please Select Option Of Measurement Unit", Toast.LENGTH_SHORT).show();
                } else {

                    // Update replaces the entry at pos in place and redraws only that row; pos
                    // must be a valid index into addInwardItemDCMS, or set throws. Otherwise the
                    // entry is appended and showRecord redraws the whole list.
                    if (flag.equals("update")) {
                        dialog.dismiss();
                        AddInwardItemDCM addInwardItemDCM = new AddInwardItemDCM(s_itemname, et_quantity.getText().toString(), s_munit);
                        addInwardItemDCMS.set(pos, addInwardItemDCM);
                        inwardItemAdapter.notifyItemChanged(pos);
                    } else {
                        dialog.dismiss();
                        AddInwardItemDCM addInwardItemDCM = new AddInwardItemDCM(s_itemname, et_quantity.getText().toString(), s_munit);
                        addInwardItemDCMS.add(addInwardItemDCM);
                        showRecord();
                    }
                }
            }
        });
    }
}
