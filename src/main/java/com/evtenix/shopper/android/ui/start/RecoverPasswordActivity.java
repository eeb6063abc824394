/*
 * Screen where the user enters an email to request password-recovery instructions. onCreate binds
 * the views, prefills the email from the launching intent's extra, and routes both the button and
 * the keyboard Done action through the same check, ifEmptyFields, before recoverPasswordRequest.
 * The request hides the form behind the progress bar via hideUI and sets isLoading, which
 * onBackPressed reads to ignore Back until showUI clears it. On success a dialog reports that
 * instructions were sent and its OK button closes the screen; when GET_ACCOUNTS is granted, the
 * field also offers the device's account emails as suggestions.
 */
package com.evtenix.shopper.android.ui.start;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.shopper.android.databinding.ActivityRecoverPasswordBinding;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.ui.BaseShopperActivity;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;
import com.evtenix.shopper.android.utils.AccountUtil;
import com.evtenix.shopper.android.utils.ActivityExtKt;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.intercom.android.R;

import java.util.List;

import retrofit.client.Response;

public class RecoverPasswordActivity extends BaseShopperActivity implements View.OnClickListener, LoadableUI, PresentErrorView {

    /**
     * Request code matched in onRequestPermissionsResult; a permission request must use this value
     * for the email suggestions to be filled.
     */
    final int GET_ACCOUNTS_PERMISSION = 1;
    /**
     * True from hideUI until showUI; while set, Back presses are ignored.
     */
    protected boolean isLoading;
    private ActivityRecoverPasswordBinding binding;
    private ProgressBar progressBar;
    private AutoCompleteTextView emailEditText;
    private RelativeLayout loginLayout;
    private Button recoverPasswordButton;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == GET_ACCOUNTS_PERMISSION) {
            // An empty grantResults array means the request was interrupted, so the length is
            // checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateEmailAdapter();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView and here also ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = ActivityRecoverPasswordBinding.inflate(this.getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        loginLayout = binding.layoutFormLogin;
        emailEditText = binding.emailEditText;
        progressBar = binding.getRoot().findViewById(R.id.progress_bar);
        recoverPasswordButton = binding.recoverPasswordButton;

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }

        // The caller may pass an already known email under the EMAIL string-resource key; without
        // that extra the field starts empty.
        String email = getIntent().getStringExtra(getString(com.evtenix.shopper.android.R.string.EMAIL));
        emailEditText.setText(email);
        emailEditText.setOnEditorActionListener(doneButtonOnEditorActionListener);
        recoverPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.evtenix.shopper.android.R.id.recover_password_button) {
            if (!ifEmptyFields()) {
                recoverPasswordRequest();
            }
        }
    }

    /**
     * Returns true when the input is unusable, either empty or not matching
     * Patterns.EMAIL_ADDRESS, and puts the matching error message on the field; false means the
     * request may go ahead. Example: "a@b" has no dot in its domain, fails the pattern and shows
     * INVALID_EMAIL.
     */
    public boolean ifEmptyFields() {

        if (emailEditText != null && emailEditText.getText() != null && !emailEditText.getText().toString().isEmpty()) {
            if (!isValidEmail(emailEditText.getText().toString())) {
                emailEditText.setError(getString(com.evtenix.shopper.android.R.string.INVALID_EMAIL));
                return true;
            }
        } else {
            emailEditText.setError(getString(com.evtenix.shopper.android.R.string.FIELD_CANNOT_BE_EMPTY));
            return true;
        }

        return false;
    }

    private boolean isValidEmail(String string) {
        return string != null && Patterns.EMAIL_ADDRESS.matcher(string).matches();
    }

    private TextView.OnEditorActionListener doneButtonOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the Done action is consumed, and it returns true even when validation fails;
            // other actions return false and fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!ifEmptyFields()) {
                    recoverPasswordRequest();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Reads the device account emails through AccountUtil and offers them as dropdown suggestions
     * on the email field.
     */
    private void populateEmailAdapter() {
        List<String> emailList = AccountUtil.getAccountEmails(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, com.evtenix.shopper.android.R.layout.dropdown_light, emailList);
        emailEditText.setAdapter(adapter);
    }


    private void recoverPasswordRequest() {
        // Hides the form and button and sets isLoading before the call, so the button cannot
        // resend while the request runs and Back is ignored.
        hideUI();
        RestApi.recoverPassword(emailEditText.getText().toString(), new GenericCallback<SimpleResponse>(RecoverPasswordActivity.this) {
            @Override
            public void success(SimpleResponse recoverPasswordResponse, Response response) {
                // Only success is overridden here; the form is shown again before the dialog
                // opens.
                showUI();

                // Skips the dialog when the activity is already finishing, since a dialog cannot
                // be shown on a window being torn down.
                if (!isFinishing()) {
                    new DialogUtils.Builder(RecoverPasswordActivity.this)
                            .title(getString(com.evtenix.shopper.android.R.string.RECOVER_PASSWORD_INSTRUCTIONS_SENT_TITLE))
                            .message(getString(com.evtenix.shopper.android.R.string.RECOVER_PASSWORD_INSTRUCTIONS_SENT_MESSAGE))
                            .positiveText(getString(com.evtenix.shopper.android.R.string.OK)).positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends this screen once the user acknowledges the message.
                            finish();
                        }
                    })
                            .show();
                }
            }
        });
    }

    @Override
    public void hideUI() {
        isLoading = true;
        ActivityExtKt.hideKeyboard(this, emailEditText.getWindowToken());
        loginLayout.setVisibility(View.GONE);
        recoverPasswordButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUI() {
        isLoading = false;
        loginLayout.setVisibility(View.VISIBLE);
        recoverPasswordButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is pending, so the screen cannot close between hideUI
        // and the response.
        if (!isLoading) {
            // An IllegalStateException from the framework's back handling is logged and recorded
            // to Crashlytics instead of crashing the app.
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().log("A problem occured during back pressed function");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
