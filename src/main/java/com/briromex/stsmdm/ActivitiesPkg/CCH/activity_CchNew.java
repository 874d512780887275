/*
 * Lets a user add a new Cch staff record or edit an existing one, then sends it to the server
 * through Retrofit. onCreate reads benefit, social category, gender, staff type and bank masters
 * from the local ORMLite store, fills four spinners and a multi-choice benefit dialog, and, when
 * the launching intent's "flag" extra is "update", fetches the saved record and preselects the
 * form from it. Spinner listeners and the benefit dialog keep the current choices in the s_*
 * string fields, which saveCchEntry checks in a fixed order before it builds a CchEntryFinal and
 * calls the add or update endpoint. A successful reply is shown in a dialog whose button goes back
 * to activity_Cch, and a background Cch download task is started at the same time.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.briromex.stsmdm.APIModels.CchEntry.CchData;
import com.briromex.stsmdm.APIModels.CchEntry.CchEntryFinal;
import com.briromex.stsmdm.APIModels.CchEntry.CchSearchData;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.SyncDownloadCchDataBackgroundAsyncTask;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen serves both modes; the mode comes from the intent's "flag" extra, read once in
 * onCreate and again on every save click.
 */
public class activity_CchNew extends AppCompatActivity {
    private EditText et_recipient_id, et_cook_Name, et_mobile, et_branch_Name, et_acc_No, et_ifsc_Code, et_micr_Code, et_acc_type, et_aadhaar_no;
    private TextView txtDob, txtDoj;
    private TextView message;
    /**
     * Last formatted date from either picker; both date dialogs write it and it is only used to
     * set the date text views.
     */
    public String pickedDate;
    public Spinner spnStaffType, spnGender, spnSc, spn_bank_Name;
    private TextView spnBenefit;

