/*
 * Declares the Retrofit 1 HTTP interface for the shopper backend: each method maps to one
 * endpoint, and Retrofit builds the request from the path, query, field, part and header
 * annotations. Methods that take a Callback are queued and report through it, while the two that
 * return a value (one refreshApiToken variant and uploadResource) block the calling thread and
 * return the parsed body, so they belong off the main thread. Several endpoints take a
 * caller-built path or an already-serialized TypedInput body, so the final URL or JSON for those
 * is decided by calling code. Most order endpoints are keyed by an order UUID string in the path.
 */
package com.evtenix.shopper.android.network;

import com.evtenix.shopper.android.entity.requests.ConsolidationRequest;
import com.evtenix.shopper.android.entity.requests.DeliveryRouteRequest;
import com.evtenix.shopper.android.entity.requests.FinishCheckoutRequest;
import com.evtenix.shopper.android.entity.requests.FinishDeliveryRequest;
import com.evtenix.shopper.android.entity.requests.FlagProductRequest;
import com.evtenix.shopper.android.entity.requests.FlagScannedProductRequest;
import com.evtenix.shopper.android.entity.requests.MessageRequest;
import com.evtenix.shopper.android.entity.requests.OrderInstructionLocationRequest;
import com.evtenix.shopper.android.entity.requests.OrderInstructionsRequest;
import com.evtenix.shopper.android.entity.requests.OrderRejectRequest;
import com.evtenix.shopper.android.entity.requests.PoolRejectRequest;
import com.evtenix.shopper.android.entity.requests.RateCallRequest;
import com.evtenix.shopper.android.entity.requests.ReceiptPrefillRequest;
import com.evtenix.shopper.android.entity.requests.ReceiptRequest;
import com.evtenix.shopper.android.entity.requests.RecoverPasswordRequest;
import com.evtenix.shopper.android.entity.responses.InstructionsWrapper;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse;
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.entity.responses.VersionConfig;
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails;
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails;
import com.evtenix.shopper.android.network.requests.ConferenceRequest;
import com.evtenix.shopper.android.network.requests.LocationRequest;
import com.evtenix.shopper.android.network.requests.uploadinfo.UploadInfoRequest;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.network.responses.GenericResponse;
import com.evtenix.shopper.android.network.responses.OnBoarding;
import com.evtenix.shopper.android.network.responses.PusherToken;
import com.evtenix.shopper.android.network.responses.Receipt;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.network.responses.metrics.CommissionResponse;
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse;
import com.evtenix.shopper.android.network.responses.metrics.OverviewResponse;
import com.evtenix.shopper.android.network.responses.uploadinfo.UploadInfoResponse;
import com.evtenix.shopper.android.payloads.DevicePayload;
import com.evtenix.shopper.commons.ApiToken;
import com.evtenix.shopper.data.remote.entries.BarcodeRequest;
import com.evtenix.shopper.data.remote.entries.BranchProductEntry;
import com.evtenix.shopper.data.remote.entries.BranchProductRequest;
import com.evtenix.shopper.data.remote.entries.StoreBranchEntry;
import com.evtenix.shopper.data.remote.response.ShopperResponse;
import com.evtenix.shopper.data.remote.response.issue.IssueMessageResponse;
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;

public interface RestApiDefinitions {

    /**
     * Blocking token refresh: the four values go out as form fields in the body, and the parsed
     * ApiToken is returned directly. In Retrofit 1, a network or HTTP error surfaces as a thrown
     * RetrofitError rather than a return value.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/oauth2/token/")
    ApiToken refreshApiToken(@Field("refresh_token") String refreshToken,
                                 @Field("grant_type") String grantType,
                                 @Field("client_id") String  clientID,
                                 @Field("client_secret") String clientSecret);


    /**
     * Same token request as above, but queued; the token or the error arrives through the callback
     * instead of being returned, so the caller is not blocked.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/oauth2/token/")
    void refreshApiToken(@Field("refresh_token") String refreshToken,
                         @Field("grant_type") String grantType,
                         @Field("client_id") String  clientID,
                         @Field("client_secret") String clientSecret, Callback<ApiToken> callback);

    /**
     * Returns the shopper's orders as a JSON array; as a GET it sends no body, so the Content-Type
     * header only labels the request.
     */
    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders")
    void getOrders(Callback<List<OrderResponse>> callback);
    
    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/taskgroups/")
    void getTaskGroups(Callback<List<TaskGroupResponse>> callback);

