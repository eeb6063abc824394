/*
 * Turns the activity_product_replace layout into an object with one typed field per view. The
 * inflate methods build the view tree and may add it to a parent, then pass the root to bind. bind
 * finds nineteen views by id and stores them in final public fields. The root must be a
 * CoordinatorLayout and all nineteen views must exist, or bind throws before any instance is made.
 * Callers then read the fields directly instead of repeating findViewById, and getRoot returns the
 * top of the same tree.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * Instances come only from bind, through the private constructor, so an instance always holds a
 * complete set of non-null views from a single inflated tree.
 */
public final class ActivityProductReplaceBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot can return CoordinatorLayout
   * without a cast. It is the same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once, so it keeps pointing at the same view for the
   * life of this binding, even if the tree is later changed.
   */
  @NonNull
  public final AppCompatSpinner acsSalesRestriction;

  @NonNull
  public final Button buttonAddProduct;

  @NonNull
  public final CardView cardViewReplacedProduct;

  @NonNull
  public final CardView cvSaleRestriction;

  @NonNull
  public final ImageView imageViewReplacedProductImage;

  /**
   * The field holds a RelativeLayout whatever its name suggests. If the layout element with this
   * id had another type, the assignment in bind would fail with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout linearLayoutReplacedProduct;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final SwitchCompat scHasRestriction;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner sellQuantityUnits;

  @NonNull
  public final EditText sizeEditText;

  @NonNull
  public final TextView sizeFieldText;

  @NonNull
  public final TextView textViewReplacedProductFormat;

  @NonNull
  public final TextView textViewReplacedProductName;

  @NonNull
  public final TextView textViewReplacedProductSectionTitle;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView tvRestriction;

  @NonNull
  public final TextView tvRestrictionOptions;

  @NonNull
  public final TextView tvSaleRestrictionDisclaimer;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so it stays private
   * to keep bind as the only entry point.
   */
  private ActivityProductReplaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatSpinner acsSalesRestriction, @NonNull Button buttonAddProduct,
      @NonNull CardView cardViewReplacedProduct, @NonNull CardView cvSaleRestriction,
      @NonNull ImageView imageViewReplacedProductImage,
      @NonNull RelativeLayout linearLayoutReplacedProduct, @NonNull EditText nameEditText,
      @NonNull SwitchCompat scHasRestriction, @NonNull ScrollView scrollView,
      @NonNull AppCompatSpinner sellQuantityUnits, @NonNull EditText sizeEditText,
      @NonNull TextView sizeFieldText, @NonNull TextView textViewReplacedProductFormat,
      @NonNull TextView textViewReplacedProductName,
      @NonNull TextView textViewReplacedProductSectionTitle, @NonNull Toolbar toolbarActionbar,
      @NonNull TextView tvRestriction, @NonNull TextView tvRestrictionOptions,
      @NonNull TextView tvSaleRestrictionDisclaimer) {
    this.rootView = rootView;
    this.acsSalesRestriction = acsSalesRestriction;
    this.buttonAddProduct = buttonAddProduct;
    this.cardViewReplacedProduct = cardViewReplacedProduct;
    this.cvSaleRestriction = cvSaleRestriction;
    this.imageViewReplacedProductImage = imageViewReplacedProductImage;
    this.linearLayoutReplacedProduct = linearLayoutReplacedProduct;
    this.nameEditText = nameEditText;
    this.scHasRestriction = scHasRestriction;
    this.scrollView = scrollView;
    this.sellQuantityUnits = sellQuantityUnits;
    this.sizeEditText = sizeEditText;
    this.sizeFieldText = sizeFieldText;
    this.textViewReplacedProductFormat = textViewReplacedProductFormat;
    this.textViewReplacedProductName = textViewReplacedProductName;
    this.textViewReplacedProductSectionTitle = textViewReplacedProductSectionTitle;
    this.toolbarActionbar = toolbarActionbar;
    this.tvRestriction = tvRestriction;
    this.tvRestrictionOptions = tvRestrictionOptions;
    this.tvSaleRestrictionDisclaimer = tvSaleRestrictionDisclaimer;
  }

  /**
   * Gives back the outermost view of the tree, which the caller attaches or shows as needed. It is
   * the view that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityProductReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates a fresh tree on each call, so two calls give two independent bindings over different
   * views.
   */
  @NonNull
  public static ActivityProductReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params that suit that parent. false keeps it
    // from attaching here, because attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_product_replace, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call dereferences null.
      parent.addView(root);
    }
    // A layout that lacks any of the expected ids fails here, after inflating but before a binding
    // is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityProductReplaceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // break missingId leaves this block and skips the return, landing on the throw below. id still
    // holds the last id that was tried, which is the one that was not found.
    missingId: {
      // The lookup order decides which id gets reported when several are missing; only the first
      // one in this order is named.
      id = R.id.acs_sales_restriction;
      AppCompatSpinner acsSalesRestriction = rootView.findViewById(id);
      if (acsSalesRestriction == null) {
        break missingId;
      }

      id = R.id.button_add_product;
      Button buttonAddProduct = rootView.findViewById(id);
      if (buttonAddProduct == null) {
        break missingId;
      }

      id = R.id.cardView_replaced_product;
      CardView cardViewReplacedProduct = rootView.findViewById(id);
      if (cardViewReplacedProduct == null) {
        break missingId;
      }

      id = R.id.cv_sale_restriction;
      CardView cvSaleRestriction = rootView.findViewById(id);
      if (cvSaleRestriction == null) {
        break missingId;
      }

      id = R.id.imageView_replaced_product_image;
      ImageView imageViewReplacedProductImage = rootView.findViewById(id);
      if (imageViewReplacedProductImage == null) {
        break missingId;
      }

      id = R.id.linearLayout_replaced_product;
      // findViewById searches rootView and its descendants. The result is cast to RelativeLayout
      // when it is assigned, so a view of another type with this id throws ClassCastException.
      RelativeLayout linearLayoutReplacedProduct = rootView.findViewById(id);
      if (linearLayoutReplacedProduct == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.sc_has_restriction;
      SwitchCompat scHasRestriction = rootView.findViewById(id);
      if (scHasRestriction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sell_quantity_units;
      AppCompatSpinner sellQuantityUnits = rootView.findViewById(id);
      if (sellQuantityUnits == null) {
        break missingId;
      }

      id = R.id.size_edit_text;
      EditText sizeEditText = rootView.findViewById(id);
      if (sizeEditText == null) {
        break missingId;
      }

      id = R.id.size_field_text;
      TextView sizeFieldText = rootView.findViewById(id);
      if (sizeFieldText == null) {
        break missingId;
      }

      id = R.id.textView_replaced_product_format;
      TextView textViewReplacedProductFormat = rootView.findViewById(id);
      if (textViewReplacedProductFormat == null) {
        break missingId;
      }

      id = R.id.textView_replaced_product_name;
      TextView textViewReplacedProductName = rootView.findViewById(id);
      if (textViewReplacedProductName == null) {
        break missingId;
      }

      id = R.id.textView_replaced_product_section_title;
      TextView textViewReplacedProductSectionTitle = rootView.findViewById(id);
      if (textViewReplacedProductSectionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tv_restriction;
      TextView tvRestriction = rootView.findViewById(id);
      if (tvRestriction == null) {
        break missingId;
      }

      id = R.id.tv_restriction_options;
      TextView tvRestrictionOptions = rootView.findViewById(id);
      if (tvRestrictionOptions == null) {
        break missingId;
      }

      id = R.id.tv_sale_restriction_disclaimer;
      TextView tvSaleRestrictionDisclaimer = rootView.findViewById(id);
      if (tvSaleRestrictionDisclaimer == null) {
        break missingId;
      }

      // This cast needs the root passed to bind to be a CoordinatorLayout. Any other root view
      // throws ClassCastException after all nineteen lookups have succeeded.
      return new ActivityProductReplaceBinding((CoordinatorLayout) rootView, acsSalesRestriction,
          buttonAddProduct, cardViewReplacedProduct, cvSaleRestriction, imageViewReplacedProductImage,
          linearLayoutReplacedProduct, nameEditText, scHasRestriction, scrollView,
          sellQuantityUnits, sizeEditText, sizeFieldText, textViewReplacedProductFormat,
          textViewReplacedProductName, textViewReplacedProductSectionTitle, toolbarActionbar,
          tvRestriction, tvRestrictionOptions, tvSaleRestrictionDisclaimer);
    }
    // Only reached through a break. For example, if size_edit_text is absent, id is
    // R.id.size_edit_text and getResourceName returns a name of the form
    // package:id/size_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the fault as a NullPointerException whose message ends with that resource name, so
    // the missing id can be read from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