    /**
     * Benefit master rows in the order the DAO returns them; that order fixes the indices used by
     * label, labelId and checked.
     */
    List<SyncAllMasterDCM> benefitMasters = new ArrayList<>();
    private final SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * label, labelId and checked are parallel arrays: index j in each refers to
     * benefitMasters.get(j). checked is handed to the multi-choice dialog and is changed in place
     * by it and by the update fetch.
     */
    String[] label;
    String[] labelId;
    boolean[] checked;
    /**
     * Arrays.asList views over label and labelId, so they share those arrays' contents and length.
     */
    List<String> benefitTitles;
    List<String> benefitIds;
    /**
     * Spinner backing lists; each starts with a "--Select--" placeholder, so a list index equals
     * the spinner position that getFetchCchData passes to setSelection.
     */
    public ArrayList<GenericSpinnerModel> stafftype;
    public ArrayList<GenericSpinnerModel> gender;
    public ArrayList<GenericSpinnerModel> socialCategories;
    public ArrayList<GenericSpinnerModel> banklist;
    /**
     * Local session rows; saveCchEntry takes the school id and creating user from the first row.
     */
    List<SessionDCM> sessionDCMs;
    /**
     * Last picked dates, so each picker reopens on the previous choice; null until the picker is
     * first opened.
     */
    public Calendar birthDate, joinDate;
    public DatePickerDialog datePickerDialog;
    Button btn_saveCch;
    APIInterface apiService;
    /**
     * Current choices, written by the spinner listeners and the benefit dialog and read by
     * saveCchEntry. s_sc holds the category title while s_staffType, s_gender and s_bank hold ids;
     * s_benefits is a comma-terminated id list such as "3,7,".
     */
    private String s_staffType = "", s_gender = "", s_sc = "", s_bank = "", s_benefits = "";
    /**
     * Filled only by getFetchCchData and sent only in update mode to identify the record and its
     * bank row.
     */
    private String nonTeachingStaffId = "";
    private String schoolBankId = "";
    SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());

    /**
     * Views are found before getFetchCchData starts, and the spinner lists its callback reads are
     * filled by loadDataOnDropDown further down. That still happens first, because Retrofit on
     * Android delivers enqueue results on the main thread, which is busy in onCreate until it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cch_new);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar; returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        //=======STATUS BAR COlOR CODE START==========
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // A light status bar appearance asks for dark status bar icons over the colorPrimaryDark
        // background.
        controller.setAppearanceLightStatusBars(true);
        //=======STATUS BAR COlOR CODE END==========
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the toolbar's up arrow; its tap is handled by onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //=============TOOLBAR CODE ENDS HERE================
        benefitMasters.addAll(syncAllMasterDAO.getByTypes("allMasterBenefitType"));
        // One Retrofit service instance serves the record fetch and both save calls.
        apiService = APIClient.getClient().create(APIInterface.class);

        LinearLayout lay_main = findViewById(R.id.lay_main);
        spnSc = findViewById(R.id.spnSc);
        spnGender = findViewById(R.id.spnGender);
        spnStaffType = findViewById(R.id.spnStaffType);
        spnBenefit = findViewById(R.id.spnBenefit);
        spn_bank_Name = findViewById(R.id.spn_bank_Name);
        lay_main.setVisibility(View.VISIBLE);

        et_recipient_id = findViewById(R.id.et_recipient_id);
        et_cook_Name = findViewById(R.id.et_cook_Name);
        et_mobile = findViewById(R.id.et_mobile);
        et_branch_Name = findViewById(R.id.et_branch_Name);
        et_acc_No = findViewById(R.id.et_acc_No);
        et_ifsc_Code = findViewById(R.id.et_ifsc_Code);
        et_micr_Code = findViewById(R.id.et_micr_Code);
        et_acc_type = findViewById(R.id.et_acc_type);
        et_aadhaar_no = findViewById(R.id.et_aadhaar_no);

        txtDob = findViewById(R.id.txtDob);
        txtDoj = findViewById(R.id.txtDoj);
        btn_saveCch = findViewById(R.id.btn_saveCch);

        // AlertDialog.Builder.setMultiChoiceItems needs a title array and a boolean array of equal
        // length. A new boolean array starts all false, so no benefit is preselected in add mode.
        label = new String[benefitMasters.size()];
        labelId = new String[benefitMasters.size()];
        checked = new boolean[benefitMasters.size()];
        for (int j = 0; j < benefitMasters.size(); j++) {
            label[j] = benefitMasters.get(j).titleEnglish;
            labelId[j] = benefitMasters.get(j).serverId;
            checked[j] = checked[j];
        }
        if (label != null && labelId != null) {
            benefitTitles = Arrays.asList(label);
            benefitIds = Arrays.asList(labelId);
        }

        // sessionDCMs is assigned only when at least one session row exists; a SQLException is
        // only logged.
        try {
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Update mode is chosen only when the extra equals "update" ignoring case; any other
        // value, or no extra, leaves the form empty and sets the header text to "Add New Cch".
        if (getIntent().getStringExtra("flag") != null && Objects.requireNonNull(getIntent().getStringExtra("flag")).equalsIgnoreCase("update")) {
            getFetchCchData(getIntent().getStringExtra("non_teaching_staff_id"));
        } else {
            TextView t_name = findViewById(R.id.t_name);
            t_name.setText("Add New Cch");
        }
        // Listeners first, then spinner data, then the reminder dialog that opens over the form on
        // every creation.
        onclick();
        loadDataOnDropDown();
        showMsg();
    }

    /**
     * Reminder built from the shared dialog_toast layout. It cannot be cancelled, so only its OK
     * text closes it and the user must acknowledge it before using the form.
     */
    private void showMsg() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_toast, null);
        Dialog alertDialog = new Dialog(this);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(dialogView);
        // Full width and content height; the transparent window background leaves only the
        // dialog_toast layout's own background visible.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageText = dialogView.findViewById(R.id.message);
        messageText.setText("After Insert New Cch OR Update CCh Details Please Goto Download Master And Download CCH Details Master");
        TextView tvsubmit = dialogView.findViewById(R.id.tvsubmit);
        tvsubmit.setText("OK");
        tvsubmit.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Loads one record by its non-teaching staff id and copies its fields into the form. The
     * progress dialog from LionUtilities.ShowDialog is dismissed on every callback path. A
     * successful reply whose recipient id is null or empty leaves the form as it is and shows no
     * message; an unsuccessful reply or empty body shows "No Data Found..", and a transport
     * failure shows "Try Again..".
     */
    private void getFetchCchData(String non_teaching_staff_id) {
        LionUtilities.ShowDialog(activity_CchNew.this);
        CchData cchData = new CchData();
        cchData.setNon_teaching_staff_id(non_teaching_staff_id);

        apiService.getCchSearhData(cchData).enqueue(new Callback<CchSearchData>() {
            @Override
            public void onResponse(Call<CchSearchData> call, Response<CchSearchData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LionUtilities.DismissDialog();
                    CchSearchData cchSearch = response.body();
                    // A non-empty recipient id is taken as proof that a record was found. Each
                    // field below is copied only when non-null, so a missing field keeps whatever
                    // the view already shows.
                    if (cchSearch != null && cchSearch.getReceipientId() != null && !cchSearch.getReceipientId().isEmpty()) {
                        if (cchSearch.getStaffName() != null) {
                            et_cook_Name.setText(cchSearch.getStaffName());
                        }
                        // Ids are compared ignoring case and the loop does not break, so if two
                        // rows match, the last one is selected. Changing the selection makes the
                        // listener from loadDataOnDropDown write s_gender.
                        if (cchSearch.getGender() != null) {
                            for (int i = 0; i < gender.size(); i++) {
                                if (gender.get(i).id.equalsIgnoreCase(cchSearch.getGender())) {
                                    spnGender.setSelection(i);
                                }
                            }
                        }
                        if (cchSearch.getMobileNo() != null) {
                            et_mobile.setText(cchSearch.getMobileNo());
                        }
                        if (cchSearch.getAddharNo() != null) {
                            et_aadhaar_no.setText(cchSearch.getAddharNo());
                        }
                        // Social category is matched by title, the same value the spnSc listener
                        // stores in s_sc and saveCchEntry sends.
                        if (cchSearch.getCategory() != null && socialCategories.size() > 0) {
                            for (int i = 0; i < socialCategories.size(); i++) {
                                if (socialCategories.get(i).title.equalsIgnoreCase(cchSearch.getCategory())) {
                                    spnSc.setSelection(i);
                                }
                            }
                        }
                        if (cchSearch.getReceipientId() != null) {
                            et_recipient_id.setText(cchSearch.getReceipientId());
                        }

                        // Dates are shown exactly as received; birthDate and joinDate are not set
                        // here, so the pickers still open on their default dates.
                        if (cchSearch.getStaffDateBirth() != null) {
                            txtDob.setText(cchSearch.getStaffDateBirth());
                        }
                        if (cchSearch.getStaffDateJoining() != null) {
                            txtDoj.setText(cchSearch.getStaffDateJoining());
                        }

                        if (cchSearch.getBankId() != null && banklist.size() > 0) {
                            for (int i = 0; i < banklist.size(); i++) {
                                if (banklist.get(i).id.equalsIgnoreCase(cchSearch.getBankId())) {
                                    spn_bank_Name.setSelection(i);
                                }
                            }
                        }
                        // The staff id goes through String.valueOf before the text comparison with
                        // the spinner ids.
                        if (cchSearch.getStaffid() != null && stafftype.size() > 0) {
                            for (int i = 0; i < stafftype.size(); i++) {
                                if (stafftype.get(i).id.equalsIgnoreCase(String.valueOf(cchSearch.getStaffid()))) {
                                    spnStaffType.setSelection(i);
                                }
                            }
                        }
                        if (cchSearch.getBranchName() != null) {
                            et_branch_Name.setText(cchSearch.getBranchName());
                        }
                        if (cchSearch.getAcName() != null) {
                            et_acc_type.setText(cchSearch.getAcName());
                        }
                        if (cchSearch.getAcNumber() != null) {
                            et_acc_No.setText(cchSearch.getAcNumber());
                        }
                        if (cchSearch.getIfscCode() != null) {
                            et_ifsc_Code.setText(cchSearch.getIfscCode());
                        }
                        if (cchSearch.getMicrCode() != null) {
                            et_micr_Code.setText(cchSearch.getMicrCode());
                        }
                        // Rebuilds the benefit choice from the saved comma-separated ids. For
                        // "3,7" the matching indices are marked in checked, s_benefits becomes
                        // "3,7," and each matching title is appended to the label followed by
                        // ",\n". Ids not found in benefitIds are skipped.
                        if (cchSearch.getBenefit() != null && !cchSearch.getBenefit().isEmpty()) {
                            String[] savedBenefitIds = cchSearch.getBenefit().split(",");
                            for (String savedBenefitId : savedBenefitIds) {
                                for (int j = 0; j < benefitIds.size(); j++) {
                                    if (savedBenefitId.equalsIgnoreCase(benefitIds.get(j))) {
                                        checked[j] = true;
                                        s_benefits = s_benefits + benefitIds.get(j) + ",";
                                        spnBenefit.setText(spnBenefit.getText() + benefitTitles.get(j) + ",\n");
                                    }
                                }
                            }
                        }
                        // Kept for saveCchEntry's update branch; schoolBankId stays "" when the
                        // record has none.
                        nonTeachingStaffId = String.valueOf(cchSearch.getNonTeachingStaffId1());
                        if (cchSearch.getSchoolBankId() != null) {
                            schoolBankId = String.valueOf(cchSearch.getSchoolBankId());
                        }
                        // The label changes only after a record is loaded; the click handler still
                        // picks the mode from the intent flag, not from this text.
                        btn_saveCch.setText("Update");
                    }
                } else {
                    LionUtilities.DismissDialog();
                    Toast.makeText(activity_CchNew.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CchSearchData> call, Throwable t) {
                LionUtilities.DismissDialog();
                Toast.makeText(activity_CchNew.this, "Try Again..", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Fills the four spinners from local master types. Each list starts with a placeholder row
     * built with "--Select--" in every string argument, and saveCchEntry treats that text as no
     * choice. A Spinner reports its initial position 0 once laid out, so each s_* field receives
     * the placeholder's value from its listener before the user picks anything.
     */
    private void loadDataOnDropDown() {
        //================= SOCIAL CATEGORY SPINNER CODE ========================
        List<SyncAllMasterDCM> socialCategoryMasters = new ArrayList<>();
        socialCategoryMasters.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));
        socialCategoryMasters.addAll(syncAllMasterDAO.getByTypes("socialCategory"));
        socialCategories = new ArrayList<>();
        for (SyncAllMasterDCM c : socialCategoryMasters) {
            socialCategories.add(new GenericSpinnerModel(c.serverId, c.titleEnglish));
        }
        GenericTypeSpinnerAdapter adapterSocialCategory = new GenericTypeSpinnerAdapter(activity_CchNew.this, socialCategories);
        spnSc.setAdapter(adapterSocialCategory);
        spnSc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Category keeps the title, not the id; getFetchCchData also matches by title, and
                // saveCchEntry sends this title as the category.
                GenericSpinnerModel selected = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_sc = selected.title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //========================================================
        //================= GENDER SPINNER CODE ========================
        List<SyncAllMasterDCM> genderMasters = new ArrayList<>();
        genderMasters.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));
        genderMasters.addAll(syncAllMasterDAO.getByTypes("allGenderType"));
        // Gender ids go to s_gender; the placeholder keeps list index and spinner position equal,
        // which the setSelection(i) calls in getFetchCchData depend on.
        gender = new ArrayList<>();
        for (SyncAllMasterDCM c : genderMasters) {
            gender.add(new GenericSpinnerModel(c.serverId, c.titleEnglish));
        }
        GenericTypeSpinnerAdapter adapterGender = new GenericTypeSpinnerAdapter(activity_CchNew.this, gender);
        spnGender.setAdapter(adapterGender);
        spnGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GenericSpinnerModel selected = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_gender = selected.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //========================================================
        //================= STAFF TYPE SPINNER CODE ========================
        List<SyncAllMasterDCM> staffTypeMasters = new ArrayList<>();
        staffTypeMasters.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));
        // Staff type rows follow the same placeholder layout; the selected id goes to s_staffType.
        staffTypeMasters.addAll(syncAllMasterDAO.getByTypes("allStaffType"));
        stafftype = new ArrayList<>();
        for (SyncAllMasterDCM c : staffTypeMasters) {
            stafftype.add(new GenericSpinnerModel(c.serverId, c.titleEnglish));
        }
        GenericTypeSpinnerAdapter adapterStaff = new GenericTypeSpinnerAdapter(activity_CchNew.this, stafftype);
        spnStaffType.setAdapter(adapterStaff);
        spnStaffType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GenericSpinnerModel selected = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_staffType = selected.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //========================================================
        //================= BANK SPINNER CODE ========================
        List<SyncAllMasterDCM> bankMasters = new ArrayList<>();
        bankMasters.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));
        // Bank rows follow the same placeholder layout; the selected id goes to s_bank and is sent
        // as the bank id.
        bankMasters.addAll(syncAllMasterDAO.getByTypes("allBankType"));
        banklist = new ArrayList<>();
        for (SyncAllMasterDCM c : bankMasters) {
            banklist.add(new GenericSpinnerModel(c.serverId, c.titleEnglish));
        }
        GenericTypeSpinnerAdapter adapterBank = new GenericTypeSpinnerAdapter(activity_CchNew.this, banklist);
        spn_bank_Name.setAdapter(adapterBank);
        spn_bank_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GenericSpinnerModel selected = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_bank = selected.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //========================================================
    }

    /**
     * AT BELOW ALL BUTTON CLICK EVENT CODE IS WRITTEN
     */
    private void onclick() {
        // In update mode a cancelable confirmation dialog opens, and only its OK text calls
        // saveCchEntry("update"); closing it with back or an outside tap saves nothing. Add mode
        // saves at once.
        btn_saveCch.setOnClickListener(v -> {
            if (getIntent().getStringExtra("flag") != null && Objects.requireNonNull(getIntent().getStringExtra("flag")).equalsIgnoreCase("update")) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.dialog_toast, null);
                Dialog alertDialog = new Dialog(this);
                alertDialog.setCancelable(true);
                alertDialog.setContentView(dialogView);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView messageText = dialogView.findViewById(R.id.message);
                messageText.setText("Are You Sure To Update CCH Details ?");

                TextView tvsubmit = dialogView.findViewById(R.id.tvsubmit);
                tvsubmit.setText("OK");
                tvsubmit.setOnClickListener(submitView -> {
                    alertDialog.dismiss();
                    saveCchEntry("update");
                });
                alertDialog.show();
            } else {
                saveCchEntry("save");
            }
        });
        // The latest selectable birth date is 31 December of the year 17 before the current one:
        // if the current year is Y, every date after 31 December of Y−17 is disabled. The first
        // opening starts on that limit; later openings start on the last picked date.
        txtDob.setOnClickListener(v -> {
            int currentYear;
            Calendar maxDate = Calendar.getInstance();
            currentYear = maxDate.get(Calendar.YEAR);
            maxDate.set(Calendar.YEAR, currentYear - 17);
            maxDate.set(Calendar.MONTH, Calendar.DECEMBER);
            maxDate.set(Calendar.DATE, 31);
            if (birthDate == null) {
                birthDate = maxDate;
            }
            // DatePicker months are zero-based like Calendar's, so the callback values go straight
            // into Calendar.set. The date is formatted with FixLabels.dateRequestFormat, and this
            // text is what saveCchEntry sends as dob. A ParseException is only logged and the text
            // view is left as it was.
            datePickerDialog = new DatePickerDialog(activity_CchNew.this, R.style.DialogDate, (datePicker, year, month, dayOfMonth) -> {
                birthDate = Calendar.getInstance();
                birthDate.set(year, month, dayOfMonth);
                try {
                    pickedDate = LionUtilities.getStringFromDate(birthDate.getTime(), FixLabels.dateRequestFormat);
                    txtDob.setText(pickedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }, birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DATE));
            // The limit is applied only in the picker; saveCchEntry checks only that the date text
            // is not empty.
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            datePickerDialog.show();
        });
        // The joining date picker has no minimum or maximum and opens on today until a date has
        // been picked.
        txtDoj.setOnClickListener(v -> {
            if (joinDate == null) {
                joinDate = Calendar.getInstance();
            }
            datePickerDialog = new DatePickerDialog(activity_CchNew.this, R.style.DialogDate, (datePicker, year, month, dayOfMonth) -> {
                joinDate = Calendar.getInstance();
                joinDate.set(year, month, dayOfMonth);
                try {
                    pickedDate = LionUtilities.getStringFromDate(joinDate.getTime(), FixLabels.dateRequestFormat);
                    txtDoj.setText(pickedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }, joinDate.get(Calendar.YEAR), joinDate.get(Calendar.MONTH), joinDate.get(Calendar.DATE));

            datePickerDialog.show();
        });
        // Toggling a box writes checked[i] at once, so toggles stay in checked after "No" and show
        // again the next time the dialog opens. The dialog cannot be cancelled by back or an
        // outside tap, so it closes only through its buttons.
        spnBenefit.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity_CchNew.this);

            builder.setMultiChoiceItems(label, checked, (dialogInterface, i, isChecked) -> checked[i] = isChecked);
            builder.setCancelable(false);
            builder.setTitle("Benefits");
            // Only OK rebuilds the label and s_benefits from checked, in master order: checked
            // {true, false, true} with ids "3", "5", "7" gives s_benefits "3,7,".
            builder.setPositiveButton("OK", (dialogInterface, which) -> {
                spnBenefit.setText("");
                s_benefits = "";
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        spnBenefit.setText(spnBenefit.getText() + benefitTitles.get(i) + ",\n");
                        s_benefits = s_benefits + benefitIds.get(i) + ",";
                    }
                }
            });
            builder.setNegativeButton("No", (dialogInterface, which) -> {

            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Checks the form in a fixed order and sends it. The first failing check stops the method:
     * text fields get an inline error and focus, while spinners and dates get a toast. Order:
     * recipient id, staff type, name, birth date, gender, mobile, joining date, social category,
     * bank, branch, account type, account number, IFSC. Aadhaar number, MICR code and benefits are
     * optional. A mode of "update", ignoring case, sends the record ids and calls updateCchEntry;
     * any other mode calls addCchEntry.
     */
    public void saveCchEntry(String mode) {
        if (!(et_recipient_id.getText().toString().isEmpty() || et_recipient_id.getText().toString().equals(""))) {
            // A spinner choice fails when it is empty or still holds the "--Select--" placeholder
            // text.
            if (!(s_staffType.isEmpty() || s_staffType.equals("--Select--"))) {
                if (!(et_cook_Name.getText().toString().isEmpty() || et_cook_Name.getText().toString().equals(""))) {
                    if (!(txtDob.getText().toString().isEmpty())) {
                        if (!(s_gender.isEmpty() || s_gender.equals("--Select--"))) {
                            // The mobile number must be exactly 10 characters, counted on the raw
                            // text before the trim applied when it is sent; a 9-digit number fails
                            // with "Please Enter Valid Number!".
                            if (!(et_mobile.getText().toString().isEmpty() || et_mobile.getText().toString().equals("")) && et_mobile.getText().length() == 10) {
                                if (!(txtDoj.getText().toString().isEmpty())) {
                                    if (!(s_sc.isEmpty() || s_sc.equals("--Select--"))) {
                                        if (!(s_bank.isEmpty() || s_bank.equals("--Select--"))) {
                                            if (!(et_branch_Name.getText().toString().isEmpty() || et_branch_Name.getText().toString().equals(""))) {
                                                if (!(et_acc_type.getText().toString().isEmpty() || et_acc_type.getText().toString().equals(""))) {
                                                    if (!(et_acc_No.getText().toString().isEmpty() || et_acc_No.getText().toString().equals(""))) {
                                                        // The IFSC code must be exactly 11 characters of raw
                                                        // text; a code of any other length gets the same
                                                        // "Please Fill This Field!" error as an empty one.
                                                        if (!(et_ifsc_Code.getText().toString().isEmpty() || et_ifsc_Code.getText().toString().equals("")) && et_ifsc_Code.getText().length() == 11) {
                                                            // The progress dialog stays up from here until one
                                                            // of the callbacks dismisses it.
                                                            LionUtilities.ShowDialog(activity_CchNew.this);
                                                            String recipient_id = et_recipient_id.getText().toString().trim();
                                                            CchEntryFinal cchEntryFinal = new CchEntryFinal();

                                                            cchEntryFinal.setReceipient_id(recipient_id);
                                                            cchEntryFinal.setStaff_type_id(s_staffType);
                                                            cchEntryFinal.setStaff_name(et_cook_Name.getText().toString().trim());
                                                            cchEntryFinal.setDob(txtDob.getText().toString().trim());
                                                            cchEntryFinal.setGender(s_gender);
                                                            cchEntryFinal.setMobileNo(et_mobile.getText().toString().trim());
                                                            cchEntryFinal.setDoj(txtDoj.getText().toString().trim());
                                                            cchEntryFinal.setAddharNo(et_aadhaar_no.getText().toString().trim());
                                                            cchEntryFinal.setCategory(s_sc);
                                                            // Drops the trailing comma, so "3,7," becomes "3,7";
                                                            // an empty choice is sent as "".
                                                            if (!s_benefits.isEmpty()) {
                                                                cchEntryFinal.setBenefit(s_benefits.substring(0, s_benefits.length() - 1));
                                                            } else {
                                                                cchEntryFinal.setBenefit(s_benefits);
                                                            }
                                                            cchEntryFinal.setBankId(s_bank);
                                                            cchEntryFinal.setBranchName(et_branch_Name.getText().toString().trim());
                                                            cchEntryFinal.setAcName(et_acc_type.getText().toString().trim());
                                                            cchEntryFinal.setAcNumber(et_acc_No.getText().toString().trim());
                                                            cchEntryFinal.setIfscCode(et_ifsc_Code.getText().toString().trim());
                                                            cchEntryFinal.setMicrCode(et_micr_Code.getText().toString().trim());
                                                            // School id and creating user come from the first
                                                            // session row, so a stored session must exist before
                                                            // saving.
                                                            cchEntryFinal.setSchool_id(sessionDCMs.get(0).schoolId);
                                                            cchEntryFinal.setCrt_user(sessionDCMs.get(0).empNo);
                                                            // Only update mode sends the record id and bank row
                                                            // id that getFetchCchData stored.
                                                            if (mode.equalsIgnoreCase("update")) {
                                                                cchEntryFinal.setNon_teaching_staff_id(nonTeachingStaffId);
                                                                cchEntryFinal.setSchoolBankId(schoolBankId);
                                                            }
                                                            Log.d("CCHENTRY", mode);
                                                            Call<String> service;
                                                            if (mode.equalsIgnoreCase("update")) {
                                                                service = apiService.updateCchEntry(cchEntryFinal);
                                                            } else {
                                                                service = apiService.addCchEntry(cchEntryFinal);
                                                            }
                                                            service.enqueue(new Callback<String>() {
                                                                @Override
                                                                public void onResponse(Call<String> call, Response<String> response) {
                                                                    // The reply body is shown as received. The dialog
                                                                    // cannot be cancelled, so its button is the only way
                                                                    // out: it opens activity_Cch with the clear-task and
                                                                    // clear-top flags and finishes this screen. The Cch
                                                                    // download task starts when the dialog appears, not
                                                                    // when it closes, and runs on the application
                                                                    // context.
                                                                    if (response.isSuccessful()) {
                                                                        LayoutInflater inflater = LayoutInflater.from(activity_CchNew.this);
                                                                        View dialogView = inflater.inflate(R.layout.dialog_toast, null);
                                                                        Dialog alertDialog = new Dialog(activity_CchNew.this);
                                                                        alertDialog.setCancelable(false);
                                                                        alertDialog.setContentView(dialogView);
                                                                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                        message = dialogView.findViewById(R.id.message);
                                                                        message.setText((response.body()));
                                                                        TextView tvsubmit = dialogView.findViewById(R.id.tvsubmit);

                                                                        tvsubmit.setOnClickListener(v -> {
                                                                            alertDialog.dismiss();
                                                                            Intent intent = new Intent(activity_CchNew.this, activity_Cch.class);
                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                            startActivity(intent);
                                                                            finish();
                                                                        });
                                                                        alertDialog.show();
                                                                        new SyncDownloadCchDataBackgroundAsyncTask(getApplicationContext()).execute();
                                                                    }

                                                                    // Runs after both successful and unsuccessful
                                                                    // replies; an unsuccessful reply only closes the
                                                                    // progress dialog and shows no message.
                                                                    LionUtilities.DismissDialog();
                                                                }

                                                                @Override
                                                                public void onFailure(Call<String> call, Throwable t) {
                                                                    LionUtilities.DismissDialog();
                                                                    Toast.makeText(activity_CchNew.this, "Try Again..", Toast.LENGTH_SHORT).show();
                                                                }
                                                            });

                                                        } else {
                                                            et_ifsc_Code.setError("Please Fill This Field!");
                                                            et_ifsc_Code.requestFocus();
                                                        }
                                                    } else {
                                                        et_acc_No.setError("Please Fill This Field!");
                                                        et_acc_No.requestFocus();
                                                    }
                                                } else {
                                                    et_acc_type.setError("Please Fill This Field!");
                                                    et_acc_type.requestFocus();

                                                }
                                            } else {
                                                et_branch_Name.setError("Please Fill This Field!");
                                                et_branch_Name.requestFocus();
                                            }
                                        } else {
                                            Toast.makeText(activity_CchNew.this, "Please Select Option Of Bank Name", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(activity_CchNew.this, "Please Select Social Category", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity_CchNew.this, "Please Select Date Of Joining", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                et_mobile.setError("Please Enter Valid Number!");
                                et_mobile.requestFocus();
                            }
                        } else {
                            Toast.makeText(activity_CchNew.this, "Please Select Option Of Gender", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity_CchNew.this, "Please Select Date Of Birth", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    et_cook_Name.setError("Please Fill This Field!");
                    et_cook_Name.requestFocus();
                }
            } else {
                Toast.makeText(activity_CchNew.this, "Please Select Option Of Staff Type", Toast.LENGTH_SHORT).show();
            }
        } else {
            et_recipient_id.setError("Please Fill This Field!");
            et_recipient_id.requestFocus();
        }
    }
}