    /**
     * Same taskgroups path as getTaskGroups, but filtered: Retrofit adds one supported_type
     * parameter per list element, e.g. ["a", "b"] becomes ?supported_type=a&supported_type=b, and
     * an empty list adds none.
     */
    @GET("/shopper_api/v100/shopper/taskgroups/")
    void getTaskGroupsBySupportedTypes(@Query("supported_type") ArrayList<String> supportedTaskTypes, Callback<List<TaskGroupResponse>> callback);
    /**
     * The id fills the segment after taskgroups/ and a single group is returned instead of a list.
     */
    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/taskgroups/{id}")
    void getTaskGroupById(@Path("id") String id, Callback<TaskGroupResponse> callback);
    /**
     * createIssue and the three send...IssueValues methods below share one shape: the caller
     * supplies the relative path and an already-serialized body, and each reply is parsed as an
     * IssueMessageResponse. Because the path is encoded by default, it is meant to be a single
     * segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/{path}")
    void createIssue(@Path("path") String pathEndpoint, @Body TypedInput body, Callback<IssueMessageResponse> callback);
    @Headers("Content-Type: application/json")
    @POST("/{path}")
    void sendOrderIssueValues(@Path("path") String pathEndpoint, @Body TypedInput body, Callback<IssueMessageResponse> callback);
    @Headers("Content-Type: application/json")
    @POST("/{path}")
    void sendProductIssueValues(@Path("path") String pathEndpoint, @Body TypedInput body, Callback<IssueMessageResponse> callback);
    @Headers("Content-Type: application/json")
    @POST("/{path}")
    void sendShopperIssueValues(@Path("path") String pathEndpoint, @Body TypedInput body, Callback<IssueMessageResponse> callback);

    /**
     * The request goes out as a JSON body and the reply is parsed as an UploadInfoResponse; the
     * path is fixed under file/upload_info/issues.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/file/upload_info/issues")
    void getUploadInfo(@Body UploadInfoRequest uploadInfo, Callback<UploadInfoResponse> callback);

    /**
     * Uses the /api/v1 prefix, not shopper_api. The coordinates go out as lat and lng query
     * parameters.
     */
    @GET("/api/v1/stores")
    void getStores(@Query("lat") double latitude, @Query("lng") double longitude, Callback<List<StoreBranchEntry>> callback);

    @GET("/shopper_api/v100/shopper/orders/{orderUUID}/instructions")
    @Headers("Content-Type: application/json")
    void getOrderInstructions(@Path("orderUUID") String orderUuid,  Callback<InstructionsWrapper> callback);

    /**
     * Returns the full order detail, while getOrderSummary below returns the shorter OrderResponse
     * for the same UUID.
     */
    @GET("/shopper_api/v100/shopper/orders/{orderUuid}")
    @Headers("Content-Type: application/json")
    void getOrder(@Path("orderUuid") String orderUuid,  Callback<OrderDetailResponse> callback);

    /**
     * Unlike its neighbours, this path has no /shopper/ segment: it is
     * /shopper_api/v100/orders/{uuid}/summary.
     */
    @GET("/shopper_api/v100/orders/{orderUuid}/summary")
    @Headers("Content-Type: application/json")
    void getOrderSummary(@Path("orderUuid") String orderUuid,Callback<OrderResponse> callback);

