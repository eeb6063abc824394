/*
 * Lists the stand-by products of one order and lets the picker resolve each one before going to
 * checkout. Products come from the content provider, or from the saved-instance bundle after
 * re-creation. Tapping a product opens ItemFieldsActivity, and an OK result removes that product
 * from the list. The step button continues only when no product, and no product's replacement, is
 * still in STAND_BY. It then runs a synchronization, and a successful sync opens receipts. The
 * receipts screen's OK result finishes this activity with OK as well.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.ProductStandbyAdapter;
import com.evtenix.shopper.android.databinding.ActivityProductStandbyBinding;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.enums.FlowStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity;
import com.evtenix.shopper.android.services.OrdersService;
import com.evtenix.shopper.android.sql.Product;
import com.evtenix.shopper.android.ui.checkout.ReceiptsActivity;
import com.evtenix.shopper.android.ui.orders.picking.SynchronizationActivity;
import com.evtenix.shopper.android.ui.orders.picking.standby.model.StandByProductsScreenEvent;
import com.evtenix.shopper.android.ui.orders.picking.standby.viewmodel.StandByProductsViewModel;
import com.evtenix.shopper.android.ui.orders.picking.standby.viewmodel.StandByProductsViewModelFactory;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.logic.usecase.picking.PickingAction;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class StandbyProductsActivity extends SynchronizationActivity implements AdapterView.OnItemClickListener, StandByProductsContract.View {

    private ActivityProductStandbyBinding binding;

    ProductStandbyAdapter productsAdapter;
    private static final String PRODUCTS_LIST_KEY = "PRODUCTS_LIST_KEY";
    private static final String LAST_PRODUCT_ID_KEY = "LAST_PRODUCT_ID_KEY";
    /**
     * Attached in onCreate and onResume and detached in onPause, so it only holds the view while
     * the activity is in the foreground.
     */
    private StandByProductsContract.Presenter presenter = null;
    private StandByProductsViewModel viewModel;

    /**
     * Id of the product last opened in ItemFieldsActivity. onActivityResult uses it to know which
     * row to remove.
     */
    Long lastProductId;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 102 and 128 must match the ones passed to startActivityForResult below.
        switch (requestCode) {
            // Returned from the receipts screen
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            // Returned from the item fields screen
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    // Depends on onItemClick having set lastProductId before launching the item
                    // screen. Across a re-creation it comes from the saved bundle.
                    productsAdapter.removeItem(lastProductId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductStandbyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.STAND_BY), R.menu.menu_order_summary);

        presenter = StandByProductsContract.Presenter.Companion.createPresenter(orderId);
        presenter.attachView(this);

        viewModel = new ViewModelProvider(this, StandByProductsViewModelFactory.INSTANCE).get(StandByProductsViewModel.class);

        productsAdapter = new ProductStandbyAdapter(this, new ArrayList<>());
        binding.itemsList.setAdapter(productsAdapter);
        binding.itemsList.setEmptyView(binding.empty);
        binding.itemsList.setOnItemClickListener(this);

        // A fresh start queries the provider. A re-creation reuses the saved list, so the list
        // shows without a new query.
        if (savedInstanceState == null) {
            loadProducts();
        } else {
            // When nothing was saved under this key, Bundle.getLong yields 0.
            lastProductId = savedInstanceState.getLong(LAST_PRODUCT_ID_KEY);
            updateAdapterProductList(Parcels.unwrap(savedInstanceState.getParcelable(PRODUCTS_LIST_KEY)));
        }

        binding.stepOneOfTwoLayout.setOnClickListener(view -> navigateToReceipts());
    }

    /**
     * Every list update also posts the product count to the view model, together with the order
     * id. Callers must pass a non-null list.
     */
    private void updateAdapterProductList(List<OrderProduct> products) {
        viewModel.postEvent(new StandByProductsScreenEvent.DisplayPendingProductScreenEvent(orderId, products.size()));
        productsAdapter.setProducts(products);
        productsAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onPause() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        // Runs on every resume, including the first one and each return from another screen, and
        // passes this order's id.
        startOrdersService();
    }

    private void startOrdersService() {
        Intent intent = new Intent(this, OrdersService.class);
        intent.putExtra("order_id", orderId);
        startService(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PRODUCTS_LIST_KEY, Parcels.wrap(productsAdapter.getProducts()));
        if (lastProductId != null) {
            // Saved only when a product has been opened, because putLong cannot take null.
            outState.putLong(LAST_PRODUCT_ID_KEY, lastProductId);
        }
    }

    @Override
    protected void onSynchronizationSucceeded() {
        showUI();
        // The result is delivered to onActivityResult under code 102.
        Intent intent = new Intent(this, ReceiptsActivity.class);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onSynchronizationCanceled() {
    }

    private void navigateToReceipts() {
        // Nothing happens while a stand-by product remains. A toast from the check explains why.
        if (checkMissingProducts()) {
            performSynchronization();
        }
    }

    /**
     * Stops at the first blocking product and returns false. A product blocks when it is STAND_BY
     * itself, or when its replacement is. For example, in the list [FOUND, FOUND replaced by
     * STAND_BY], the second product's replacement is named in the toast. An empty list returns
     * true.
     */
    private boolean checkMissingProducts() {
        boolean isValid = true;
        OrderProduct notValidProduct = null;
        List<OrderProduct> products = productsAdapter.getProducts();
        for (OrderProduct product : products) {
            if (!product.getStatus().equals(ProductStatuses.STAND_BY)) {
                if (product.getReplacedBy() != null && product.getReplacedBy().getStatus().equals(ProductStatuses.STAND_BY)) {
                    notValidProduct = product.getReplacedBy();
                } else {
                    // A product that is not stand-by and has no stand-by replacement does not
                    // block.
                    continue;
                }
            } else {
                notValidProduct = product;
            }
            isValid = false;
            break;
        }
        if (notValidProduct != null) {
            Toast.makeText(this, getString(R.string.PRODUCT_IS_PENDING_ALERT, notValidProduct.getProductDetails().getName()), Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    public void loadProducts() {
        // Rows match when their own status is STAND_BY or when the replaced_by text contains a
        // STAND_BY status. That is the same rule checkMissingProducts checks, and results are
        // sorted by category.
        String selection = "order_id = ? AND (status = ? OR replaced_by LIKE ?)";
        String[] selectionArgs = {String.valueOf(orderId),
                ProductStatuses.STAND_BY.toString(),
                "%\"status\":\"STAND_BY\"%"};
        Cursor cursor = getContentResolver().query(Product.CONTENT_URI, null, selection, selectionArgs, "category ASC");
        List<OrderProduct> valueList = new ArrayList<>();
        // Each row is turned into an OrderProduct. The cursor is closed only after the loop
        // finishes.
        while (cursor.moveToNext()) {
            OrderProduct populatedProduct = OrderProduct.createProductFromCursor(cursor);
            valueList.add(populatedProduct);
        }
        cursor.close();
        updateAdapterProductList(valueList);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes the adapter's current list, which matches the list shown.
        OrderProduct product = productsAdapter.getProducts().get(position);
        lastProductId = product.getId();

        // A product with a replacement opens the screen in the replacement-item action. Otherwise
        // it opens in the plain stand-by action, and both use the checkout flow.
        final boolean isReplacementItemAction = product.getReplacedBy() != null;

        Intent intent;

        if (isReplacementItemAction) {
            product.getReplacedBy();
            intent = ItemFieldsActivity.Companion.newIntent(orderId, product.getId(), null, PickingAction.STAND_BY_REPLACEMENT_ITEM_ACTION, FlowStatuses.CHECKOUT, this, null);
        } else {
            intent = ItemFieldsActivity.Companion.newIntent(orderId, product.getId(), null, PickingAction.STAND_BY_ITEM_ACTION, FlowStatuses.CHECKOUT, this, null);
        }

        startActivityForResult(intent, 128);
    }

    @Override
    public void hideUI() {
        super.hideUI();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.itemsList.setVisibility(View.GONE);
        // Disabling the step button while loading stops a second synchronization from starting.
        binding.stepOneOfTwoLayout.setEnabled(false);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.progressBar.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        binding.stepOneOfTwoLayout.setEnabled(true);
    }
}
