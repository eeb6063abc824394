/*
 * Shows one order's store and branch title, branch address, item and unit counts and formatted
 * total. The data comes from a single Order content-provider row, loaded once the view exists.
 * newInstance puts the orderId into the fragment arguments, and onCreate reads it back, so it is
 * set before the query runs. The branch coordinates from the same row are kept in fields, so
 * tapping the address can open a map. The host activity must implement IOrderSummary: onAttach
 * casts it, and the row's uuid is passed to its setupOrderUUID.
 */
package com.evtenix.shopper.android.ui.orders.start;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentStartOrderBinding;
import com.evtenix.shopper.android.fragments.BaseFragment;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.IOrderSummary;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;

public class StartOrderFragment extends BaseFragment implements View.OnClickListener {

  public static final String ORDER_ID = "order_id";

  private String orderId;

  private IOrderSummary orderSummaryListener;

  /**
   * These stay at -1 until a row is loaded, so tapping the address before that, or when no row
   * matched, passes -1, -1 to openMap.
   */
  private double branchLat = -1, branchLng = -1;

  private FragmentStartOrderBinding binding;

  /**
   * The id goes into the arguments Bundle rather than a constructor, because Android keeps
   * fragment arguments when it recreates the fragment.
   */
  public static StartOrderFragment newInstance(String orderId) {
    Bundle args = new Bundle();
    args.putString(ORDER_ID, orderId);
    final StartOrderFragment fragment = new StartOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle args = getArguments();
    if (args != null) {
      orderId = args.getString(ORDER_ID);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentStartOrderBinding.inflate(inflater);
    setupListeners();
    return binding.getRoot();
  }

  private void setupListeners() {
    binding.layoutBranchAddress.setOnClickListener(this);
  }

  @Override public void onViewCreated(View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadAndSetupOrderCursor();
  }

  /**
   * Queries rows whose id equals orderId and uses only the first one. A null cursor returns at
   * once. An empty cursor is closed and leaves the layout's default texts in place.
   */
  private void loadAndSetupOrderCursor() {
    final String[] args = { orderId };
    final Cursor cursor =
        getActivity().getContentResolver().query(Order.CONTENT_URI, null, "id = ?", args, null);
    if (cursor == null) return;
    if (cursor.moveToFirst()) {
      final String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
      final String storeName = cursor.getString(cursor.getColumnIndex("store"));
      final String storeAddress = cursor.getString(cursor.getColumnIndex("store_address"));
      final String branchName = cursor.getString(cursor.getColumnIndex("branch"));

      branchLat = cursor.getDouble(cursor.getColumnIndex("store_lat"));
      branchLng = cursor.getDouble(cursor.getColumnIndex("store_lng"));

      // orderSummaryListener is set in onAttach, which runs before onViewCreated, so it is ready
      // here.
      orderSummaryListener.setupOrderUUID(uuid);

      // A store "A" and branch "B" give the title "A · B", with a middle dot between spaces.
      String storeAndBranchTitle = storeName + " " + "\u00b7" + " " + branchName;
      binding.textTitleStoreAndBranch.setText(storeAndBranchTitle);
      binding.textBranchAddress.setText(storeAddress);

      final int numberOfItems = cursor.getInt(cursor.getColumnIndex("unique_items"));
      final int totalItems = cursor.getInt(cursor.getColumnIndex("total_items"));

      // Only a count of exactly 1 takes the singular string; 0 and anything above 1 take the
      // plural. For example, 3 unique items and 5 units give the items text followed by the units
      // text in parentheses.
      final String itemsCount = numberOfItems == 1 ? getString(R.string.SHOPPING_ITEMS, String.valueOf(numberOfItems))
          : getString(R.string.SHOPPING_ITEMS_PLURALIZE, String.valueOf(numberOfItems));

      final String unitsCount = totalItems == 1 ? getString(R.string.SHOPPING_UNITS, String.valueOf(totalItems))
          : getString(R.string.SHOPPING_UNITS_PLURALIZE, String.valueOf(totalItems));

      binding.textOrderProductsQuantity.setText(itemsCount + " (" + unitsCount + ")");
      final Double totalCost = cursor.getDouble(cursor.getColumnIndex("total"));
      final String currencyCode = cursor.getString(cursor.getColumnIndex("currency_code"));
      // The total is wrapped with the row's currency code and formatted for the app's default
      // locale from Injection, not the row's country.
      final String formattedTotalCost = CurrencyUtilsKt.formatCurrency(
          new AmountModel(totalCost, currencyCode), Injection.getDefaultLocale());
      binding.textOrderTotal.setText(formattedTotalCost);
    }
    cursor.close();

  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.layout_branch_address) {
      openMap(branchLat, branchLng, binding.textBranchAddress.getText().toString());
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The cast goes to getActivity(); if that fails, a new ClassCastException naming the context
      // is thrown, so a wrong host fails as soon as it attaches.
      orderSummaryListener = (IOrderSummary) getActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement ActivityFragmentInterface");
    }
  }
}
