/*
 * Lets the user pick products from an order to attach to an issue report. The arguments supply an
 * order id and/or order UUID, plus the IssueModel under "issue". loadContent asks the presenter
 * for products for each key that is present, and the presenter drives showLoading, showProducts,
 * hideLoading and showErrorMessage. The placeholder is preset as a networking error, and its
 * button retries the load. The Done button wraps the selected products and passes them, with the
 * issue, to IssueActivity.showProductIssueForm, or shows an alert when nothing is selected.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentProductListBinding;
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.ProductIssueContract;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter.SelectableProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ProductIssueFragment extends Fragment implements ProductIssueContract.View, View.OnClickListener {

    /**
     * Keys read by retrieveArguments; whichever of the two is non-null decides which presenter
     * load runs.
     */
    public static final String ARGUMENT_ORDER_ID = "order_id";
    public static final String ARGUMENT_ORDER_UUID = "order_uuid";

    private FragmentProductListBinding binding;
    private SelectableProductAdapter productAdapter;
    private ProductIssueContract.Presenter presenter;
    private String orderId;
    private String orderUuid;
    private IssueModel issueModel;
    public static final String TAG_PRODUCT_ISSUE_FRAGMENT = "product_issue_fragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onViewCreated triggers the first load.
        this.presenter = ProductIssueContract.Presenter.Factory.create(this);
    }

    /**
     * The "issue" key matches the one IssueCategoryActivity uses when it starts IssueActivity with
     * an IssueModel.
     */
    private void retrieveArguments(Bundle bundle) {
        orderId = bundle.getString(ARGUMENT_ORDER_ID);
        orderUuid = bundle.getString(ARGUMENT_ORDER_UUID);
        issueModel = Parcels.unwrap(bundle.getParcelable("issue"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // Arguments take precedence; saved state is read only when the fragment has no arguments.
        if (bundle != null) {
            retrieveArguments(bundle);
        } else if (savedInstanceState != null) {
            retrieveArguments(savedInstanceState);
        }

        productAdapter = new SelectableProductAdapter(getContext());
        binding.componentProductList.recyclerViewProducts.setAdapter(productAdapter);
        binding.componentProductList.recyclerViewProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.componentProductList.recyclerViewProducts.setHasFixedSize(true);
        // Turns off nested scrolling on the RecyclerView, so it does not take part in nested
        // scrolling with an enclosing scrolling parent.
        binding.componentProductList.recyclerViewProducts.setNestedScrollingEnabled(false);

        // The placeholder is shown only by showErrorMessage, so its texts are fixed to the
        // networking error here.
        binding.layoutPlaceholderInstructions.textParagraphPlaceholder.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderInstructions.textParagraphPlaceholder.setText(R.string.NETWORKING_ERROR_MESSAGE);

        binding.layoutPlaceholderInstructions.textTitlePlaceholder.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderInstructions.textTitlePlaceholder.setText(R.string.NETWORKING_ERROR_TITLE);

        binding.buttonDone.setOnClickListener(this);
        // Retry simply repeats the same loadContent call with the stored id and UUID.
        binding.layoutPlaceholderInstructions.buttonPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContent();
            }
        });
        loadContent();
    }

    private void loadContent() {
        // The checks are independent: if both id and UUID are set, both presenter loads run. If
        // neither is set, nothing loads and the view stays in its initial state.
        if (orderId != null) {
            presenter.onLoadContent(orderId);
        }
        if (orderUuid != null) {
            presenter.onLoadContentWithOrderUuid(orderUuid);
        }
    }

    @Override
    public void showLoading() {
        binding.progressBarLoading.setVisibility(View.VISIBLE);
        binding.containerViewProducts.setVisibility(View.GONE);
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProducts(List<ProductModel> productModels) {
        // Only replaces the adapter's data; hideLoading is what makes the list container visible.
        productAdapter.setProductModelList(productModels);
    }

    @Override
    public void hideLoading() {
        binding.progressBarLoading.setVisibility(View.GONE);
        binding.containerViewProducts.setVisibility(View.VISIBLE);
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage() {
        binding.progressBarLoading.setVisibility(View.GONE);
        binding.containerViewProducts.setVisibility(View.GONE);
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_done) {
            // The selection is read from the adapter at tap time, so it reflects whatever is
            // checked when Done is pressed.
            if (productAdapter.getSelectedProductModels().size() > 0) {
                // Each ProductModel is wrapped with Parcels, so the list can travel as Parcelables
                // to IssueActivity.
                ArrayList<Parcelable> products = new ArrayList<>();
                for (ProductModel productModel : productAdapter.getSelectedProductModels()) {
                    products.add(Parcels.wrap(productModel));
                }
                ((IssueActivity) getActivity()).showProductIssueForm(products, issueModel);
            } else if (getContext() != null) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.EMPTY_SELECTED_PRODUCT_MESSAGE)
                        .setTitle(R.string.EMPTY_SELECTED_PRODUCT_TITLE)
                        .create().show();
            }
        }
    }
}
