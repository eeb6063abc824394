/*
 * Binds the custom_layout_product layout, whose root is a FrameLayout holding a search area, a
 * loading area, a product details area and a not-found area, each with its own views. inflate
 * loads the layout and hands the root to bind. bind resolves every child by id in a fixed order
 * and returns a binding only when all of them exist. The root is also exposed under a field of its
 * own, so one object is reachable through two members.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CustomLayoutProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView imageViewCloseDialog;

    /**
     * Typed as SimpleDraweeView from the Fresco library, so the view with this id must be that
     * class or a subclass for bind to succeed.
     */
    @NonNull
    public final SimpleDraweeView imageViewProductImage;

    /**
     * Holds the root FrameLayout itself, not a child. It is the same instance that getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout linearLayoutCustomLayoutProduct;

    @NonNull
    public final LinearLayout linearLayoutLoading;

    @NonNull
    public final LinearLayout linearLayoutProduct;

    @NonNull
    public final LinearLayout linearLayoutProductNotFound;

    @NonNull
    public final LinearLayout linearLayoutSearchProduct;

    @NonNull
    public final TextView textButtonAddProduct;

    @NonNull
    public final TextView textButtonSearch;

    @NonNull
    public final TextView textViewBarcode;

    @NonNull
    public final TextView textViewChangeScannedBarcode;

    @NonNull
    public final TextView textViewInsertProductManually;

    @NonNull
    public final TextView textViewProductBarcode;

    @NonNull
    public final TextView textViewProductName;

    @NonNull
    public final TextView textViewProductPackage;

    @NonNull
    public final TextView textViewProductPrice;

    /**
     * Private and called only from bind. Each view argument is either a checked lookup result or
     * the root cast, so no field is null. The argument order must match the field order.
     */
    private CustomLayoutProductBinding(@NonNull FrameLayout rootView, @NonNull EditText editTextSearch, @NonNull ImageView imageViewCloseDialog, @NonNull SimpleDraweeView imageViewProductImage, @NonNull FrameLayout linearLayoutCustomLayoutProduct, @NonNull LinearLayout linearLayoutLoading, @NonNull LinearLayout linearLayoutProduct, @NonNull LinearLayout linearLayoutProductNotFound, @NonNull LinearLayout linearLayoutSearchProduct, @NonNull TextView textButtonAddProduct, @NonNull TextView textButtonSearch, @NonNull TextView textViewBarcode, @NonNull TextView textViewChangeScannedBarcode, @NonNull TextView textViewInsertProductManually, @NonNull TextView textViewProductBarcode, @NonNull TextView textViewProductName, @NonNull TextView textViewProductPackage, @NonNull TextView textViewProductPrice) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.imageViewCloseDialog = imageViewCloseDialog;
        this.imageViewProductImage = imageViewProductImage;
        this.linearLayoutCustomLayoutProduct = linearLayoutCustomLayoutProduct;
        this.linearLayoutLoading = linearLayoutLoading;
        this.linearLayoutProduct = linearLayoutProduct;
        this.linearLayoutProductNotFound = linearLayoutProductNotFound;
        this.linearLayoutSearchProduct = linearLayoutSearchProduct;
        this.textButtonAddProduct = textButtonAddProduct;
        this.textButtonSearch = textButtonSearch;
        this.textViewBarcode = textViewBarcode;
        this.textViewChangeScannedBarcode = textViewChangeScannedBarcode;
        this.textViewInsertProductManually = textViewInsertProductManually;
        this.textViewProductBarcode = textViewProductBarcode;
        this.textViewProductName = textViewProductName;
        this.textViewProductPackage = textViewProductPackage;
        this.textViewProductPrice = textViewProductPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLayoutProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. The manual addView that follows means parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.custom_layout_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLayoutProductBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Every lookup sets id first, so a break at any check leaves id naming the view that
        // failed. The checks run top to bottom, and the first missing view ends the search.
        missingId: {
            id = R.id.editText_search;
            // A view with this id that is not an EditText throws ClassCastException at this
            // assignment instead of being reported as missing.
            EditText editTextSearch = rootView.findViewById(id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.imageView_close_dialog;
            ImageView imageViewCloseDialog = rootView.findViewById(id);
            if (imageViewCloseDialog == null) {
                break missingId;
            }

            id = R.id.imageView_product_image;
            SimpleDraweeView imageViewProductImage = rootView.findViewById(id);
            if (imageViewProductImage == null) {
                break missingId;
            }

            // The root is not searched, so this step cannot break. It throws ClassCastException if
            // the root is not a FrameLayout, and id stays at R.id.imageView_product_image, which
            // is harmless because no break follows.
            FrameLayout linearLayoutCustomLayoutProduct = (FrameLayout) rootView;

            // The four container lookups (loading, product, not found, search) come before any
            // TextView lookup, so a missing container is reported ahead of a missing text view.
            id = R.id.linearLayout_loading;
            LinearLayout linearLayoutLoading = rootView.findViewById(id);
            if (linearLayoutLoading == null) {
                break missingId;
            }

            id = R.id.linearLayout_product;
            LinearLayout linearLayoutProduct = rootView.findViewById(id);
            if (linearLayoutProduct == null) {
                break missingId;
            }

            id = R.id.linearLayout_product_not_found;
            LinearLayout linearLayoutProductNotFound = rootView.findViewById(id);
            if (linearLayoutProductNotFound == null) {
                break missingId;
            }

            id = R.id.linearLayout_search_product;
            LinearLayout linearLayoutSearchProduct = rootView.findViewById(id);
            if (linearLayoutSearchProduct == null) {
                break missingId;
            }

            id = R.id.textButton_add_product;
            TextView textButtonAddProduct = rootView.findViewById(id);
            if (textButtonAddProduct == null) {
                break missingId;
            }

            id = R.id.textButton_search;
            TextView textButtonSearch = rootView.findViewById(id);
            if (textButtonSearch == null) {
                break missingId;
            }

            id = R.id.textView_barcode;
            TextView textViewBarcode = rootView.findViewById(id);
            if (textViewBarcode == null) {
                break missingId;
            }

            id = R.id.textView_change_scanned_barcode;
            TextView textViewChangeScannedBarcode = rootView.findViewById(id);
            if (textViewChangeScannedBarcode == null) {
                break missingId;
            }

            id = R.id.textView_insert_product_manually;
            TextView textViewInsertProductManually = rootView.findViewById(id);
            if (textViewInsertProductManually == null) {
                break missingId;
            }

            id = R.id.textView_product_barcode;
            TextView textViewProductBarcode = rootView.findViewById(id);
            if (textViewProductBarcode == null) {
                break missingId;
            }

            id = R.id.textView_product_name;
            TextView textViewProductName = rootView.findViewById(id);
            if (textViewProductName == null) {
                break missingId;
            }

            id = R.id.textView_product_package;
            TextView textViewProductPackage = rootView.findViewById(id);
            if (textViewProductPackage == null) {
                break missingId;
            }

            id = R.id.textView_product_price;
            TextView textViewProductPrice = rootView.findViewById(id);
            if (textViewProductPrice == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root is passed twice: as
            // rootView and as linearLayoutCustomLayoutProduct.
            return new CustomLayoutProductBinding((FrameLayout) rootView, editTextSearch,
                    imageViewCloseDialog, imageViewProductImage, linearLayoutCustomLayoutProduct,
                    linearLayoutLoading, linearLayoutProduct, linearLayoutProductNotFound,
                    linearLayoutSearchProduct, textButtonAddProduct, textButtonSearch,
                    textViewBarcode, textViewChangeScannedBarcode, textViewInsertProductManually,
                    textViewProductBarcode, textViewProductName, textViewProductPackage,
                    textViewProductPrice);
        }
        // Example: the containers and textButton_add_product are found but textButton_search is
        // not. The break happens with id equal to R.id.textButton_search, so that name appears in
        // the message and none of the later TextViews are searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
