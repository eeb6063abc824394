/*
 * Binds the fragment_start_order layout to typed fields. The inflate overloads build the view tree
 * from R.layout.fragment_start_order and pass it to bind. bind looks up nine child views by id
 * under the root, checks that each one is present, and casts the root to ScrollView. The resulting
 * object keeps the root and the nine views as final references, so callers read views from fields
 * instead of calling findViewById themselves. bind also accepts a tree that was already inflated,
 * and either path throws if a required id is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentStartOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ScrollView rather
   * than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardLayoutBranchAddress;

  @NonNull
  public final CardView cardLayoutOrderDetails;

  @NonNull
  public final LinearLayout layoutBranchAddress;

  @NonNull
  public final FrameLayout layoutOrderProducts;

  @NonNull
  public final FrameLayout layoutOrderTotal;

  @NonNull
  public final TextView textBranchAddress;

  @NonNull
  public final TextView textOrderProductsQuantity;

  @NonNull
  public final TextView textOrderTotal;

  @NonNull
  public final TextView textTitleStoreAndBranch;

  /**
   * Private, so every instance comes from bind, after each argument has been checked for null.
   */
  private FragmentStartOrderBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardLayoutBranchAddress, @NonNull CardView cardLayoutOrderDetails,
      @NonNull LinearLayout layoutBranchAddress, @NonNull FrameLayout layoutOrderProducts,
      @NonNull FrameLayout layoutOrderTotal, @NonNull TextView textBranchAddress,
      @NonNull TextView textOrderProductsQuantity, @NonNull TextView textOrderTotal,
      @NonNull TextView textTitleStoreAndBranch) {
    this.rootView = rootView;
    this.cardLayoutBranchAddress = cardLayoutBranchAddress;
    this.cardLayoutOrderDetails = cardLayoutOrderDetails;
    this.layoutBranchAddress = layoutBranchAddress;
    this.layoutOrderProducts = layoutOrderProducts;
    this.layoutOrderTotal = layoutOrderTotal;
    this.textBranchAddress = textBranchAddress;
    this.textOrderProductsQuantity = textOrderProductsQuantity;
    this.textOrderTotal = textOrderTotal;
    this.textTitleStoreAndBranch = textTitleStoreAndBranch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot is always false. Attaching happens separately below, so a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_start_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id whose
    // view was not found. For example, if card_layout_branch_address is found but
    // card_layout_order_details is not, the message names card_layout_order_details and the last
    // seven ids are never searched.
    missingId: {
      id = R.id.card_layout_branch_address;
      CardView cardLayoutBranchAddress = rootView.findViewById(id);
      if (cardLayoutBranchAddress == null) {
        break missingId;
      }

      id = R.id.card_layout_order_details;
      CardView cardLayoutOrderDetails = rootView.findViewById(id);
      if (cardLayoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.layout_branch_address;
      LinearLayout layoutBranchAddress = rootView.findViewById(id);
      if (layoutBranchAddress == null) {
        break missingId;
      }

      id = R.id.layout_order_products;
      FrameLayout layoutOrderProducts = rootView.findViewById(id);
      if (layoutOrderProducts == null) {
        break missingId;
      }

      id = R.id.layout_order_total;
      FrameLayout layoutOrderTotal = rootView.findViewById(id);
      if (layoutOrderTotal == null) {
        break missingId;
      }

      id = R.id.text_branch_address;
      TextView textBranchAddress = rootView.findViewById(id);
      if (textBranchAddress == null) {
        break missingId;
      }

      id = R.id.text_order_products_quantity;
      TextView textOrderProductsQuantity = rootView.findViewById(id);
      if (textOrderProductsQuantity == null) {
        break missingId;
      }

      id = R.id.text_order_total;
      TextView textOrderTotal = rootView.findViewById(id);
      if (textOrderTotal == null) {
        break missingId;
      }

      id = R.id.text_title_store_and_branch;
      TextView textTitleStoreAndBranch = rootView.findViewById(id);
      if (textTitleStoreAndBranch == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // if the root passed in is not a ScrollView.
      return new FragmentStartOrderBinding((ScrollView) rootView, cardLayoutBranchAddress,
          cardLayoutOrderDetails, layoutBranchAddress, layoutOrderProducts, layoutOrderTotal,
          textBranchAddress, textOrderProductsQuantity, textOrderTotal, textTitleStoreAndBranch);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
