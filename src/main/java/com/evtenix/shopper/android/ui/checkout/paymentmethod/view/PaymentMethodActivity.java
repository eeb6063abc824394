/*
 * Lets the shopper pick the card that pays for an order, then hands that choice, with receipt data
 * from the launching intent, to the presenter. onCreate reads the entered total and the receipt
 * field map from the intent. It then wires a PaymentAdapter whose callbacks either store the
 * tapped card in selectedCard or open CreditCardsActivity, and asks the presenter to load cards
 * for orderId. The presenter answers through updateCardItemList, insertItemOnList, displayCards,
 * uploadReceiptPhoto and onFinishTask. A card added in CreditCardsActivity comes back through
 * onActivityResult, and the step bar triggers createReceipt, which needs a selected card.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityPaymentMethodBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.checkout.CreditCardsActivity;
import com.evtenix.shopper.android.ui.checkout.model.PaymentMethodsScreenEvent;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.PaymentMethodContract;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter.PaymentAdapter;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter.PaymentItemWrapper;
import com.evtenix.shopper.android.ui.checkout.receipt.ContextServiceManager;
import com.evtenix.shopper.android.ui.checkout.viewmodel.PaymentMethodsViewModel;
import com.evtenix.shopper.android.ui.checkout.viewmodel.PaymentMethodsViewModelFactory;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;
import com.evtenix.shopper.domain.commons.HandledError;

import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class PaymentMethodActivity extends BaseActivityWithChatBadge implements PaymentMethodContract.View, LoadableUI {

    private PaymentMethodContract.Presenter presenter;
    private ActivityPaymentMethodBinding binding;
    private PaymentMethodsViewModel viewModel;
    /**
     * Card the shopper has currently chosen. Row taps and onActivityResult set it, and the adapter
     * sets it back to null when a reloaded list holds no matching row.
     */
    ShopperCard selectedCard = null;
    /**
     * Total entered on an earlier screen, read from the intent; 0.0 when the extra is absent.
     */
    Double totalInputted;
    HashMap<String, ReceiptField> receiptFieldMap;
    PaymentAdapter paymentAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from CreditCardsActivity is handled; any other result leaves
        // the selection as it is.
        if (requestCode == CreditCardsActivity.CREDIT_CARDS_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                Parcelable parcelable = data.getExtras().getParcelable("SELECTED_CARD_EXTRA");
                // selectedCard takes the unwrapped value even when the check below then stops it
                // from being forwarded.
                selectedCard = Parcels.unwrap(parcelable);
                if (selectedCard != null && Utils.checkStringNotNullOrEmpty(selectedCard.id)) {
                    // The presenter is created and attached here when it is absent, so the
                    // returned card can still be passed on.
                    if (presenter == null) {
                        presenter = PaymentMethodContract.Presenter.Companion.createPresenter();
                        presenter.attachView(this);
                    }
                    presenter.onReceivedCardFromActivityNavigation(selectedCard);
                }
            }
        }
    }

    @Override
    protected void openOrderSummary(final String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isBeingPushed = true;
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.PAYMENT_METHOD), R.menu.menu_order_summary);
        presenter = PaymentMethodContract.Presenter.Companion.createPresenter();
        presenter.attachView(this);
        viewModel = new ViewModelProvider(this, PaymentMethodsViewModelFactory.INSTANCE).get(PaymentMethodsViewModel.class);

        this.totalInputted = getIntent().getDoubleExtra("barcode_total_value_inputted", 0.0);
        // getExtras() must be non-null here, and the receipt_fields value must be a HashMap or the
        // cast fails; a missing key gives null.
        this.receiptFieldMap = (HashMap<String, ReceiptField>) getIntent().getExtras().getSerializable("receipt_fields");

        // Pull-to-refresh hides the list and shows the progress bar before reloading the cards for
        // orderId; showUI later stops the spinner.
        this.binding.swipeContainer.setOnRefreshListener(() -> {
            hideUI();
            presenter.onRefreshContainer(orderId);
        });

        binding.stepsbarContainer.stepsBar.setBarEnabled(true);

        // The step bar acts as the continue button. The lambda returns null to satisfy the Kotlin
        // function type that the safe-click extension expects.
        ViewExtKt.setSafeOnClickListener(binding.stepsbarContainer.stepsBar,
                view -> {
                    finishReceiptCreation();
                    return null;
                });

        // Row taps only record the card; nothing is sent until the step bar is pressed.
        final PaymentMethodActivity.OnClickSelectedItemListener selectedItemListener = new PaymentMethodActivity.OnClickSelectedItemListener() {
            @Override
            public void onClickSelectedItem(final ShopperCard data) {
                selectedCard = data;
            }

        };
        PaymentMethodActivity.OnClickListener addOtherCardListener = new OnClickListener() {
            @Override
            public void onClick() {
                openAddOtherCard();
            }
        };
        // The adapter is built before the load request below, so updateCardItemList has an adapter
        // to fill.
        paymentAdapter = new PaymentAdapter(this, selectedItemListener, addOtherCardListener);
        binding.recyclerViewCardItems.setAdapter(paymentAdapter);
        binding.recyclerViewCardItems.setLayoutManager(new LinearLayoutManager(this));

        presenter.onLoadCardItems(orderId);

    }

    /**
     * CreditCardsActivity's result comes back through onActivityResult under the same request
     * code.
     */
    private void openAddOtherCard(){
        final Intent intent = new Intent(this, CreditCardsActivity.class);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, CreditCardsActivity.CREDIT_CARDS_CODE);
    }


    @Override
    public void updateCardItemList(List<PaymentItemWrapper> paymentItemWrapperList) {
        // Passing selectedCard lets the adapter re-check the row of the current choice after a
        // reload. If no row matches, the adapter clears selectedCard through the selection
        // listener.
        paymentAdapter.updatePaymentItemWrappers(paymentItemWrapperList, selectedCard);
    }

    @Override
    public void insertItemOnList(final PaymentItemWrapper paymentItemWrapper) {
        // Does nothing when the adapter has not been built yet.
        if (paymentAdapter != null) {
            paymentAdapter.insertItem(paymentItemWrapper);
        }
    }


    @Override
    public void displayCards() {
        showUI();

    }

    private void finishReceiptCreation() {
        createReceipt();
    }

    private void createReceipt() {
        // Without a card the shopper gets a short toast, and the screen stays as it is.
        if (selectedCard == null) {
            Toast.makeText(this, R.string.CARD_TYPE_MISSING_ALERT_MESSAGE, Toast.LENGTH_SHORT).show();
            return;
        }

        // The event carries the readable card type name from getCardTypeName, so
        // selectedCard.cardType must not be null, because that method switches on it.
        viewModel.postEvent(new PaymentMethodsScreenEvent.SelectPaymentMethodEvent(
                this.orderId, getCardTypeName(selectedCard.cardType)));

        // The UI stays hidden while the presenter works; onFinishTask closes the screen and
        // showHandlerError restores the list.
        hideUI();

        // The receipt photo path comes from the launching intent and is null when the extra is
        // absent.
        String filepath = getIntent().getStringExtra("receipt_filepath");
        presenter.onSelectPaymentMethod(String.valueOf(orderId), selectedCard, this.receiptFieldMap, totalInputted, filepath);
    }

    public interface OnClickSelectedItemListener {
        void onClickSelectedItem(ShopperCard data);

    }

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Maps every card type other than the three listed to "Other Mimerix Card"; throws if
     * cardType is null.
     */
    public String getCardTypeName(ShopperCardTypes cardType) {
        String type;
        switch (cardType) {
            case PERSONAL:
                type = "Personal Card";
                break;
            case STOREBRANCH:
                type = "Store Branch";
                break;
            case MIMERIX:
                type = "Mimerix Card";
                break;
            default:
                type = "Other Mimerix Card";
        }
        return type;
    }

    @Override
    public void onFinishTask() {
        // Reports success to the launching screen before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void uploadReceiptPhoto(String storeId, String purchaseId, String tag, String orderId, String filePath) {
        // Only the file path, purchase id, tag and store id are handed to the upload service; the
        // orderId argument is not used.
        new ContextServiceManager(this).startUploadReceiptsService(filePath, purchaseId, tag, storeId);
    }

    @Override
    public void showUI() {
        // Both showUI and hideUI stop the pull-to-refresh spinner, since the progress bar is what
        // signals loading here.
        super.showUI();
        this.binding.recyclerViewCardItems.setVisibility(View.VISIBLE);
        this.binding.stepsbarContainer.stepsBar.setVisibility(View.VISIBLE);
        this.binding.textViewInstructions.setVisibility(View.VISIBLE);
        this.binding.progressBarContainer.progressBar.setVisibility(View.GONE);
        this.binding.swipeContainer.setRefreshing(false);

    }

    @Override
    public void hideUI() {
        super.hideUI();
        // INVISIBLE keeps the views' space in the layout, so the screen does not shift when they
        // come back.
        this.binding.recyclerViewCardItems.setVisibility(View.INVISIBLE);
        this.binding.stepsbarContainer.stepsBar.setVisibility(View.INVISIBLE);
        this.binding.textViewInstructions.setVisibility(View.INVISIBLE);
        this.binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        this.binding.swipeContainer.setRefreshing(false);

    }

    @Override
    public void showHandlerError(HandledError handledError) {
        // Errors are shown only while the activity is alive. showUI then brings the list back, so
        // the screen is not left on the progress bar that hideUI showed.
        if (isAlive()) {
            super.showHandleError(handledError);
            showUI();
        }
    }

}
