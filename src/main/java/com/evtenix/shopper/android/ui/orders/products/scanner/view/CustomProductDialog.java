/*
 * Shows a bottom-anchored dialog for a scanned barcode, with four panels: loading, search, product
 * found and product not found. changeState shows one panel at a time. The host fills the panels
 * through showNotFoundBarcode and showProductModel and handles clicks through the listeners it
 * passes in. A manual barcode search checks the entered code first and then reports it through
 * OnSearchClickListener. Every way of closing the dialog calls OnCloseListener. The binding is
 * created in onCreate, so the public setters and changeState work only after the dialog has been
 * created.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.CustomLayoutProductBinding;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel;
import com.evtenix.shopper.android.utils.BarcodeUtils;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.stfalcon.frescoimageviewer.ImageViewer;

public class CustomProductDialog extends Dialog {
    /**
     * Called on dismiss, on cancel and on the close icon.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public interface OnSearchClickListener {
        void onSearchClick(String code);
    }

    public enum CustomProductDialogState {
        PRODUCT_NOT_FOUND,
        PRODUCT_FOUND,
        SEARCH_BARCODE,
        LOADING
    }

    CustomLayoutProductBinding binding;
    /**
     * One-element array that the full-screen image viewer shows, filled from the product's image
     * URL.
     */
    private String[] productPictures = new String[1];
    /**
     * Visible display frame of the host activity, captured when the dialog is constructed and used
     * to size it.
     */
    private final Rect displayRectangle;
    private final boolean replaceProduct;
    private final OnCloseListener onCloseListener;

    public CustomProductDialog(Context context, boolean replaceProduct, OnCloseListener onCloseListener) {
        super(context);
        displayRectangle = new Rect();
        this.replaceProduct = replaceProduct;
        // The context must be an AppCompatActivity, or this cast throws.
        Window window = ((AppCompatActivity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        this.onCloseListener = onCloseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = CustomLayoutProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FrameLayout linearLayout = (FrameLayout) findViewById(R.id.linearLayout_custom_layout_product);

        // For example, a 1080 px visible width gives a minimum width of 918 px.
        linearLayout.setMinimumWidth((int) (displayRectangle.width() * 0.85f));

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        wlp.gravity = Gravity.BOTTOM;
        // Lifts the dialog off the bottom edge by 10% of the screen height.
        wlp.verticalMargin = 0.1f;
        window.setAttributes(wlp);

        setupDialog();
        setupSearchEditText();
    }

    private void setupDialog() {
        setOnDismissListener(dialog -> {
            // The dismiss and cancel listeners also call dismiss. A dismiss that is already in
            // progress is ignored, so the close callback still runs once per path.
            onCloseListener.onClose();
            dismiss();
        });
        setOnCancelListener(dialog -> {
            onCloseListener.onClose();
            dismiss();
        });
        binding.imageViewCloseDialog.setOnClickListener(view -> {
            onCloseListener.onClose();
            dismiss();
        });
    }

    private void setupSearchEditText() {
        binding.editTextSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Posting delays the keyboard call until the focus change has been applied to the
                // field.
                binding.editTextSearch.post(() -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) binding.editTextSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(binding.editTextSearch,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            } else {
                binding.editTextSearch.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) binding.editTextSearch.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(binding.editTextSearch.getWindowToken(), 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every case sets all four panels, so the one shown never depends on the previous state.
     */
    public void changeState(CustomProductDialogState state) {
        switch (state) {
            case PRODUCT_FOUND:
                binding.linearLayoutLoading.setVisibility(View.GONE);
                binding.linearLayoutSearchProduct.setVisibility(View.GONE);
                binding.linearLayoutProduct.setVisibility(View.VISIBLE);
                binding.linearLayoutProductNotFound.setVisibility(View.GONE);
                break;
            case PRODUCT_NOT_FOUND:
                binding.linearLayoutLoading.setVisibility(View.GONE);
                binding.linearLayoutSearchProduct.setVisibility(View.GONE);
                binding.linearLayoutProduct.setVisibility(View.GONE);
                binding.linearLayoutProductNotFound.setVisibility(View.VISIBLE);
                break;
            case SEARCH_BARCODE:
                binding.linearLayoutLoading.setVisibility(View.GONE);
                binding.linearLayoutSearchProduct.setVisibility(View.VISIBLE);
                binding.linearLayoutProduct.setVisibility(View.GONE);
                binding.linearLayoutProductNotFound.setVisibility(View.GONE);
                // Requesting focus triggers the focus listener, which raises the keyboard.
                openKeypad();
                break;
            case LOADING:
                binding.linearLayoutLoading.setVisibility(View.VISIBLE);
                binding.linearLayoutSearchProduct.setVisibility(View.GONE);
                binding.linearLayoutProduct.setVisibility(View.GONE);
                binding.linearLayoutProductNotFound.setVisibility(View.GONE);
                break;
        }
    }

    private void openKeypad() {
        binding.editTextSearch.requestFocus();
    }

    public void showNotFoundBarcode(String barcode, View.OnClickListener listener) {
        binding.textViewBarcode.setText(barcode);
        // Lets the user switch from the not-found panel to typing a barcode by hand.
        binding.textViewChangeScannedBarcode.setOnClickListener(v -> changeState(CustomProductDialogState.SEARCH_BARCODE));
        binding.textViewInsertProductManually.setOnClickListener(listener);
    }

    public void showProductModel(String barcode, ScannedProductModel product, View.OnClickListener listener) {
        binding.textViewProductBarcode.setText(barcode);

        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources())
                .setPlaceholderImage(R.drawable.image_placeholder)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).build();
        // A null URL gives a null request, and only the placeholder is drawn. Images are decoded
        // at 194 dp square.
        ImageRequest request = product.getImageUrl() == null ? null : ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(product.getImageUrl()))
                .setResizeOptions(new ResizeOptions(Utils.dpToPx(194), Utils.dpToPx(194)))
                .build();

        binding.imageViewProductImage.setHierarchy(hierarchy);

        binding.imageViewProductImage.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(binding.imageViewProductImage.getController())
                .setImageRequest(request)
                .build());

        // Tapping opens the full-screen viewer only when there is a non-empty URL. An empty string
        // still gets a request above, but no viewer.
        if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()) {
            productPictures[0] = product.getImageUrl();
            binding.imageViewProductImage.setOnClickListener(view -> new ImageViewer.Builder<>(getContext(), productPictures)
                    .setStartPosition(0)
                    .show());
        }

        binding.textViewProductName.setText(product.getName());
        // The package line is hidden when the description is null or empty.
        if (TextUtils.isEmpty(product.getPackageDescription())) {
            binding.textViewProductPackage.setVisibility(View.GONE);
        } else {
            binding.textViewProductPackage.setVisibility(View.VISIBLE);
            binding.textViewProductPackage.setText(product.getPackageDescription());
        }
        final String priceText = CurrencyUtilsKt.formatCurrency(product.getPriceAmountResponse(), Injection.getDefaultLocale());
        binding.textViewProductPrice.setText(priceText);

        // In replace mode the add button reads as "use product". Its click listener is the same
        // either way.
        if (replaceProduct) {
            binding.textButtonAddProduct.setText(R.string.USE_PRODUCT_TITLE);
        }

        binding.textButtonAddProduct.setOnClickListener(listener);
    }

    public void setOnSearchListener(OnSearchClickListener onSearchListener) {
        binding.textButtonSearch.setOnClickListener(view -> searchBarcode(onSearchListener));
        // Returns true only for the Done action. Other editor actions fall through to the default
        // handling.
        binding.editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                searchBarcode(onSearchListener);
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Only a barcode that BarcodeUtils accepts reaches the callback. Otherwise an error is shown
     * on the field and the search does not run.
     */
    private void searchBarcode(OnSearchClickListener onSearchListener) {
        String barcode = binding.editTextSearch.getText().toString();
        if (BarcodeUtils.INSTANCE.isValid(barcode)) {
            onSearchListener.onSearchClick(barcode);
        } else {
            binding.editTextSearch.setError(getContext().getResources().getString(R.string.INVALID_BARCODE_MESSAGE));
        }
    }
}
