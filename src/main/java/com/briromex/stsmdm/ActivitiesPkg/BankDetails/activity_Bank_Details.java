/*
 * Shows a bank details form with two spinners, for bank name and account type, and seven text
 * fields, and checks that form when saveBankdetails is called. Each spinner is built from a list
 * of SyncAllMasterDCM entries turned into GenericSpinnerModel items. Its selection listener stores
 * the chosen title in s_bankName or s_accType, and saveBankdetails reads those stored titles
 * together with the current field texts. When every check passes, the only result is a toast.
 */
package com.briromex.stsmdm.ActivitiesPkg.BankDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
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

import java.util.ArrayList;
import java.util.List;

public class activity_Bank_Details extends AppCompatActivity {

    public Spinner spnBankName, spnAccType;
    /**
     * Empty until a spinner listener runs; saveBankdetails treats an empty value the same as the
     * placeholder.
     */
    private String s_bankName = "", s_accType = "";
    public ArrayList<GenericSpinnerModel> bankNames, accType;

    private EditText branch_Name,account_Number,ifsc_Code,micr_Code,release_Amount,expenditure,balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__bank__details);
        // Pads the root view by the system bar insets so that content is not drawn under the
        // status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Asks for dark status bar icons, which suit a light bar background.
        controller.setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up button is enabled only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        spnBankName = findViewById(R.id.spnBankName);
        spnAccType = findViewById(R.id.spnAccType);
        branch_Name = findViewById(R.id.branch_Name);
        account_Number = findViewById(R.id.account_Number);
        ifsc_Code = findViewById(R.id.ifsc_Code);
        micr_Code = findViewById(R.id.micr_Code);
        release_Amount = findViewById(R.id.release_Amount);
        expenditure = findViewById(R.id.expenditure);
        balance = findViewById(R.id.balance);

        // The list holds one entry, a placeholder with serverId 1 and every title set to
        // "--Select--"; the spinner items are built from whatever this list holds.
        List<SyncAllMasterDCM> bankNameList = new ArrayList<>();
        bankNameList.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));


        bankNames = new ArrayList<>();
        // Only serverId and titleEnglish are carried into the spinner model; the other titles are
        // dropped.
        for (SyncAllMasterDCM m : bankNameList) {
            bankNames.add(new GenericSpinnerModel(m.serverId, m.titleEnglish));
        }

        GenericTypeSpinnerAdapter adapter = new GenericTypeSpinnerAdapter(activity_Bank_Details.this, bankNames);
        spnBankName.setAdapter(adapter);

        spnBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the item at index i from the spinner's own adapter, so the stored title
                // matches the text shown. For example, with only the placeholder entry, i is 0 and
                // s_bankName becomes "--Select--".
                GenericSpinnerModel selected =((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_bankName =  selected.title;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Built the same way as the bank list: one placeholder entry, mapped to serverId and
        // titleEnglish.
        List<SyncAllMasterDCM> accTypeList = new ArrayList<>();
        accTypeList.add(new SyncAllMasterDCM(1, "--Select--", "--Select--", "--Select--", "--Select--", "--Select--", "--Select--"));



        accType = new ArrayList<>();
        for (SyncAllMasterDCM m : accTypeList) {
            accType.add(new GenericSpinnerModel(m.serverId, m.titleEnglish));
        }

        GenericTypeSpinnerAdapter accTypeAdapter = new GenericTypeSpinnerAdapter(activity_Bank_Details.this, accType);
        spnAccType.setAdapter(accTypeAdapter);

        spnAccType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The same lookup as for the bank spinner, storing the title in s_accType.
                GenericSpinnerModel selected =((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i);
                s_accType =  selected.title;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar up arrow as back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Checks fields in a fixed order: bank name, branch name, account type, account number, IFSC,
     * MICR, release amount, expenditure and balance. It stops at the first failure and marks only
     * that field, or shows a toast for a spinner, so fields further down are not checked on that
     * call. Text is not trimmed, so a field holding only spaces passes. The View parameter fits
     * the click-handler signature.
     */
    public void saveBankdetails(View view) {
        // A spinner counts as chosen only if its stored title is neither empty nor the
        // "--Select--" placeholder.
        if (!s_bankName.isEmpty() && !s_bankName.equals("--Select--")) {
            if (!branch_Name.getText().toString().isEmpty() && !branch_Name.getText().toString().equals("")) {
                if (!s_accType.isEmpty() && !s_accType.equals("--Select--")) {
                    if (!account_Number.getText().toString().isEmpty() && !account_Number.getText().toString().equals("")) {
                        if (!ifsc_Code.getText().toString().isEmpty() && !ifsc_Code.getText().toString().equals("")) {
                            if (!micr_Code.getText().toString().isEmpty() && !micr_Code.getText().toString().equals("")) {
                                if (!release_Amount.getText().toString().isEmpty() && !release_Amount.getText().toString().equals("")) {
                                    if (!expenditure.getText().toString().isEmpty() && !expenditure.getText().toString().equals("")) {
                                        if (!balance.getText().toString().isEmpty() && !balance.getText().toString().equals("")) {
                                            // Every check has passed; nothing is stored or sent
                                            // here, only the toast is shown.
                                            Toast.makeText(this, "done", Toast.LENGTH_SHORT).show();
                                        } else {
                                            balance.setError("Please Fill This Field!");
                                        }
                                    } else {
                                        expenditure.setError("Please Fill This Field!");
                                    }
                                } else {
                                    release_Amount.setError("Please Fill This Field!");
                                }
                            } else {
                                micr_Code.setError("Please Fill This Field!");
                            }
                        } else {
                            ifsc_Code.setError("Please Fill This Field!");
                        }
                    } else {
                        account_Number.setError("Please Fill This Field!");
                    }
                } else {
                    // A missing account type gets the same toast as a missing bank name, so the
                    // message does not say which spinner needs a choice.
                    Toast.makeText(this, "Please Select Option", Toast.LENGTH_SHORT).show();
                }
            } else {
                branch_Name.setError("Please Fill This Field!");
            }
        } else {
            Toast.makeText(this, "Please Select Option", Toast.LENGTH_SHORT).show();
        }
    }
}