    /**
     * The reject reason is sent as the JSON body of an OrderRejectRequest; only a SimpleResponse
     * comes back.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/reject")
    void rejectOrder(@Path("orderUuid") String orderUUID,@Body OrderRejectRequest orderResponse, Callback<SimpleResponse> callback);

    /**
     * Keyed by a delivery pool UUID rather than an order, with the pool id placed after
     * reject_delivery_pool/.
     */
    @POST("/shopper_api/v100/shopper/reject_delivery_pool/{poolUUID}")
    void rejectDeliveryPool(@Path("poolUUID") String poolUUID, @Body PoolRejectRequest rejectRequest, Callback<SimpleResponse> callback);

    /**
     * This POST and the GET below share the pre_delivery path. The POST sends the shopper's
     * location and instructions; the GET only reads back the same DeliveryAcceptedDetails.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/pre_delivery")
    void startDelivery(@Path("orderUuid") String orderUUID, @Body OrderInstructionLocationRequest request,Callback<DeliveryAcceptedDetails> callback);

    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/pre_delivery")
    void getPreDeliveryInformation(@Path("orderUuid") String orderUUID, Callback<DeliveryAcceptedDetails> callback);

    /**
     * atDestination, deliveryWaitingHandoff and deliveryAccepted each post an
     * OrderInstructionLocationRequest to their own step of the order path and return
     * DeliveryAcceptedDetails.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery_on_destination")
    void atDestination(@Path("orderUuid") String orderUUID, @Body OrderInstructionLocationRequest request,Callback<DeliveryAcceptedDetails> callback);

    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery_waiting_handoff")
    void deliveryWaitingHandoff(@Path("orderUuid") String orderUUID, @Body OrderInstructionLocationRequest request,Callback<DeliveryAcceptedDetails> callback);

    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery_accepted")
    void deliveryAccepted(@Path("orderUuid") String orderUUID,@Body OrderInstructionLocationRequest request,Callback<DeliveryAcceptedDetails> callback);

    /**
     * Same body as the delivery steps, but the reply is parsed as PickingAcceptedDetails instead.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/picking_accepted")
    void pickingAccepted(@Path("orderUuid") String orderUUID,@Body OrderInstructionLocationRequest request,Callback<PickingAcceptedDetails> callback);

    /**
     * The only delivery step that takes an OrderInstructionsRequest instead of the location
     * request.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery_ready_to_go")
    void deliveryReadyToGo(@Path("orderUuid") String orderUUID, @Body OrderInstructionsRequest request,Callback<DeliveryAcceptedDetails> callback);

    /**
     * The call UUID fills the segment after ordercall/; the trailing slash after rating is part of
     * the path.
     */
    @POST("/shopper_api/v100/shopper/ordercall/{call_uuid}/rating/")
    void rateCall(@Path("call_uuid") String call_uuid, @Body RateCallRequest request,Callback<SimpleResponse> callback);

    /**
     * Flags a product inside an order by its order-product id, whereas flagScannedProduct below
     * flags a catalogue product by branch id under /api/v1.
     */
    @PUT("/shopper_api/v100/shopper/orders/{orderUuid}/products/{productId}/flag")
    void flagProduct(@Path("orderUuid") String orderUUID, @Path("productId") long orderProductId,@Body FlagProductRequest flagProductRequest, Callback<SimpleResponse> callback);

    @PUT("/api/v1/branches/{branchId}/products/{productId}/flag")
    void flagScannedProduct(@Path("branchId") int branchId, @Path("productId") long productId, @Body
    FlagScannedProductRequest rescanRequest, Callback<SimpleResponse> simpleResponseCallback);

    /**
     * requestCall posts to the v100 API, while sendMessage below uses the /shopper_api/v1 prefix.
     */
    @POST("/shopper_api/v100/shopper/conference")
    void requestCall(@Body ConferenceRequest conferenceRequest, Callback<SimpleResponse> simpleResponseCallback);

    @POST("/shopper_api/v1/contact")
    void sendMessage(@Body MessageRequest messageRequest, Callback<SimpleResponse> simpleResponseCallback);

    /**
     * encode=false inserts pathEndpoint verbatim, so a caller can pass a multi-segment path such
     * as a/b/c; the other {path} methods keep the default encoding. The image goes as a single
     * multipart part named image.
     */
    @Multipart
    @POST("/{path}")
    void uploadImage(@Path(encode=false, value="path") String pathEndpoint, @Part("image") TypedFile image, Callback<SimpleResponse> callback);

