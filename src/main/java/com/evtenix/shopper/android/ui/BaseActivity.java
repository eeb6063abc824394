package com.evtenix.shopper.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.enums.CallOptions;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.CustomMessageParser;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.notification.views.NotificableActivity;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity;
import com.evtenix.shopper.android.utils.AudioPlayer;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.domain.commons.HandledError;
import com.google.android.gms.maps.MapView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base of the screens of one order: the order comes from the "order_id" extra. Adds the toolbar
 * with an optional menu, error and warning dialogs, call requests, the Firebase re-login and the
 * slide transitions.
 */
public class BaseActivity extends NotificableActivity {

    protected String orderId;
    protected Integer menuResource;
    protected Toolbar toolBar;
    /**
     * Set by screens opened as the next step of a flow (checkout) before onCreate.
     */
    protected boolean isBeingPushed = false;

    private boolean isLoading = false;
    private boolean isVibrating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("order_id");
    }

    /**
     * The stored uuid of this screen's order, read on each call; null without an order id.
     */
    public String getUUID() {
        if (orderId == null) {
            return null;
        }
        return OrderRepository.getInstance().getUUID(orderId);
    }

    protected void setUpToolbarAndTitleAndHome(String title) {
        setUpToolbarAndTitleAndHome(title, null);
    }

    /**
     * The title goes on the toolbar next to the back arrow; menuResource, when given, is inflated
     * by onCreateOptionsMenu.
     */
    protected void setUpToolbarAndTitleAndHome(String title, Integer menuResource) {
        this.menuResource = menuResource;
        toolBar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // A screen may set this up before its content view is in place; it then has no toolbar.
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuResource != null) {
            getMenuInflater().inflate(menuResource, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideUI() {
        isLoading = true;
    }

    public void showUI() {
        isLoading = false;
    }

    public void showError(UserError userError) {
        new GenericUserErrorPresenter().present(this, userError);
    }

    public void showError(HandledError handledError) {
        showHandleError(handledError);
    }

    /**
     * A common error shows the server's message; an order no longer assigned closes the order's
     * screens once the dialog is accepted; any other error gets the app's own wording.
     */
    protected void showHandleError(HandledError handledError) {
        if (handledError instanceof HandledError.CommonError) {
            showMessageDialog(((HandledError.CommonError) handledError).getUserError(), null);
        } else if (handledError instanceof HandledError.NetworkError) {
            showMessageDialog(new CustomMessageParser(this).getNetworkErrorMessage(), null);
        } else if (handledError instanceof HandledError.OrderNotAssignedError) {
            String message = ((HandledError.OrderNotAssignedError) handledError).getMessage();
            showMessageDialog(message.isEmpty() ? getString(R.string.ORDER_NOT_ASSIGNED_ERROR_MESSAGE) : message,
                    (dialog, which) -> onOrderRevoked(null));
        } else {
            showMessageDialog(new CustomMessageParser(this).getUnhandledErrorMessage(), null);
        }
    }

    public void showErrorDialog(UserError userError, DialogInterface.OnClickListener listener) {
        showMessageDialog(userError.getMessage(new CustomMessageParser(this)), listener);
    }

    private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        if (isAlive()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.ERROR)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.OK, listener)
                    .create()
                    .show();
        }
    }

    /**
     * Not cancelable: the only way out is the button, which opens the system settings.
     */
    public void showDisableMockLocationDialog() {
        if (!isAlive()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.WARNING_MOCK_LOCATION_TITLE)
                .setMessage(R.string.WARNING_MOCK_LOCATION_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialogInterface, which) -> {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Asks the server to connect the call for this order and tells the shopper whether it was
     * requested.
     */
    protected void callPhoneNumber(String orderUuid, CallOptions callOption) {
        RestApi.requestCall(orderUuid, callOption, new Callback<SimpleResponse>() {
            @Override
            public void success(SimpleResponse simpleResponse, Response response) {
                if (isAlive()) {
                    new AlertDialog.Builder(BaseActivity.this)
                            .setTitle(R.string.CALL_REQUESTED_ALERT_TITLE)
                            .setMessage(R.string.CALL_REQUESTED_ALERT_MESSAGE)
                            .setPositiveButton(R.string.OK, null)
                            .show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isAlive()) {
                    UserError userError = ErrorFactory.make(error).getUserError();
                    new AlertDialog.Builder(BaseActivity.this)
                            .setTitle(R.string.CALL_REQUEST_FAILED_ALERT_TITLE)
                            .setMessage(userError.getMessage(new CustomMessageParser(BaseActivity.this)))
                            .setPositiveButton(R.string.OK, null)
                            .show();
                }
            }
        });
    }

    /**
     * Posts the stored order status on the main bus, DELIVERED when none is stored.
     */
    public void sendPositionToService() {
        String value = (String) Utils.getPreferenceValue(this, "order_status",
                OrderStatuses.DELIVERED.name());
        BusStation.postOnMain(OrderStatuses.valueOf(value));
    }

    /**
     * Does nothing when already logged in; otherwise fetches a fresh token and records the login
     * outcome.
     */
    public void checkIfFirebaseIsLoggedAndTryToReconnect() {
        FirebaseUtils firebaseUtils = FirebaseUtils.getInstance();
        if (!firebaseUtils.isLoggedIn()) {
            RestApi.getFirebaseToken(new Callback<FirebaseToken>() {
                @Override
                public void success(FirebaseToken firebaseToken, Response response) {
                    String shopperId = Utils.getPreferenceValue(BaseActivity.this, "shopper_id", 1L).toString();
                    FirebaseUtils.getInstance().begin(firebaseToken, shopperId).authenticate(
                            task -> FirebaseUtils.getInstance().setLoggedIn(task.isSuccessful()),
                            e -> { });
                }

                @Override
                public void failure(RetrofitError error) {
                    FirebaseUtils.getInstance().setLoggedIn(false);
                }
            });
        }
    }

    /**
     * Sound and vibration fire at most once per 350 ms window; calls inside it are dropped.
     */
    protected void notifyNewMessages() {
        if (!isVibrating) {
            isVibrating = true;
            new Handler().postDelayed(() -> isVibrating = false, TimeConstantsKt.NOTIFY_NEW_MESSAGE_DELAY_MS);
            AudioPlayer.getInstance().playDefaultSound(getApplicationContext());
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(120);
        }
    }

    protected void safeOnCreateForMap(MapView mapView, Bundle savedInstanceState) {
        try {
            mapView.onCreate(savedInstanceState);
        } catch (Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * The transitions must be called right after startActivity, finish or in onCreate/onPause to
     * affect that change of screen.
     */
    protected void enterFromLeftAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_left, R.anim.activity_close_translate_to_left);
    }

    protected void exitToRightAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_right, R.anim.activity_close_translate_to_right);
    }

    protected void enterFromBottomAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_bottom, 0);
    }

    protected void exitToBottomAnimation() {
        overridePendingTransition(0, R.anim.activity_close_translate_to_bottom);
    }

    /**
     * The order is gone from this shopper: every screen of it is closed and the orders list opens.
     * A null id means the revoked order is the one shown here.
     */
    @Override
    public void onOrderRevoked(@androidx.annotation.Nullable String orderId) {
        if (orderId == null || orderId.equals(this.orderId)) {
            Intent intent = new Intent(this, OrdersActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
