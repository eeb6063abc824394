package com.evtenix.shopper.android.ui.checkout;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.ReceiptsAdapter;
import com.evtenix.shopper.android.databinding.ActivityReceiptsBinding;
import com.evtenix.shopper.android.databinding.ViewAddReceiptBinding;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.sql.Receipt;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.checkout.model.ReceiptsScreenEvent;
import com.evtenix.shopper.android.ui.checkout.viewmodel.ReceiptsViewModel;
import com.evtenix.shopper.android.ui.checkout.viewmodel.ReceiptsViewModelFactory;

import retrofit.client.Response;

/**
 * Checkout step 2: the receipts of the order. The shopper adds one receipt per purchase (photo,
 * fields, card), may remove one, and goes on to the bags.
 */
public class ReceiptsActivity extends BaseActivityWithChatBadge implements
        LoaderManager.LoaderCallbacks<Cursor>, ReceiptsAdapter.RemoveReceiptListener {

    static final int RECEIPT = 102;

    private ActivityReceiptsBinding binding;
    private ReceiptsAdapter adapter;
    private ReceiptsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isBeingPushed = true;
        super.onCreate(savedInstanceState);
        binding = ActivityReceiptsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPTS), R.menu.menu_order_summary);
        viewModel = new ViewModelProvider(this, ReceiptsViewModelFactory.INSTANCE).get(ReceiptsViewModel.class);

        adapter = new ReceiptsAdapter(this, this, null, currencyCode());
        ViewAddReceiptBinding addReceipt = ViewAddReceiptBinding.inflate(getLayoutInflater(), binding.receiptsList, false);
        addReceipt.getRoot().setOnClickListener(v -> addReceipt());
        binding.receiptsList.addFooterView(addReceipt.getRoot());
        binding.receiptsList.setAdapter(adapter);

        binding.stepsbarContainer.stepsBar.hideStepsText();
        binding.stepsbarContainer.stepsBar.setBarEnabled(true);
        binding.stepsbarContainer.stepsBar.setOnClickListener(v -> goToBags());

        getLoaderManager().initLoader(1, null, this);
    }

    private String currencyCode() {
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(Order.CONTENT_URI, orderId),
                new String[]{"currency_code"}, null, null, null);
        String currencyCode = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                currencyCode = cursor.getString(0);
            }
            cursor.close();
        }
        return currencyCode;
    }

    /**
     * The next receipt is expected to cover what the receipts so far left to pay.
     */
    private void addReceipt() {
        double alreadyPaid = 0;
        Cursor receipts = adapter.getCursor();
        if (receipts != null && receipts.moveToFirst()) {
            do {
                alreadyPaid += receipts.getDouble(receipts.getColumnIndex(Receipt.TOTAL));
            } while (receipts.moveToNext());
        }
        startActivityForResult(new Intent(this, TakePhotoActivity.class)
                .putExtra("order_id", orderId)
                .putExtra("total_already_paid", alreadyPaid), RECEIPT);
    }

    private void goToBags() {
        if (adapter.getCount() == 0) {
            Toast.makeText(this, R.string.ADD_AT_LEAST_ONE_RECEIPT, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(NumberOfBagsActivity.newIntent(orderId, this), NumberOfBagsActivity.CHECKOUT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bags screen ends the picking: the checkout is over.
        if (requestCode == NumberOfBagsActivity.CHECKOUT_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void removeReceipt(int position) {
        Cursor cursor = adapter.getCursor();
        if (!cursor.moveToPosition(position)) {
            return;
        }
        final String receiptId = cursor.getString(cursor.getColumnIndex(Receipt.RECEIPT_ID));
        hideUI();
        RestApi.deleteReceipt(getUUID(), receiptId, new OrderCallback<SimpleResponse>(this) {
            @Override
            public void success(SimpleResponse simpleResponse, Response response) {
                getContentResolver().delete(Receipt.CONTENT_URI, Receipt.RECEIPT_ID + " = ?", new String[]{receiptId});
                showUI();
            }
        });
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, Receipt.CONTENT_URI, null, Receipt.ORDER_ID + " = ?", new String[]{orderId}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        viewModel.postEvent(new ReceiptsScreenEvent.DisplayReceiptsScreenEvent(orderId, cursor.getCount()));
        showUI();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    @Override
    public void hideUI() {
        super.hideUI();
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        binding.receiptsList.setVisibility(View.GONE);
        binding.stepsbarContainer.stepsBar.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
        binding.receiptsList.setVisibility(View.VISIBLE);
        binding.stepsbarContainer.stepsBar.setVisibility(View.VISIBLE);
    }
}
