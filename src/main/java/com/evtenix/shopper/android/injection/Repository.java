/*
 * Reads order, sampling, bag, product-issue and contact data from local content providers through
 * a ContentResolverWrapper, and calls REST endpoints to accept orders, fetch summaries, finish
 * deliveries, request calls and obtain Firebase tokens. Most results go back through small handler
 * interfaces declared inside the class; a few methods instead return a value or Cursor, or only
 * write. Local rows are keyed by the order id, and product-issue and bag rows also carry the order
 * uuid, which getUUID looks up on each call. Bags are read from the bags table and, when that is
 * empty, copied once from the JSON bags column of the picking order row, so later updates and
 * request building read the bags table.
 */
package com.evtenix.shopper.android.injection;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.requests.BagRequest;
import com.evtenix.shopper.android.entity.responses.APIErrorResponse;
import com.evtenix.shopper.android.entity.responses.Bag;
import com.evtenix.shopper.android.entity.responses.Iconset;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse;
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails;
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails;
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.evtenix.shopper.android.enums.CallOptions;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.error.UserErrorContainer;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.sql.BagsSchema;
import com.evtenix.shopper.android.sql.Instruction;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.sql.ProductIssueSchema;
import com.evtenix.shopper.android.sql.Receipt;
import com.evtenix.shopper.android.sql.SampleRejectDataModel;
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel;
import com.evtenix.shopper.android.ui.orders.background.model.StoreBranchModel;
import com.evtenix.shopper.android.ui.sampling.model.SampleRejectReasonModel;
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel;
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue;
import com.evtenix.shopper.android.utils.ErrorUtils;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Repository {

    private static final String TAG = "Repository";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile Repository instance = null;
    /**
     * Set once when the single instance is constructed; some methods use this field while others
     * fetch a wrapper from Injection on every call.
     */
    private ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();

    private Repository() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, stops two racing threads from each building one.
     */
    public static Repository getInstance() {
        if (instance == null) {
            synchronized (Repository.class) {
                if (instance == null) {
                    instance = new Repository();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the order id, the location's latitude, longitude and accuracy, and the branch id, then
     * reports through the handler from the network callback. lastLocation must not be null,
     * because its getters run before the request is made.
     */
    public void acceptPickingOrder(String orderId,
                                   Location lastLocation,
                                   Long branchId,
                                   final OrderResponseHandler handler) {

        Log.d(TAG, "acceptPickingOrder() called with: orderId = [" + orderId + "], lastLocation = [" + lastLocation + "], branchId = [" + branchId + "], handler = [" + handler + "]");
        OrderInstructionDataSource.pickingAccepted(orderId, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAccuracy(), branchId, new OrderCallback<PickingAcceptedDetails>(null) {
            @Override
            public void success(PickingAcceptedDetails pickingAcceptedDetails, Response response) {
                // A non-null body yields a new OrderModel with none of the accepted details copied
                // into it; a null body gives the handler null instead.
                if (pickingAcceptedDetails != null){
                    OrderModel orderModel = new OrderModel();
                    handler.handleOrderModel(orderModel);
                } else {
                    handler.handleOrderModel(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // ErrorFactory turns the RetrofitError into a container, and only its UserError
                // reaches the handler.
                UserErrorContainer container = ErrorFactory.make(error);
                handler.handleError(container.getUserError());
            }
        });
    }

    /**
     * Same flow as acceptPickingOrder but without a branch id; the handler gets an empty
     * OrderModel on a non-null body, null on an empty one, and a UserError on failure.
     */
    public void acceptDeliveryOrder(String orderId,
                                   Location lastLocation,
                                   final OrderResponseHandler handler) {
        OrderInstructionDataSource.deliveryAccepted(orderId, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAccuracy(), new OrderCallback<DeliveryAcceptedDetails>(null) {
            @Override
            public void success(DeliveryAcceptedDetails deliveryAcceptedDetails, Response response) {
                if (deliveryAcceptedDetails != null){
                    OrderModel orderModel = new OrderModel();
                    handler.handleOrderModel(orderModel);
                } else {
                    handler.handleOrderModel(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UserErrorContainer container = ErrorFactory.make(error);
                handler.handleError(container.getUserError());
            }
        });
    }

    /**
     * Looks in the local order table first, addressing the row by appending the order id to the
     * content URI. On a hit, the handler is called before this method returns; otherwise the
     * summary is fetched from the service and the handler is called later from the network
     * callback.
     */
    public void retrieveOrderSummaryById(String orderId, final OrderSummaryResponseHandler handler) {
        Log.d(TAG, "retrieveOrderSummaryById() called with: orderId = [" + orderId + "], handler = [" + handler + "]");
        // This local wrapper shadows the field of the same name for the rest of the method.
        final ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
        Uri orderUri = Uri.withAppendedPath(Order.CONTENT_URI, String.valueOf(orderId));
        Cursor orderCursor = contentResolverWrapper.query(orderUri, null, null, null, null);
        if (orderCursor != null && orderCursor.moveToFirst()) {
            Log.d(TAG, "retrieveOrderSummaryById: Found in cursor");
            String UUID = orderCursor.getString(orderCursor.getColumnIndex("uuid"));
            long id = orderCursor.getLong(orderCursor.getColumnIndex("branch_id"));
            double latitude = orderCursor.getDouble(orderCursor.getColumnIndex("store_lat"));
            double longitude = orderCursor.getDouble(orderCursor.getColumnIndex("store_lng"));
            String name = orderCursor.getString(orderCursor.getColumnIndex("branch"));
            String imageUrl = orderCursor.getString(orderCursor.getColumnIndex("logo"));
            String address = orderCursor.getString(orderCursor.getColumnIndex("store_address"));
            String color = orderCursor.getString(orderCursor.getColumnIndex("store_color"));
            String storeName = orderCursor.getString(orderCursor.getColumnIndex("store"));
            // is_rejectable is stored as an integer: 1 gives true, while 0 or any other value
            // gives false.
            boolean isRejectable = orderCursor.getInt(orderCursor.getColumnIndex("is_rejectable")) == 1;
            String multiplier = orderCursor.getString(orderCursor.getColumnIndex("multiplier"));
            String orderKind = orderCursor.getString(orderCursor.getColumnIndex("order_kind"));

            // Store and branch columns go into a StoreBranchModel, which is then nested in the
            // OrderModel along with the uuid, rejectability, multiplier and order kind.
            StoreBranchModel storeBranchModel = new StoreBranchModel();
            storeBranchModel.setBranchId(id);
            storeBranchModel.setLatitude(latitude);
            storeBranchModel.setLongitude(longitude);
            storeBranchModel.setBranchName(name);
            storeBranchModel.setImageUrl(imageUrl);
            storeBranchModel.setAddress(address);
            storeBranchModel.setColor(color);
            storeBranchModel.setStoreName(storeName);

            OrderModel model = new OrderModel();
            model.setUUID(UUID);
            model.setBranch(storeBranchModel);
            model.setRejectable(isRejectable);
            model.setMultiplier(multiplier);
            model.setOrderKind(orderKind);

            handler.handleOrderModel(model);
            orderCursor.close();
        } else {
            // Reached when the cursor is null or has no rows.
            Log.d(TAG, "retrieveOrderSummaryById: Looking on Service");
            // The UUID lives in the same missing row, so the summary is asked for by the order id.
            RestApi.getOrderSummary(orderId, new OrderCallback<OrderResponse>(null) {
                @Override
                public void success(OrderResponse orderResponse, Response response) {
                    // On the remote path the OrderModel is built from the whole OrderResponse by
                    // its constructor, not column by column.
                    OrderModel model = new OrderModel(orderResponse);
                    handler.handleOrderModel(model);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d(TAG, "failure() called with: error = [" + error + "]");
                    UserErrorContainer container = ErrorFactory.make(error);
                    handler.handleError(container.getUserError());
                }
            });
        }
    }

    /**
     * Maps each locally stored SampleResponse for the order to a SamplingModel. The listener
     * receives null, not an empty list, when Instruction returns null or no samplings.
     */
    public void getSamples(String orderId, SamplingListener listener) {
        Log.d(TAG, "getSamples() called with: orderId = [" + orderId + "], listener = [" + listener + "]");

        List<SampleResponse> samplingList = Instruction.getSamplings(orderId, Injection.getContentResolverWrapper());
        List<SamplingModel> sampleModelList = null;
        if (samplingList != null && samplingList.size() > 0) {
            sampleModelList = new ArrayList<>();
            for(SampleResponse sampleResponse: samplingList) {
                SamplingModel samplingModel = new SamplingModel();
                samplingModel.setOrderId(sampleResponse.getOrderId());
                samplingModel.setId(sampleResponse.getItem().getId());
                samplingModel.setItemImageUrl(sampleResponse.getItem().getImageUrl());
                samplingModel.setItemQuantity(sampleResponse.getItem().getQuantity());
                samplingModel.setItemTitle(sampleResponse.getItem().getTitle());
                samplingModel.setStockUnits(sampleResponse.getStockUnits());
                // The state is converted by enum name, so every response state name must also
                // exist in SamplingModel.State; valueOf throws IllegalArgumentException on a name
                // it lacks.
                samplingModel.setState(SamplingModel.State.valueOf(sampleResponse.getState().name()));
                sampleModelList.add(samplingModel);
            }
        }
        listener.handleSampleModelList(sampleModelList);
    }

    public interface SamplingListener {

        void handleSampleModelList(List<SamplingModel> sampleModelList);
    }

    public void getSamplingRejectReasons(SamplingModel samplingModel, RejectReasonsListener listener) {
        Log.d(TAG, "getSamplingRejectReasons() called with: samplingModel = [" + samplingModel + "], listener = [" + listener + "]");
        // Only the reason id and its display text are read; rows are matched on both the sampling
        // id and its order id.
        String[] projection = {"reason", "reason_text"};
        String selection = "sampling_id = ? AND order_id = ?";

        List<SampleRejectReasonModel> reasonsList = null;

        String[] selectionArgs = {String.valueOf(samplingModel.getId()), String.valueOf(samplingModel.getOrderId())};
        Cursor cursor = contentResolverWrapper.query(SampleRejectDataModel.CONTENT_URI, projection, selection, selectionArgs, null);
        // moveToNext starts before the first row, so the loop visits every row starting from row
        // 0.
        if(cursor != null && cursor.getCount() > 0) {
            reasonsList = new ArrayList<>();
            while (cursor.moveToNext()) {
                SampleRejectReasonModel reasonModel = new SampleRejectReasonModel();

                String id = cursor.getString(cursor.getColumnIndex("reason"));
                reasonModel.setId(id);
                reasonModel.setText(cursor.getString(cursor.getColumnIndex("reason_text")));
                // A reason is preselected when its id equals the id of the reject reason already
                // chosen on the model; with no chosen reason, none are selected.
                if(samplingModel.getRejectReason() != null && id.equals(samplingModel.getRejectReason().getId())) {
                    reasonModel.setSelected(true);
                }

                reasonsList.add(reasonModel);
            }
            cursor.close();
        } else {
            Log.e(TAG, "getSamplingRejectReasons: An error occurs during data load from sqlite");
        }
        // The listener is called in both branches and gets the same SamplingModel back with either
        // the list or null.
        listener.handleRejectReasonsList(samplingModel, reasonsList);
    }

    public interface RejectReasonsListener {

        void handleRejectReasonsList(SamplingModel samplingModel, List<SampleRejectReasonModel> reasonModelList);
    }

    /**
     * Reads requires_identification from the order row with the given id and passes the result to
     * the handler, which is called only when such a row is found.
     */
    public void shouldVerifyIdentity(String orderId, VerifyIdentityHandler handler) {
        String[] requiresIdentificationProjection = {"id", "requires_identification"};
        String requireIdentificationSelection = "id= ?";
        String[] requireIdentificationSelectionArgs = {orderId};
        Cursor identityVerificationCursors = contentResolverWrapper.query(Order.CONTENT_URI, requiresIdentificationProjection, requireIdentificationSelection, requireIdentificationSelectionArgs, null);
        boolean shouldVerifyIdentity = true;
        if(identityVerificationCursors != null) {
            if(identityVerificationCursors.moveToFirst()) {
                // 0 maps to false, and any other value maps to true, so 1 and 2 both require
                // verification.
                shouldVerifyIdentity = identityVerificationCursors.getInt(identityVerificationCursors.getColumnIndex("requires_identification")) == 0 ? false: true;
                handler.handleVerifyIdentity(shouldVerifyIdentity);
            }
        }
    }

    public interface VerifyIdentityHandler {

        void handleVerifyIdentity(boolean shouldVerifyIdentity);
    }

    /**
     * Delegates to Instruction.hasSamplings and passes the answer to the handler before returning.
     */
    public void hasOrderSamplings(String orderId, HasOrderSamplingsHandler handler) {
       boolean hasOrderSamplings =  Instruction.hasSamplings(orderId, Injection.getContentResolverWrapper());
       handler.handleHasOrderSamplings(hasOrderSamplings);
    }

    public interface HasOrderSamplingsHandler {

        void handleHasOrderSamplings(boolean hasOrderSamplings);
    }

    /**
     * Uses two ids: orderIdSkDb selects the locally stored samplings, and orderId identifies the
     * order in the finishDelivery request that carries them. The handler learns the outcome from
     * the network callback.
     */
    public void finishDelivery(String orderId, String orderIdSkDb, FinishDeliveryHandler handler, Object handlerError) {
        List<SampleResponse> sampleResponseList = Instruction.getSamplings(orderIdSkDb, Injection.getContentResolverWrapper());
        OrderInstructionDataSource.finishDelivery(orderId, sampleResponseList, new ResponseCallback() {
            @Override
            public void failure(RetrofitError error) {
                // Failures are mapped through ErrorFactory, just as in the order-accept methods.
                handler.handlerError(ErrorFactory.make(error).getUserError());
            }

            @Override
            public void success(Response response) {
                handler.handlerFinishDeliverySuccess();
            }
        });
    }

    public interface FinishDeliveryHandler {
        void handlerFinishDeliverySuccess();
        void handlerError(UserError error);
    }

    /**
     * Returns the raw cursor of receipt rows for the order; the caller reads and closes it.
     */
    public Cursor getReceiptByOrderId(String orderId) {
        String[] selectionArgs = { String.valueOf(orderId) };
        return Injection.getContentResolverWrapper().query(Receipt.CONTENT_URI, null, "order_id = ?", selectionArgs, null);
    }

    /**
     * Returns the uuid column of the order row, or the initial empty string when there is no
     * cursor or no row. The finally block closes the cursor even if reading the column throws.
     */
    public String getUUID(String orderId) {

        String uuidResult = "";
        String[] uuidProjection = {"uuid"};
        String selection = "id = ?";
        String[] uuidSelectionArgs = {String.valueOf(orderId)};
        Cursor uuiOrderCursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, uuidProjection, selection, uuidSelectionArgs, null);
        if (uuiOrderCursor != null) {
            try {
                if (uuiOrderCursor.moveToFirst()) {
                    uuidResult = uuiOrderCursor.getString(uuiOrderCursor.getColumnIndex("uuid"));
                }
            } finally {
                uuiOrderCursor.close();
            }
        }

        return uuidResult;
    }

    public OrderProduct getOrderProductFromProductId(String productId) {
        // The product id is appended to this base URI to address a single product row.
        String baseUrl = "content://com.evtenix.shopper.data.product/products/";
        Uri uri = Uri.parse(baseUrl+productId);
        Cursor cursor = contentResolverWrapper.query(uri, null, null, null, null);
        OrderProduct orderProduct = null;
        // Only the first row is converted through OrderProduct.createProductFromCursor; null is
        // returned when there is none.
        if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            orderProduct = OrderProduct.createProductFromCursor(cursor);
        }
        return orderProduct;
    }

    /**
     * Inserts one product-issue row per valid response and skips invalid ones with a warning.
     * issueList must not be null, since the for-each loop dereferences it.
     */
    public void persistProductIssues(String orderId, List<GenericIssueResponse> issueList) {
        Log.d(TAG, "persistProductIssues() called with: orderId = [" + orderId + "], issueList = [" + issueList + "]");
        for(GenericIssueResponse productIssueResponse: issueList) {
            ContentValues contentValues = new ContentValues();
            if(validateIssueResponse(productIssueResponse)) {
                contentValues.put("product_id", Long.valueOf(productIssueResponse.getDetails().getProduct().getId()));
                contentValues.put("message", productIssueResponse.getMessage());
                contentValues.put("order_product_id", Long.valueOf(productIssueResponse.getDetails().getOrderProductId()));
                contentValues.put("order_id", orderId);
                // getUUID runs a query for each inserted issue, so the uuid is looked up again
                // every time through the loop.
                contentValues.put("order_uuid", getUUID(orderId));
                Injection.getContentResolverWrapper().insert(ProductIssueSchema.CONTENT_URI, contentValues);
            } else {
                Log.w(TAG, "persistProductIssues: Issue Product response is not valid. "+productIssueResponse.toString());
            }
        }
    }

    /**
     * Valid only when details, its product and a non-empty message are all present; for example, a
     * message of "" makes the issue invalid and it is not stored.
     */
    private boolean validateIssueResponse(GenericIssueResponse issueResponse) {
        return !(issueResponse.getDetails() == null || issueResponse.getDetails().getProduct() == null || issueResponse.getMessage() == null || issueResponse.getMessage().isEmpty());
    }

    /**
     * Asks the product_exist path for rows matching the order's uuid; one or more rows call
     * handleProductIssuesFound, while a null or empty cursor calls handleNoProductIssuesFound.
     */
    public void existProductIssuesByOrderId(String orderId, ExistingIssuesHandler existingIssuesHandler) {
        String uri = "content://com.evtenix.shopper.data.product-issues/product_issues/product_exist/"+getUUID(orderId);
        Uri uuidOrderUri = Uri.parse(uri);
        Cursor productIssueOrderCursor = Injection.getContentResolverWrapper().query(uuidOrderUri, null, null, null, null);
        if(productIssueOrderCursor != null && productIssueOrderCursor.getCount() > 0) {
            existingIssuesHandler.handleProductIssuesFound();
        } else {
            existingIssuesHandler.handleNoProductIssuesFound();
        }
    }

    public interface ExistingIssuesHandler {
        void handleProductIssuesFound();
        void handleNoProductIssuesFound();
    }

    /**
     * Groups the order's issue rows by order_product_id, building one ProductIssue per distinct
     * id, with the product and every message stored for it. The handler gets null when there are
     * no issue rows.
     */
    public void getProductIssuesByOrderId(String orderId, IssuedProductListHandler handler) {
        Log.d(TAG, "getProductIssuesByOrderId() called with: orderId = [" + orderId + "], handler = [" + handler + "]");
        String uri = "content://com.evtenix.shopper.data.product-issues/product_issues/product_exist/"+getUUID(orderId);
        Uri uuidOrderUri = Uri.parse(uri);
        Cursor productIssueOrderCursor = contentResolverWrapper.query(uuidOrderUri, null, null, null, null);
        List<ProductIssue> productIssueList = null;
        if(productIssueOrderCursor != null && productIssueOrderCursor.getCount() > 0) {
            productIssueList = new ArrayList<>();
            while (productIssueOrderCursor.moveToNext()) {
                String orderProductId = productIssueOrderCursor.getString(productIssueOrderCursor.getColumnIndex("order_product_id"));
                // The product is loaded for every row, even for rows whose id turns out to be
                // already listed.
                OrderProduct orderProduct = getOrderProductFromProductId(orderProductId);
                boolean productExistInList = false;
                // Checks whether an entry for this id already exists by comparing,
                // case-insensitively, the id of each stored entry's product as a string; rows with
                // order_product_id 7, 7 and 9 give two entries.
                for(ProductIssue productIssue: productIssueList) {
                    if(String.valueOf(productIssue.getProduct().getId()).equalsIgnoreCase(orderProductId)) {
                        productExistInList = true;
                        break;
                    }
                }
                if(!productExistInList) {
                    ProductIssue productIssue = new ProductIssue();
                    productIssue.setProduct(orderProduct);
                    // A second query on the products path fetches all messages for this order
                    // product, so later duplicate rows add nothing new.
                    String customUri = "content://com.evtenix.shopper.data.product-issues/product_issues/products/"+orderProductId;
                    Uri productOrderUri = Uri.parse(customUri);
                    Cursor productIssueCursor = contentResolverWrapper.query(productOrderUri, null, null, null, null);
                    List<String> productIssueTextList = new ArrayList<>();
                    if (productIssueCursor != null && productIssueCursor.getCount() > 0) {
                        while (productIssueCursor.moveToNext()) {
                            String message = productIssueCursor.getString(productIssueCursor.getColumnIndex("message"));
                            productIssueTextList.add(message);
                        }
                    }
                    productIssue.setProductIssues(productIssueTextList);
                    productIssueList.add(productIssue);
                }
            }
            handler.handleIssuedProductList(productIssueList);
        } else {
            handler.handleIssuedProductList(null);
        }
    }

    public interface IssuedProductListHandler {
        void handleIssuedProductList(List<ProductIssue> issuedProductList);
    }

    /**
     * Builds the city manager contact from the order row's name and profile image columns; the
     * handler gets null when no row is found and is called before the method returns.
     */
    public void getSomInfoFromLocal(String orderId, final SomInfoHandler somInfoHandler) {
        final ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
        String orderSelection = "id = ?";
        String[] orderSelectionArgs = {String.valueOf(orderId)};
        Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, null, orderSelection, orderSelectionArgs, null);
        OrderContact orderContact = null;
        if (cursor != null && cursor.moveToFirst()) {
            String nameSom = cursor.getString(cursor.getColumnIndex("city_manager_name"));
            String profileImageUrl = cursor.getString(cursor.getColumnIndex("city_manager_profile_image"));
            orderContact = OrderContact.createSomOrderContact(nameSom, profileImageUrl);
            cursor.close();
        }
        somInfoHandler.handleSomInfo(orderContact);
    }

    public interface SomInfoHandler {
        void handleSomInfo(OrderContact orderContact);
    }

    /**
     * In the accept methods, each request ends in exactly one of these two calls: handleOrderModel
     * from success or handleError from failure.
     */
    public interface OrderResponseHandler {
        void handleOrderModel(OrderModel orderModel);
        void handleError(UserError error);
    }

    public interface OrderSummaryResponseHandler {
        void handleError(UserError error);

        void handleOrderModel(OrderModel orderModel);
    }

    /**
     * Bag rows come back sorted by bag_id, and each row's image_set JSON is parsed back into an
     * Iconset. If the bags table has nothing for the order, the bags stored on the order row are
     * used instead.
     */
    public void retrieveBagsByOrderId(String orderId, BagsHandler bagsHandler) {
        Log.d(TAG, "retrieveBagsByOrderId() called with: orderId = [" + orderId + "], handler = [" + bagsHandler + "]");
        Gson gson = new Gson();
        Cursor cursor = getBagCursorByOrderId(orderId);
        List<Bag> bagList = null;

        if(cursor != null && cursor.getCount() > 0) {
            bagList = new ArrayList<>();
            while (cursor.moveToNext()) {
                Bag bag = new Bag();
                bag.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                bag.setOrderUUID(cursor.getString(cursor.getColumnIndex("order_uuid")));
                bag.setId(cursor.getString(cursor.getColumnIndex("bag_id")));
                bag.setType(cursor.getString(cursor.getColumnIndex("type")));
                bag.setSize(cursor.getString(cursor.getColumnIndex("size")));
                bag.setName(cursor.getString(cursor.getColumnIndex("name")));
                bag.setColor(cursor.getString(cursor.getColumnIndex("color")));
                bag.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                String imagesetString = cursor.getString(cursor.getColumnIndex("image_set"));
                // Gson returns null for a null JSON string, so a row without image_set gives a bag
                // with a null icon set.
                Iconset iconset = gson.fromJson(imagesetString, Iconset.class);
                bag.setImageSet(iconset);
                int quantity = cursor.getInt(cursor.getColumnIndex("quantity"));
                bag.setQuantity(quantity);
                bagList.add(bag);
            }
            bagsHandler.handleBagList(bagList);
        } else {
            // Nothing in the bags table yet: read the bags stored on the order and cache them
            bagList = getBagListFromOrderTable(orderId);
            if(bagList != null && bagList.size() > 0) {
                // The bags are stored before the handler sees them, so later reads, updateBag and
                // getBagRequestList find them in the bags table.
                storeOrderBags(bagList, orderId);
                bagsHandler.handleBagList(bagList);
            } else {
                // null, not an empty list, tells the handler that neither table holds bags for the
                // order.
                bagsHandler.handleBagList(null);
            }
        }
    }

    /**
     * Inserts one bags-table row per bag, writing the image set back as JSON so the readers here
     * can parse it with Gson. getUUID runs once for each bag.
     */
    private void storeOrderBags(List<Bag> bagList, String orderId) {
        Log.d(TAG, "storeOrderBags() called with: bags = [" + bagList + "], orderId = [" + orderId + "]");
        Gson gson = new Gson();
        for(Bag bag: bagList) {
            ContentValues values = new ContentValues();
            values.put("order_id", orderId);
            values.put("order_uuid", getUUID(orderId));
            values.put("bag_id", bag.getId());
            values.put("type", bag.getType());
            values.put("size", bag.getSize());
            values.put("name", bag.getName());
            values.put("color", bag.getColor());
            values.put("description", bag.getDescription());
            values.put("image_set", gson.toJson(bag.getImageSet()));
            values.put("quantity", bag.getQuantity());
            Injection.getContentResolverWrapper().insert(BagsSchema.CONTENT_URI, values);
        }
    }

    /**
     * Reads the bags JSON only from an order row whose type is PICKING; any other type, or no row,
     * returns null.
     */
    private List<Bag> getBagListFromOrderTable(String orderId) {
        Log.d(TAG, "getBagListFromOrderTable() called with: orderId = [" + orderId + "]");
        String[] projection = {"bags"};
        String selection = "id = ? AND type = ?";
        String[] selectionArgs = {orderId, OrderTypes.PICKING.name()};
        // The TypeToken subclass keeps the List<Bag> element type at runtime, which Gson needs to
        // build Bag objects instead of untyped maps.
        Type type = new TypeToken<List<Bag>>() {}.getType();
        List<Bag> result = null;
        Gson gson = new Gson();
        Cursor cursor = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, projection, selection, selectionArgs, null);
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                // A null bags column makes Gson return null, and the result stays null.
                result = gson.fromJson(cursor.getString(cursor.getColumnIndex("bags")), type);
                if (result != null) {
                    for(Bag bag: result) {
                        // Each bag is given the order id and uuid, so that storeOrderBags and
                        // updateBag's order_id selection match it.
                        bag.setOrderId(orderId);
                        bag.setOrderUUID(getUUID(orderId));
                    }
                }
                cursor.close();
            } else {
                cursor.close();
            }
        }
        Log.d(TAG, "getBagListFromOrderTable: "+result);
        return result;
    }

    /**
     * Writes only the quantity, to the row matched by the bag's order id and bag id; the bag must
     * carry its order id, as the readers here set it. The count of changed rows is only logged.
     */
    public void updateBag(Bag bag) {
        Log.d(TAG, "updateBag() called with: bag = [" + bag + "]");
        ContentValues values = new ContentValues();
        values.put("quantity", bag.getQuantity());

        String selection = "order_id = ? AND bag_id = ?";
        // String.valueOf turns a null id into the text "null", which then serves as the match
        // value for that column.
        String[] selectionArgs = {String.valueOf(bag.getOrderId()), String.valueOf(bag.getId())};

        int updateResults = Injection.getContentResolverWrapper().update(BagsSchema.CONTENT_URI, values, selection, selectionArgs);
        if (updateResults > 0) {
            Log.d(TAG, "updateBag succeded");
        } else {
            Log.d(TAG, "updateBag: failed");
        }
    }

    public interface BagsHandler {
        void handleBagList(List<Bag> bagList);
    }

    /**
     * Reads the same bag rows as retrieveBagsByOrderId but keeps only each bag's id and quantity
     * for the request. It returns null when the bags table is empty and does not fall back to the
     * order table.
     */
    public List<BagRequest> getBagRequestList(String orderId) {
        List<BagRequest> bagRequestList = null;
        Gson gson = new Gson();
        Cursor cursor = getBagCursorByOrderId(orderId);

        if(cursor != null && cursor.getCount() > 0) {
            bagRequestList = new ArrayList<>();
            while (cursor.moveToNext()) {
                Bag bag = new Bag();
                bag.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                bag.setOrderUUID(cursor.getString(cursor.getColumnIndex("order_uuid")));
                bag.setId(cursor.getString(cursor.getColumnIndex("bag_id")));
                bag.setType(cursor.getString(cursor.getColumnIndex("type")));
                bag.setSize(cursor.getString(cursor.getColumnIndex("size")));
                bag.setName(cursor.getString(cursor.getColumnIndex("name")));
                bag.setColor(cursor.getString(cursor.getColumnIndex("color")));
                bag.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                String imagesetString = cursor.getString(cursor.getColumnIndex("image_set"));
                Iconset iconset = gson.fromJson(imagesetString, Iconset.class);
                bag.setImageSet(iconset);
                int quantity = cursor.getInt(cursor.getColumnIndex("quantity"));
                bag.setQuantity(quantity);
                bagRequestList.add(new BagRequest(bag.getId(), bag.getQuantity()));
            }
        }
        return bagRequestList;
    }

    /**
     * Shared query for the three bag readers: every bags-table column for one order, in ascending
     * bag_id order.
     */
    private Cursor getBagCursorByOrderId(String orderId) {
        String[] bagsProjections = {"_id", "order_id", "order_uuid", "bag_id", "type", "size", "name", "color", "description",
                "image_set", "quantity"};
        String bagsSelection = "order_id = ?";
        String[] bagSelectionArgs = {orderId};
        String sortOrder = "bag_id ASC";
        return Injection.getContentResolverWrapper().query(BagsSchema.CONTENT_URI, bagsProjections, bagsSelection, bagSelectionArgs, sortOrder);
    }

    /**
     * Same row reading as getBagRequestList, but each full Bag is wrapped in an OrderBag; null
     * when no rows exist.
     */
    public List<OrderBag> getOrderBagList(String orderId) {
        List<OrderBag> orderBagList = null;
        Gson gson = new Gson();
        Cursor cursor = getBagCursorByOrderId(orderId);

        if(cursor != null && cursor.getCount() > 0) {
            orderBagList = new ArrayList<>();
            while (cursor.moveToNext()) {
                Bag bag = new Bag();
                bag.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                bag.setOrderUUID(cursor.getString(cursor.getColumnIndex("order_uuid")));
                bag.setId(cursor.getString(cursor.getColumnIndex("bag_id")));
                bag.setType(cursor.getString(cursor.getColumnIndex("type")));
                bag.setSize(cursor.getString(cursor.getColumnIndex("size")));
                bag.setName(cursor.getString(cursor.getColumnIndex("name")));
                bag.setColor(cursor.getString(cursor.getColumnIndex("color")));
                bag.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                String imagesetString = cursor.getString(cursor.getColumnIndex("image_set"));
                Iconset iconset = gson.fromJson(imagesetString, Iconset.class);
                bag.setImageSet(iconset);
                int quantity = cursor.getInt(cursor.getColumnIndex("quantity"));
                bag.setQuantity(quantity);
                orderBagList.add(new OrderBag(bag));
            }
        }
        return orderBagList;
    }

    /**
     * Deletes every product-issue row for the order by order_id, not by uuid, and logs how many
     * rows were removed.
     */
    public void deleteOrderProductIssues(String orderId) {
        Log.d(TAG, "deleteOrderProductIssues() called with: orderId = [" + orderId + "]");
        String selection = "order_id = ?";
        String[] selectionArgs = { String.valueOf(orderId)};
        ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
        int affectedRows = contentResolverWrapper.delete(ProductIssueSchema.CONTENT_URI, selection, selectionArgs);
        Log.i(TAG, "deleteOrderProductIssues: "+affectedRows + " rows deleted on Product Issue table");

    }

    /**
     * Despite the name, nothing is written here. For every order in the pool keyed by poolKey that
     * is still in DELIVERY_ASSIGNED, the handler is called with the requested status.
     */
    public void changeOrderStatus(String poolKey, OrderStatuses status, ChangeOrderStatusHandler changeOrderStatusHandler) {
        ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
        // Without a wrapper the method returns quietly, and the handler is never called.
        if (contentResolverWrapper==null) return;
        String[] mDelivProjection = {"id"};
        String mDelivSelection = "delivery_status = ? AND pool_key = ?";
        // The enum's toString text is compared with delivery_status, so the stored value must
        // match that text exactly.
        String[] mDelivSelectionArgs = { OrderStatuses.DELIVERY_ASSIGNED.toString(), poolKey };


        Cursor mDelivOrderCursor = contentResolverWrapper.query(Order.CONTENT_URI, mDelivProjection, mDelivSelection, mDelivSelectionArgs, null);

        if (mDelivOrderCursor != null) {
            while (mDelivOrderCursor.moveToNext()) {
                // The id is read as an int and passed as a string; the handler runs once per
                // matching row, before the cursor is closed.
                changeOrderStatusHandler.handleResult(status, String.valueOf(mDelivOrderCursor.getInt(mDelivOrderCursor.getColumnIndex("id"))));
            }
            mDelivOrderCursor.close();
        }
    }

    public interface ChangeOrderStatusHandler {
        void handleResult(OrderStatuses status, String orderId);
    }

    /**
     * Asks the service to set up a call for the order shopper using the given caller option; the
     * response body is ignored on success, and on failure ErrorUtils parses the RetrofitError into
     * an APIErrorResponse for the handler.
     */
    public void requestCall(String orderShopperId, CallOptions caller, final CallHandler handler) {
        RestApi.requestCall(orderShopperId, caller, new Callback<SimpleResponse>() {
            @Override
            public void success(SimpleResponse response, Response response2) {
                handler.onCallSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                APIErrorResponse errorResponse = ErrorUtils.parseApiError(error);
                handler.onCallFailure(errorResponse);
            }
        });
    }

    public interface CallHandler {
        void onCallSuccess();
        void onCallFailure(APIErrorResponse errorResponse);
    }

    /**
     * Fetches a Firebase token from the service and then authenticates with it through
     * FirebaseUtils. No handler is given; the outcome shows only in FirebaseUtils' logged-in flag,
     * which is true only when the auth task succeeds.
     */
    public void getFirebaseToken(final String shopperId) {
        RestApi.getFirebaseToken(new Callback<FirebaseToken>() {
            @Override
            public void success(FirebaseToken firebaseToken, Response response) {

                FirebaseUtils.getInstance().begin(firebaseToken, shopperId).authenticate(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // An unsuccessful task, a failure from the listener, or a failed token
                        // request all set the flag to false.
                        if (task.isSuccessful()) {
                            FirebaseUtils.getInstance().setLoggedIn(true);
                        } else {
                            FirebaseUtils.getInstance().setLoggedIn(false);
                        }
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        FirebaseUtils.getInstance().setLoggedIn(false);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                FirebaseUtils.getInstance().setLoggedIn(false);
            }
        });
    }

}
