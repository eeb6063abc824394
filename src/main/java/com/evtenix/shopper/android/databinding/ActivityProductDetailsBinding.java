/*
 * Holds typed references to thirty-one views of the product details screen layout, so callers can
 * use them without their own lookups. Both inflate overloads build
 * R.layout.activity_product_details and hand its root to bind. bind finds each view by ID, wraps
 * the separator's root in its own ViewHorizontalLineBinding, and passes everything to the private
 * constructor. So a binding comes only from inflate or bind, and only once every required view has
 * been found; otherwise bind throws, naming the first ID it could not resolve.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.picking.components.LabelView;
import com.evtenix.shopper.android.picking.components.RowActionButtonView;
import com.evtenix.shopper.android.picking.itemfields.components.ProductRow;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so a binding never changes which views it points to.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout, kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RowActionButtonView barcodeButton;

  @NonNull
  public final MaterialTextView barcodeTextLabel;

  /**
   * A ConstraintLayout Guideline draws nothing itself; other views in the layout can be
   * constrained to its position.
   */
  @NonNull
  public final Guideline buttonsGuide;

  @NonNull
  public final Button findProductButton;

  /**
   * Declared as a plain View because bind looks it up as View, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View idMarginView;

  @NonNull
  public final RowActionButtonView instructionsButton;

  @NonNull
  public final LabelView itemLabel;

  @NonNull
  public final MaterialTextView labelOriginalProductPrice;

  @NonNull
  public final MaterialTextView labelOriginalProductQuantityFound;

  @NonNull
  public final ConstraintLayout orderMainContainer;

  @NonNull
  public final LinearLayout orderRowItems;

  @NonNull
  public final AppCompatImageButton originalProductImage;

  @NonNull
  public final MaterialTextView originalProductNameBrand;

  @NonNull
  public final MaterialTextView originalProductPackage;

  @NonNull
  public final MaterialTextView originalProductPrice;

  @NonNull
  public final MaterialTextView originalProductQuantityFound;

  @NonNull
  public final LinearLayout productConsiderationsLayout;

  @NonNull
  public final NestedScrollView productDetailsForm;

  /**
   * A ConstraintLayout Group draws nothing and holds no children; setting its visibility applies
   * to the views it references, so a whole section can be shown or hidden with one call.
   */
  @NonNull
  public final Group productDetailsGroup;

  @NonNull
  public final Guideline productDetailsGuideline;

  @NonNull
  public final RecyclerView productFeaturesLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final Button replaceProductButton;

  @NonNull
  public final ProductRow replacingProduct;

  /**
   * Also a Group rather than a ViewGroup, so it holds no children; its visibility setting is
   * applied to the views it references.
   */
  @NonNull
  public final Group replacingProductContainer;

  @NonNull
  public final LabelView replacingProductLabel;

  /**
   * Not a view but a nested binding: bind finds the view with R.id.replacing_product_separator and
   * passes it to ViewHorizontalLineBinding.bind, so the views under it are reached through this
   * object.
   */
  @NonNull
  public final ViewHorizontalLineBinding replacingProductSeparator;

  @NonNull
  public final LinearLayout singleBarcodeContainer;

  @NonNull
  public final MaterialTextView singleBarcodeText;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found before it is stored here.
   */
  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RowActionButtonView barcodeButton, @NonNull MaterialTextView barcodeTextLabel,
      @NonNull Guideline buttonsGuide, @NonNull Button findProductButton,
      @NonNull View idMarginView, @NonNull RowActionButtonView instructionsButton,
      @NonNull LabelView itemLabel, @NonNull MaterialTextView labelOriginalProductPrice,
      @NonNull MaterialTextView labelOriginalProductQuantityFound,
      @NonNull ConstraintLayout orderMainContainer, @NonNull LinearLayout orderRowItems,
      @NonNull AppCompatImageButton originalProductImage,
      @NonNull MaterialTextView originalProductNameBrand,
      @NonNull MaterialTextView originalProductPackage,
      @NonNull MaterialTextView originalProductPrice,
      @NonNull MaterialTextView originalProductQuantityFound,
      @NonNull LinearLayout productConsiderationsLayout,
      @NonNull NestedScrollView productDetailsForm, @NonNull Group productDetailsGroup,
      @NonNull Guideline productDetailsGuideline, @NonNull RecyclerView productFeaturesLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout quantityContainer,
      @NonNull Button replaceProductButton, @NonNull ProductRow replacingProduct,
      @NonNull Group replacingProductContainer, @NonNull LabelView replacingProductLabel,
      @NonNull ViewHorizontalLineBinding replacingProductSeparator,
      @NonNull LinearLayout singleBarcodeContainer, @NonNull MaterialTextView singleBarcodeText,
      @NonNull MaterialToolbar toolbarActionbar) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.barcodeTextLabel = barcodeTextLabel;
    this.buttonsGuide = buttonsGuide;
    this.findProductButton = findProductButton;
    this.idMarginView = idMarginView;
    this.instructionsButton = instructionsButton;
    this.itemLabel = itemLabel;
    this.labelOriginalProductPrice = labelOriginalProductPrice;
    this.labelOriginalProductQuantityFound = labelOriginalProductQuantityFound;
    this.orderMainContainer = orderMainContainer;
    this.orderRowItems = orderRowItems;
    this.originalProductImage = originalProductImage;
    this.originalProductNameBrand = originalProductNameBrand;
    this.originalProductPackage = originalProductPackage;
    this.originalProductPrice = originalProductPrice;
    this.originalProductQuantityFound = originalProductQuantityFound;
    this.productConsiderationsLayout = productConsiderationsLayout;
    this.productDetailsForm = productDetailsForm;
    this.productDetailsGroup = productDetailsGroup;
    this.productDetailsGuideline = productDetailsGuideline;
    this.productFeaturesLayout = productFeaturesLayout;
    this.progressBar = progressBar;
    this.quantityContainer = quantityContainer;
    this.replaceProductButton = replaceProductButton;
    this.replacingProduct = replacingProduct;
    this.replacingProductContainer = replacingProductContainer;
    this.replacingProductLabel = replacingProductLabel;
    this.replacingProductSeparator = replacingProductSeparator;
    this.singleBarcodeContainer = singleBarcodeContainer;
    this.singleBarcodeText = singleBarcodeText;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Returns the top-level ConstraintLayout of the inflated layout, the view to put on screen, for
   * example with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent until something adds it to one.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code then calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent while leaving the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding refers to the same views that were just added to
    // parent.
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_product_details layout. rootView must itself be a
   * ConstraintLayout, because the constructor call casts it, and each required ID must resolve
   * somewhere in its tree.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the ID that failed. The code after the block runs only after a break,
    // because the block ends by returning.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if barcode_button and
      // toolbar_actionbar were both absent, only barcode_button would be reported.
      id = R.id.barcode_button;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. The result is cast to the declared type, so a view with the right ID but the wrong
      // class throws ClassCastException instead.
      RowActionButtonView barcodeButton = rootView.findViewById(id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.barcode_text_label;
      MaterialTextView barcodeTextLabel = rootView.findViewById(id);
      if (barcodeTextLabel == null) {
        break missingId;
      }

      id = R.id.buttons_guide;
      Guideline buttonsGuide = rootView.findViewById(id);
      if (buttonsGuide == null) {
        break missingId;
      }

      id = R.id.find_product_button;
      Button findProductButton = rootView.findViewById(id);
      if (findProductButton == null) {
        break missingId;
      }

      id = R.id.id_margin_view;
      View idMarginView = rootView.findViewById(id);
      if (idMarginView == null) {
        break missingId;
      }

      id = R.id.instructions_button;
      RowActionButtonView instructionsButton = rootView.findViewById(id);
      if (instructionsButton == null) {
        break missingId;
      }

      id = R.id.item_label;
      LabelView itemLabel = rootView.findViewById(id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.label_original_product_price;
      MaterialTextView labelOriginalProductPrice = rootView.findViewById(id);
      if (labelOriginalProductPrice == null) {
        break missingId;
      }

      id = R.id.label_original_product_quantity_found;
      MaterialTextView labelOriginalProductQuantityFound = rootView.findViewById(id);
      if (labelOriginalProductQuantityFound == null) {
        break missingId;
      }

      id = R.id.order_main_container;
      ConstraintLayout orderMainContainer = rootView.findViewById(id);
      if (orderMainContainer == null) {
        break missingId;
      }

      id = R.id.order_row_items;
      LinearLayout orderRowItems = rootView.findViewById(id);
      if (orderRowItems == null) {
        break missingId;
      }

      id = R.id.original_product_image;
      AppCompatImageButton originalProductImage = rootView.findViewById(id);
      if (originalProductImage == null) {
        break missingId;
      }

      id = R.id.original_product_name_brand;
      MaterialTextView originalProductNameBrand = rootView.findViewById(id);
      if (originalProductNameBrand == null) {
        break missingId;
      }

      id = R.id.original_product_package;
      MaterialTextView originalProductPackage = rootView.findViewById(id);
      if (originalProductPackage == null) {
        break missingId;
      }

      id = R.id.original_product_price;
      MaterialTextView originalProductPrice = rootView.findViewById(id);
      if (originalProductPrice == null) {
        break missingId;
      }

      id = R.id.original_product_quantity_found;
      MaterialTextView originalProductQuantityFound = rootView.findViewById(id);
      if (originalProductQuantityFound == null) {
        break missingId;
      }

      id = R.id.product_considerations_layout;
      LinearLayout productConsiderationsLayout = rootView.findViewById(id);
      if (productConsiderationsLayout == null) {
        break missingId;
      }

      id = R.id.product_details_form;
      NestedScrollView productDetailsForm = rootView.findViewById(id);
      if (productDetailsForm == null) {
        break missingId;
      }

      id = R.id.product_details_group;
      Group productDetailsGroup = rootView.findViewById(id);
      if (productDetailsGroup == null) {
        break missingId;
      }

      id = R.id.product_details_guideline;
      Guideline productDetailsGuideline = rootView.findViewById(id);
      if (productDetailsGuideline == null) {
        break missingId;
      }

      id = R.id.product_features_layout;
      RecyclerView productFeaturesLayout = rootView.findViewById(id);
      if (productFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      LinearLayout quantityContainer = rootView.findViewById(id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.replace_product_button;
      Button replaceProductButton = rootView.findViewById(id);
      if (replaceProductButton == null) {
        break missingId;
      }

      id = R.id.replacing_product;
      ProductRow replacingProduct = rootView.findViewById(id);
      if (replacingProduct == null) {
        break missingId;
      }

      id = R.id.replacing_product_container;
      Group replacingProductContainer = rootView.findViewById(id);
      if (replacingProductContainer == null) {
        break missingId;
      }

      id = R.id.replacing_product_label;
      LabelView replacingProductLabel = rootView.findViewById(id);
      if (replacingProductLabel == null) {
        break missingId;
      }

      id = R.id.replacing_product_separator;
      // Looked up as a plain View because it is handed on to ViewHorizontalLineBinding.bind, which
      // binds the views under it.
      View replacingProductSeparator = rootView.findViewById(id);
      if (replacingProductSeparator == null) {
        break missingId;
      }
      // If this nested bind throws, that exception leaves the method directly and bypasses the
      // missingId message below.
      ViewHorizontalLineBinding binding_replacingProductSeparator = ViewHorizontalLineBinding.bind(replacingProductSeparator);

      id = R.id.single_barcode_container;
      LinearLayout singleBarcodeContainer = rootView.findViewById(id);
      if (singleBarcodeContainer == null) {
        break missingId;
      }

      id = R.id.single_barcode_text;
      MaterialTextView singleBarcodeText = rootView.findViewById(id);
      if (singleBarcodeText == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      MaterialToolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeeded. The cast throws ClassCastException
      // unless the root itself is a ConstraintLayout.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, barcodeButton,
          barcodeTextLabel, buttonsGuide, findProductButton, idMarginView, instructionsButton,
          itemLabel, labelOriginalProductPrice, labelOriginalProductQuantityFound,
          orderMainContainer, orderRowItems, originalProductImage, originalProductNameBrand,
          originalProductPackage, originalProductPrice, originalProductQuantityFound,
          productConsiderationsLayout, productDetailsForm, productDetailsGroup,
          productDetailsGuideline, productFeaturesLayout, progressBar, quantityContainer,
          replaceProductButton, replacingProduct, replacingProductContainer, replacingProductLabel,
          binding_replacingProductSeparator, singleBarcodeContainer, singleBarcodeText,
          toolbarActionbar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, rather than later when a null field
    // would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