    /**
     * The v=3 query is fixed inside the path string, so every call sends it and callers cannot
     * change it.
     */
    @GET("/shopper_api/v100/shopper/firebase_token?v=3")
    void getFirebaseToken(Callback<FirebaseToken> callback);

    @POST("/shopper_api/v100/shopper/locations")
    void updateShopperLocation(@Body LocationRequest locationRequest, Callback<SimpleResponse> callback);

    @GET("/shopper_api/v100/onboarding")
    void getOnBoarding(Callback<OnBoarding> callback);

    /**
     * The device payload is posted as JSON, and the server's version of it is parsed back into a
     * DevicePayload.
     */
    @POST("/api/v1/user/devices")
    @Headers("Content-Type: application/json")
    void registerDevice(@Body DevicePayload devicePayload,Callback<DevicePayload> callback);

    /**
     * Removes a registration by the device id placed in the path; the reply is only a
     * SimpleResponse.
     */
    @DELETE("/api/v1/user/devices/{deviceId}")
    @Headers("Content-Type: application/json")
    void unregisterDevice(@Path("deviceId") String deviceId, Callback<SimpleResponse> callback);

    /**
     * markTaskValue, markSubtaskValue and markSubtaskBlurry all post to the same task path. They
     * differ only in body type (raw TypedInput versus ConsolidationRequest) and in how the reply
     * is parsed.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/taskgroups/{id}/task/{task_id}")
    void markTaskValue(@Path("id") String taskGroupId, @Path("task_id") String taskId, @Body TypedInput body, Callback<GenericResponse> callback);

    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/taskgroups/{id}/task/{task_id}")
    void markSubtaskValue(@Path("id") String taskGroupId, @Path("task_id") String taskId, @Body ConsolidationRequest body, Callback<SimpleResponse> callback);

    /**
     * Adds an Idempotency-Key header with the caller's key, so a repeated post can carry the same
     * key as the first one.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/taskgroups/{id}/task/{task_id}")
    void markSubtaskBlurry(@Path("id") String taskGroupId, @Path("task_id") String taskId, @Header("Idempotency-Key") String key, @Body TypedInput body, Callback<SimpleResponse> callback);

    /**
     * The platform identifier goes out as the platform query parameter, and the reply is parsed as
     * a VersionConfig.
     */
    @GET("/shopper_api/v100/config")
    void getDeviceConfig(@Query("platform") String platformIdentifier, Callback<VersionConfig> callback);

    /**
     * Blocking multipart PUT: each map entry becomes one part named by its key, and the
     * SimpleResponse is returned directly. The driveItemId parameter fills the whole {path} value,
     * with default encoding.
     */
    @Multipart
    @PUT("/{path}")
    SimpleResponse uploadResource(@Path("path") String driveItemId, @PartMap Map<String, Object> dataMap);


    /**
     * Scanning runs against a numeric branch id: this call posts a BranchProductRequest and
     * returns the next BranchProductEntry to scan.
     */
    @POST("/shopper_api/v100/shopper/products/scan/branch/{branchId}")
    void getNextProductToScan(@Path("branchId") int branchId, @Body BranchProductRequest branchProductRequest
            , Callback<BranchProductEntry> branchProductEntryCallback);

    /**
     * Sends the scanned barcode for the given product id; only a SimpleResponse comes back.
     */
    @POST("/shopper_api/v100/shopper/products/scan/{productId}")
    void scanProduct(@Path("productId") long productId, @Body BarcodeRequest barcodeRequest
            , Callback<SimpleResponse> simpleResponseCallback);

    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/nearby_branches")
    void searchNearbyBranches(@Path("orderUuid") String orderUuid, Callback<List<OrderStoreBranchResponse>> branchesCallback);

