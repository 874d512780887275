/*
 * Handles sign-in: it restores the remembered username, can submit on its own when started with an
 * autoLogin extra, and otherwise submits when the login button is pressed. doSubmit resets the
 * DownloadManager preference flags, shows a progress dialog, serializes the typed username and
 * password to JSON under the form key user_details, and picks the live or default login endpoint
 * from the configured server address. On a recognised success message it stores or clears the
 * remembered username. callHomePage then replaces the stored session with the returned user
 * details and opens activity_landing in a fresh task. Any other reply re-enables the button, and a
 * reply with an unrecognised message also shows an invalid-credentials dialog.
 */
package com.briromex.stsmdm.ActivitiesPkg.LoginPkg.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.DomainModels.Login.APIGetLoginResponse;
import com.briromex.stsmdm.DomainModels.Login.LoginRequest;
import com.briromex.stsmdm.DomainModels.Login.loginDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_login extends AppCompatActivity {

    /**
     * Disabled when pressed and re-enabled on every failed or rejected reply, so repeat presses
     * can't start overlapping requests from the button.
     */
    private Button btnLogin;
    private CheckBox cbRememberMe;
    public Context context;
    /**
     * Rebuilt on every submit; only its login_user_details part is sent to the server.
     */
    public LoginRequest dcm;
    private activity_login activity;
    public APIInterface apiService;
    private EditText etUsername, etPassword;
    /**
     * Points at the RememberMe preference file, read at start-up and rewritten after a successful
     * login.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Both context and activity hold this activity, so callHomePage and the dialog callbacks
        // can reach it.
        activity = this;
        initializeComponents();
    }

    public void initializeComponents() {
        setContentView(R.layout.activity_initial);
        cbRememberMe = findViewById(R.id.cb_rememberMe);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // Remember me starts ticked on every launch, so a successful login stores the username
        // unless the user unticks it first.
        cbRememberMe.setChecked(true);

        // Pads the root layout by the system bar insets so the form is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.login_layout), (v, insets) -> {
            final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // A light status bar appearance gives dark status bar icons over the primary-dark colour
        // set just above.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        sharedPreferences = getSharedPreferences("RememberMe", Context.MODE_PRIVATE);

        // Both keys are read once; a remembered username fills the field, while the stored
        // password is only checked in the autoLogin branch below.
        String username = sharedPreferences.getString("uname", null);
        String password = sharedPreferences.getString("upass", null);

        if (username != null) {
            etUsername.setText("" + sharedPreferences.getString("uname", null));
        }

        // With the autoLogin extra, saved credentials take priority. Failing that, the username
        // and password extras are put into the fields and submitted only when both are present. A
        // missing extra shows as the text "null" through the concatenation. In every case doSubmit
        // reads the credentials from the text fields.
        if (getIntent().hasExtra("autoLogin")) {
            if (username != null && password != null) {
                doSubmit();
            } else {
                etUsername.setText("" + getIntent().getStringExtra("uname"));
                etPassword.setText("" + getIntent().getStringExtra("upass"));

                if (getIntent().getStringExtra("uname") != null && getIntent().getStringExtra("upass") != null) {
                    doSubmit();
                }
            }
        }

        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            // Disabled before submitting so a second tap can't start another request while this
            // one is pending.
            btnLogin.setEnabled(false);
            // Do login
            doSubmit();
        });
    }

    /**
     * A throwaway View stands in when nothing has focus, so there is always a view to take a
     * window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // method call for sign in button
    public void doSubmit() {
        // Clears every download value and flag in the DownloadManager preferences before each
        // attempt, so after this login the allMaster, allStudent, allTeacher, allCCH and
        // allCCHData downloads all read as not done.
        editor = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE).edit();
        editor.putString("allMaster", "");
        editor.putBoolean("allMasterDownload", false);
        editor.putString("allStudent", "");
        editor.putBoolean("allStudentDownload", false);
        editor.putString("allTeacher", "");
        editor.putBoolean("allTeacherDownload", false);
        editor.putString("allCCH", "");
        editor.putBoolean("allCCHDownload", false);
        editor.putString("allCCHData", "");
        editor.putBoolean("allCCHDataDownload", false);
        editor.apply();

        hideKeyboard(this);
        // The progress dialog opened here is dismissed first thing in both onResponse and
        // onFailure.
        LionUtilities.ShowDialog(this);
        apiService = APIClient.getClient().create(APIInterface.class);
        dcm = new LoginRequest();
        dcm.login_user_details = new loginDCM();
        dcm.login_user_details.userName = etUsername.getText().toString();
        dcm.login_user_details.userPassord = etPassword.getText().toString();
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        // The request carries a single form field, user_details, whose value is the Gson JSON of
        // the loginDCM object.
        params.put("user_details", gson.toJson(dcm.login_user_details));
        // The live endpoint is used only when the configured server address contains the live host
        // name; any other server uses the default login call.
        Call<APIGetLoginResponse> call = FixLabels.Server.contains("sts.karnataka.gov.in") ? apiService.loginLive(params) : apiService.login(params);

        call.enqueue(new Callback<APIGetLoginResponse>() {
            @Override
            public void onResponse(Call<APIGetLoginResponse> call, Response<APIGetLoginResponse> response) {
                LionUtilities.DismissDialog();
                Log.d("response", response.toString());
                // A non-2xx status or an empty body only re-enables the button, and no message is
                // shown.
                if (response.isSuccessful() && response.body() != null) {
                    APIGetLoginResponse apiLoginResponse = response.body();
                    // Success is recognised only by an exact match with one of two message
                    // strings. Anything else, including a null userDetails or msg, is treated as
                    // rejected credentials.
                    if ((apiLoginResponse.userDetails != null &&
                            apiLoginResponse.userDetails.msg != null && apiLoginResponse.userDetails.msg.equals("100-Login successfully"))
                            || (apiLoginResponse.userDetails != null &&
                            apiLoginResponse.userDetails.msg != null && apiLoginResponse.userDetails.msg.equals("100-Loggin successfuly"))) {
                        if (cbRememberMe.isChecked()) {
                            sharedPreferences = getSharedPreferences("RememberMe", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            editor.putString("uname", etUsername.getText().toString());
                            // Only the username is remembered, and any stored password is removed.
                            // A later autoLogin start therefore finds both saved values only if
                            // something else has written upass.
                            editor.remove("upass");
                            editor.apply();
                        } else {
                            sharedPreferences = getSharedPreferences("RememberMe", Context.MODE_PRIVATE);
                            editor = sharedPreferences.edit();
                            // Putting null removes both keys, so the username field starts empty
                            // on the next launch.
                            editor.putString("uname", null);
                            editor.putString("upass", null);
                            editor.apply();
                        }
                        callHomePage(apiLoginResponse);
                    } else {
                        btnLogin.setEnabled(true);
                        final View invalidCredentialLayout = LayoutInflater.from(activity_login.this).inflate(R.layout.invalid_credential_dialog, null);
                        final Dialog dialog = new Dialog(activity_login.this);
                        // requestFeature has to run before setContentView, which is why the window
                        // is set up before the layout is attached.
                        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.setContentView(invalidCredentialLayout);
                        dialog.setCancelable(true);
                        Button yes = invalidCredentialLayout.findViewById(R.id.yes);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Confirming the dialog restarts the login screen as a new task rather
                        // than just closing the dialog, which also clears the typed fields.
                        yes.setOnClickListener(v -> {
                            Intent startMain = new Intent(activity, activity_login.class);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(startMain);
                            activity.finish();
                        });
                        dialog.show();
                    }
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            // A network or parsing failure closes the progress dialog and allows another try,
            // without telling the user.
            @Override
            public void onFailure(Call<APIGetLoginResponse> call, Throwable t) {
                LionUtilities.DismissDialog();
                btnLogin.setEnabled(true);
            }
        });
    }

    /**
     * Keeps at most one session row: the table is emptied before the new user details are stored,
     * and the splash screen treats any stored row as logged in.
     */
    private void callHomePage(APIGetLoginResponse loginResponse) {
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        sessionDAO.deleteAll();
        sessionDAO.create(loginResponse.userDetails);
        Intent startMain = new Intent(context, activity_landing.class);
        // CLEAR_TASK together with NEW_TASK drops the login screen and everything beneath it, so
        // Back from the landing screen can't return here.
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finish();
    }
}
