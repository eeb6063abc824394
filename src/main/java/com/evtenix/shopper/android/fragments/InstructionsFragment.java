/*
 * The fragment lists the instructions stored for one order, narrowed by order type and product
 * identifier, and pairs each product instruction with a product summary built from the order's
 * local product rows. newInstance packs the arguments and onCreate reads them back. onCreateView
 * builds the adapter from the content provider and wires pull-to-refresh and an event-bus
 * listener. A refresh fetches instructions by order UUID, hands them to
 * OrderInstructionTransaction for storage, then rebuilds and swaps the adapter and marks unseen
 * instructions as seen. The bus listener is registered only from onResume to onPause and starts
 * the same refresh when its own order reports new instructions.
 */
package com.evtenix.shopper.android.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtenix.shopper.android.adapters.InstructionsAdapter;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.FragmentInstructionsBinding;
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent;
import com.evtenix.shopper.android.entity.orders.ProductBrief;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.entity.responses.InstructionsWrapper;
import com.evtenix.shopper.android.entity.responses.ProductDetails;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.model.OrderInstructionTransaction;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.sql.Product;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InstructionsFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ORDER_ID = "order_id";
    private static final String PRODUCT_ID = "product_id";
    private static final String ORDER_TYPE = "order_type";
    /**
     * Local order id, used as the value for both the "id = ?" and "order_id = ?" queries below.
     */
    String orderId;
    OrderTypes orderType;
    String productIdentifier;

    protected Object busOrderEventListener;
    private FragmentInstructionsBinding binding;
    private InstructionsAdapter instructionsAdapter;

    public InstructionsAdapter getInstructionsAdapter() {
        return instructionsAdapter;
    }

    public static InstructionsFragment newInstance(String orderId,
                                                   String productId,
                                                   OrderTypes orderTypes) {
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        args.putString(PRODUCT_ID, productId);
        // The enum is stored by name so onCreate can rebuild it with valueOf; a null orderTypes
        // fails here with a NullPointerException.
        args.putString(ORDER_TYPE, orderTypes.name());
        InstructionsFragment fragment = new InstructionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getString(ORDER_ID);
        productIdentifier = getArguments().getString(PRODUCT_ID);
        // valueOf throws IllegalArgumentException for an unknown name, which cannot happen when
        // the arguments come from newInstance.
        orderType = OrderTypes.valueOf(getArguments().getString(ORDER_TYPE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means bus events only reach the fragment
        // while it is in the foreground.
        BusStation.getBus().register(busOrderEventListener);
        // Runs on every resume, so instructions that arrived while the screen was away are marked
        // seen as soon as it returns.
        markInstructionsSeen();
    }

    @Override
    public void onPause() {
        BusStation.getBus().unregister(busOrderEventListener);
        super.onPause();
    }

    private void initializeBusOrderListener() {
        busOrderEventListener = new Object() {
            @Subscribe
            public void onReceiveInstructionEvent(InstructionMessageEvent event) {
                // Events for any other order are ignored, as are events that stored no
                // instructions.
                boolean isTheSameOrder =
                        OrderRepository.checkIfTheContextIsFromTheSameOrder(orderId, event.getOrderUUID());
                boolean thereIsNewInstruction = isTheSameOrder
                        && event.getNewInstructionsStored() > 0;
                if (thereIsNewInstruction) {
                    OrderStatuses orderStatus = OrderRepository
                            .getInstance()
                            .getOrderStatus(event.getOrderUUID());
                    // A second check against the stored instructions for this order's current
                    // status; a refresh starts only when it reports a positive count.
                    if (OrderInstruction.existsNewInstructions
                            (event.getOrderUUID(), orderStatus) > 0) {
                        // The spinner is shown before the network call and cleared by either the
                        // success command or the failure callback.
                        InstructionsFragment.this
                                .binding.instructionsSwipeRefresh.setRefreshing(true);
                        refreshInstructions();
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentInstructionsBinding.inflate(inflater);

        binding.instructionsRecyclerView.setHasFixedSize(true);
        // The first list comes only from locally stored instructions; no server call is made until
        // a refresh.
        instructionsAdapter = new InstructionsAdapter(
                OrderInstruction.getInstructions(
                        Injection.getContentResolverWrapper(),
                        orderId,
                        orderType, productIdentifier),
                getRelatedProducts()
        );
        binding.instructionsRecyclerView.setAdapter(instructionsAdapter);
        binding.instructionsRecyclerView.setLayoutManager(
                new LinearLayoutManager(container.getContext())
        );
        binding.instructionsSwipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshInstructions();
                    }
                }
        );
        // Created here rather than in onCreate, but still before onResume, which registers it.
        initializeBusOrderListener();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Walks the adapter's current list; each UNSEEN instruction is switched to SEEN and saved on
     * its own, and instructions that are already SEEN are left untouched.
     */
    private void markInstructionsSeen() {
        for (OrderInstruction orderInstruction : instructionsAdapter.getInstructions()) {
            if (orderInstruction.getStatus() == InstructionStatus.UNSEEN) {
                orderInstruction.setStatus(InstructionStatus.SEEN);
                orderInstruction.save();
            }
        }
    }

    /**
     * Server refresh path: resolve the order UUID, fetch the instructions, store them, then
     * rebuild the list from the store.
     */
    private void refreshInstructions() {
        // The server is addressed by UUID while local queries use orderId; if the order row is
        // missing this is an empty string.
        final String orderUUID = getUUID();
        RestApi.getOrderInstructions(orderUUID, new Callback<InstructionsWrapper>() {
            @Override
            public void success(InstructionsWrapper instructionsWrapper, Response response) {
                // The command is handed to the transaction that stores the fetched list; its
                // execute reloads the instructions from the store so the list includes the newly
                // stored rows.
                new OrderInstructionTransaction(new OrderInstructionTransaction.Command() {
                    @Override
                    public void execute(int operationId) {
                        instructionsAdapter = new InstructionsAdapter(
                                OrderInstruction.getInstructions(
                                        Injection.getContentResolverWrapper(),
                                        orderId,
                                        orderType,
                                        productIdentifier
                                ), getRelatedProducts());
                        // Passing false keeps the existing item views instead of recycling them
                        // all at once, so the swap does not clear the screen before new rows bind.
                        binding.instructionsRecyclerView
                                .swapAdapter(instructionsAdapter, false);
                        // The new adapter holds newly loaded instruction objects, so newly stored
                        // UNSEEN ones must be marked again here.
                        markInstructionsSeen();
                        binding.instructionsSwipeRefresh.setRefreshing(false);
                    }
                }).storeOrderInstructions(
                        orderUUID,
                        instructionsWrapper.getOrderInstructionList());
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the spinner is stopped; the current list stays as it was.
                binding.instructionsSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Maps the local order id to its uuid column, returning an empty string when the cursor is
     * null or has no row.
     */
    private String getUUID() {
        String uuid = "";
        String[] projection = {"uuid"};

        String[] argsSelection = {
                String.valueOf(orderId)
        };

        Cursor cursor = Injection.getContentResolverWrapper().query(
                Order.CONTENT_URI, projection, "id = ?", argsSelection, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read.
                uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return uuid;
    }

    /**
     * Builds a map from product id (as a string) to a ProductBrief, holding only products of this
     * order that at least one product instruction refers to.
     */
    private Map<String, ProductBrief> getRelatedProducts() {
        Map<String, ProductBrief> products = new HashMap<String, ProductBrief>();

        String[] argsSelection = {
                orderId
        };

        Cursor cursor = Injection.getContentResolverWrapper().query(
                Product.CONTENT_URI, null, "order_id = ?", argsSelection, null);

        if (cursor != null) {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                // The product_details column holds JSON, which Gson parses into ProductDetails.
                ProductDetails productDetails = gson.fromJson(
                        cursor.getString(cursor.getColumnIndex("product_details")),
                        ProductDetails.class
                );

                // The instruction list is queried again for every product row, so an order with N
                // products loads it N times.
                for (OrderInstruction orderInstructions : OrderInstruction.getInstructions(
                        Injection.getContentResolverWrapper(), orderId,
                        orderType,
                        productIdentifier
                )) {
                    // Matches on text: a product with id 42 matches an instruction whose product
                    // identifier is "42".
                    if (orderInstructions instanceof OrderProductInstruction &&
                            ((OrderProductInstruction) orderInstructions)
                                    .getProductIdentifier().equals(
                                    String.valueOf(productDetails.getId()))) {

                        // Shopper price first, branch price as fallback
                        Double productPrice = null;
                        if (!cursor.isNull(cursor.getColumnIndex("shopper_price"))) {
                            productPrice = cursor.getDouble(cursor.getColumnIndex(
                                    "shopper_price"));
                        }
                        String currency = cursor.getString(
                                cursor.getColumnIndex("shopper_price_currency")
                        );
                        // With no shopper price, both amount and currency come from the branch
                        // columns; for example a NULL shopper_price and a branch_price of 3.5 give
                        // 3.5 in the branch currency.
                        if (productPrice == null) {
                            productPrice = cursor.getDouble(
                                    cursor.getColumnIndex("branch_price")
                            );
                            currency = cursor.getString(
                                    cursor.getColumnIndex("branch_price_currency")
                            );
                        }
                        String productFormattedPrice = CurrencyUtilsKt.formatCurrency(
                                new AmountResponse(productPrice, currency),
                                Injection.getDefaultLocale()
                        );
                        ProductBrief productModel = new ProductBrief(
                                productDetails.getName(),
                                productFormattedPrice,
                                productDetails.getImgUrl()
                        );

                        // Several matching instructions for one product write the same key, so the
                        // map keeps one entry per product.
                        products.put(String.valueOf(productDetails.getId()), productModel);
                    }
                }
            }
            cursor.close();
        }

        return products;
    }
}