    /**
     * The barcode goes out as a query parameter on the order's products/search/ path, and a single
     * SearchOrderProductResponse is returned.
     */
    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/products/search/")
    void searchProductByBarcode(@Path("orderUuid") String orderUuid, @Query("barcode") String barcode,
                                Callback<SearchOrderProductResponse> orderProductCallback);

    /**
     * Keyed by the order's external id rather than its UUID, unlike the other order endpoints.
     */
    @POST("/shopper_api/v100/shopper/orders/{order_external_id}/checkout")
    void checkout(@Path("order_external_id") String orderExternalId, @Body FinishCheckoutRequest checkoutRequest,
                  Callback<SimpleResponse> checkoutResponseCallback);

    /**
     * Multipart PUT to an existing receipt id under the order. It sends the snapshot file, a
     * checksum and the file size as three parts; the same path is deleted by deleteReceipt.
     */
    @Multipart
    @PUT("/shopper_api/v100/shopper/orders/{orderUuid}/receipt/{receiptId}")
    void uploadReceipt(@Path("orderUuid") String orderUuid, @Path("receiptId") String receiptId,
                       @Part("receipt_snapshot") ProgressTypedFile file, @Part("checksum") String checksum,
                       @Part("filesize") long fileSize, Callback<SimpleResponse> simpleResponseCallback);

    /**
     * Posts to the order's receipt collection, and the created receipt comes back as a Receipt.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/receipt/")
    void createReceipt(@Path("orderUuid") String orderUuid, @Body ReceiptRequest request,
                       Callback<Receipt> createReceiptCallback);

    /**
     * Uses a ResponseCallback, so the caller gets the raw HTTP response with no body conversion.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery")
    void finishDelivery(@Path("orderUuid") String orderUuid, @Body FinishDeliveryRequest request,
                        ResponseCallback finishDeliveryCallback);

    @PUT("/shopper_api/v100/shopper/orders/{orderUuid}/routes")
    void updateDeliveryRoute(@Path("orderUuid") String orderUuid, @Body DeliveryRouteRequest request,
                        Callback<SimpleResponse> updateDeliveryRouteCallback);

    /**
     * The reply is parsed as a flat string-to-string map rather than a typed response.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/parse_scan")
    void prefillReceipt(@Path("orderUuid") String orderUuid, @Body ReceiptPrefillRequest request,
                        Callback<Map<String, String>> prefillCallback);

    @DELETE("/shopper_api/v100/shopper/orders/{orderUuid}/receipt/{receiptId}")
    void deleteReceipt(@Path("orderUuid") String orderUuid, @Path("receiptId") String receiptId,
                       Callback<SimpleResponse> deleteCallback);

    @POST("/api/v1/user/password/reset")
    void recoverPassword(@Body RecoverPasswordRequest request, Callback<SimpleResponse> callback);

    /**
     * getShopperMetricOverview lists the metrics, and getShopperMetricDetails fetches one of them
     * by the code placed after metrics/.
     */
    @GET("/shopper_api/v100/shopper/metrics")
    void getShopperMetricOverview (Callback<OverviewResponse> callback);

    @GET("/shopper_api/v100/shopper/metrics/{metric_id}")
    void getShopperMetricDetails (@Path("metric_id") String code, Callback<MetricDetailsResponse> callback);

    /**
     * Uses the /shopper_api/v1 prefix, not v100.
     */
    @GET("/shopper_api/v1/shopper")
    void getShopperInformation(Callback<ShopperResponse> callback);

    /**
     * The start and end dates are sent as plain strings, so their format is set entirely by the
     * caller.
     */
    @GET("/shopper_api/v100/shopper/commissions")
    void getShopperCommissions(@Query("start_date") String from, @Query("end_date") String to,
                               Callback<CommissionResponse> callback);

    @GET("/shopper_api/v100/shopper/pusher_auth/")
    void getPusherToken(Callback<PusherToken> callback);

    /**
     * The query string is sent as card_name, and a list of ShopperCard entries comes back.
     */
    @GET("/shopper_api/v100/cards")
    void getCreditCards(@Query("card_name") String query, Callback<List<ShopperCard>> callback);



}
