/*
 * Lists the products of one order that have the status given in the `product_status` extra. A
 * `CursorLoader` queries the product content provider, filtered by order id and status and sorted
 * by status in descending order. When a cursor arrives, each row's status is counted. The cursor
 * is then handed to the adapter, and the list scrolls to a position computed from those counts.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.ProductsSummaryAdapter;
import com.evtenix.shopper.android.databinding.ActivityProductsByStatusBinding;
import com.evtenix.shopper.android.sql.Product;
import com.evtenix.shopper.android.ui.BaseActivity;
import com.evtenix.shopper.commons.ProductStatuses;

public class ProductsByStatusActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private ActivityProductsByStatusBinding binding;
    ProductStatuses productStatus;
    ProductsSummaryAdapter productsAdapter;
    /**
     * Per-status counters, filled in `onLoadFinished` and read by `calculateScrollPosition`.
     */
    int replacedProducts = 0;
    int refundedProducts = 0;
    int partialProducts = 0;
    int foundProducts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductsByStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // The extra must be present, because `onCreateLoader` calls `toString` on this value to
        // build the query.
        productStatus = (ProductStatuses) intent.getSerializableExtra("product_status");
        setUpToolbarAndTitleAndHome(getString(R.string.PRODUCTS), null);

        binding.productsList.setEmptyView(findViewById(android.R.id.empty));
        // The adapter starts without a cursor until the loader delivers one.
        productsAdapter = new ProductsSummaryAdapter(this, null);
        binding.productsList.setAdapter(productsAdapter);

        // Loader id 1 is the only loader here; the callbacks below ignore the id.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection returns all columns; the order id is turned into a string for the
        // first selection argument.
        return new CursorLoader(this, Product.CONTENT_URI,
                null,
                "order_id = ? AND status = ?",
                new String[]{orderId + "", productStatus.toString()},
                "status DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor or adapter skips counting, the cursor swap and the scroll.
        if (productsAdapter != null && data != null) {
            while (data.moveToNext()){
                // `valueOf` expects each stored status to be an enum constant name. Statuses other
                // than the four listed are not counted.
                switch (ProductStatuses.valueOf(data.getString(data.getColumnIndex("status")))){
                    case FOUND:
                        foundProducts++;
                        break;
                    case PARTIALLY_FOUND:
                        partialProducts++;
                        break;
                    case REFUNDED:
                        refundedProducts++;
                        break;
                    case REPLACED:
                        replacedProducts++;
                        break;
                }
            }
            // The cursor is handed to the adapter only after the counting pass over all its rows.
            productsAdapter.swapCursor(data);
            binding.productsList.setSelectionFromTop(calculateScrollPosition(), 0);
        }
    }

    /**
     * Under "status DESC", string order puts REPLACED first, then REFUNDED, PARTIALLY_FOUND and
     * FOUND, so the result is the number of rows sorted before the chosen status. For example,
     * with 2 partial, 3 replaced and 1 refunded, FOUND returns 2 + 3 + 1 = 6. REPLACED and any
     * other status return 0.
     */
    private int calculateScrollPosition() {
        switch (productStatus) {
            case FOUND:
                return partialProducts + replacedProducts + refundedProducts;
            case PARTIALLY_FOUND:
                return replacedProducts + refundedProducts;
            case REFUNDED:
                return replacedProducts;
            default:
                return 0;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader resets, so the list no longer holds the old
        // data.
        if (productsAdapter != null) productsAdapter.swapCursor(null);
    }

}
