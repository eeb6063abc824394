/*
 * Static gateway that sends the shopper app's HTTP requests through one Retrofit 1 adapter.
 * initialize builds that adapter and stores it with the service proxy in static fields, so it must
 * run before any other call. Most methods take plain arguments, wrap them in a request object and
 * pass a caller-supplied Callback to the service, so the work is asynchronous. Some endpoints
 * instead take a map, which getJsonObjectFromMap turns into raw UTF-8 JSON bytes. refreshApiToken
 * and uploadResource block the calling thread, and a failed token refresh ends in an automatic
 * logout broadcast on the event bus.
 */
package com.evtenix.shopper.android.network;

import android.util.Log;

import com.mimerix.shoppers.android.analytic.Tracker;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.requests.AcceptPickingRequestOrderInstruction;
import com.evtenix.shopper.android.entity.requests.BagRequest;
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
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.evtenix.shopper.android.enums.CallOptions;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.enums.ProductFlags;
import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.network.requests.ConferenceRequest;
import com.evtenix.shopper.android.network.requests.LocationRequest;
import com.evtenix.shopper.android.network.requests.uploadinfo.UploadInfoRequest;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.network.responses.FlagReason;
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
import com.evtenix.shopper.commons.ChecksumUtilsKt;
import com.evtenix.shopper.commons.CustomLogger;
import com.evtenix.shopper.commons.TokenManager;
import com.evtenix.shopper.commons.Utils;
import com.evtenix.shopper.commons.events.LogoutEvent;
import com.evtenix.shopper.data.remote.entries.BarcodeRequest;
import com.evtenix.shopper.data.remote.entries.BranchProductEntry;
import com.evtenix.shopper.data.remote.entries.BranchProductRequest;
import com.evtenix.shopper.data.remote.entries.StoreBranchEntry;
import com.evtenix.shopper.data.remote.response.ShopperResponse;
import com.evtenix.shopper.data.remote.response.issue.IssueMessageResponse;
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit.Ok3Client;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

/**
 * Has no instances; all state lives in static fields that are shared process-wide and reassigned
 * on every call to initialize.
 */
public class RestApi {

    private final static String TAG = "RestApi";

    /**
     * These fields stay null until initialize assigns them, so calling any request method earlier
     * throws a NullPointerException when it reaches service or apiTokenManager.
     */
    private static TokenManager apiTokenManager;
    private static RestApiDefinitions service;
    private static DataConfigHelper dataConfig;
    private static String endpoint;
    private static CustomLogger customLogger;
    private static Tracker customTracker;

    /**
     * A private constructor keeps the class from being instantiated; everything is reached through
     * static methods.
     */
    private RestApi() {
    }

    /**
     * Kept so createService can build further interfaces that share this adapter's endpoint,
     * client, headers and converter.
     */
    private static RestAdapter restAdapter;

    /**
     * Wires the whole network layer and must run once before any request; calling it again
     * replaces the adapter and service for later callers. The same OkHttpClient, built from
     * apiTokenManager, is handed to ShopperAPI so both APIs share one client configuration.
     */
    public static void initialize(DataConfigHelper dataConfig, String endpoint, 
                                  TokenManager apiTokenManager, CustomLogger customLogger, 
                                  Tracker tracker) {
        
        RestApi.apiTokenManager = apiTokenManager;
        RestApi.dataConfig = dataConfig;
        RestApi.customLogger = customLogger;
        RestApi.customTracker = tracker;

        // The client is created before the adapter because it is wrapped in Ok3Client below and
        // reused for ShopperAPI at the end.
        OkHttpClient client = ApiConfig.Companion.getClient(apiTokenManager);
        RestApi.endpoint = endpoint;

        // Every request goes through HeadersInterceptor, built from the same config and token
        // manager, and its JSON passes through Gson with a custom Date deserializer, so Date
        // fields in responses use DateDeserializer rather than Gson's default parsing.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        // Routes Retrofit's own log lines to logcat under a fixed tag; at BASIC
                        // level these cover the request line and the response status and timing,
                        // not bodies.
                        Log.d("CLIENT API", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new Ok3Client(client))
                .setRequestInterceptor(new HeadersInterceptor(dataConfig, apiTokenManager))
                .setConverter(new GsonConverter(
                        new GsonBuilder()
                                .registerTypeAdapter(Date.class, new DateDeserializer())
                                .create()
                ))
                .build();

        // Retrofit 1 builds a dynamic proxy here: interface methods whose last parameter is a
        // Callback run asynchronously, and methods with a return type run synchronously on the
        // caller's thread.
        service = restAdapter.create(RestApiDefinitions.class);
        ShopperAPI.initialize(dataConfig, endpoint, client, apiTokenManager);
    }

    public static String getHost() {
        return endpoint;
    }

    public static RestApiDefinitions getService() {
        return service;
    }

    /**
     * Gives other interface definitions the same endpoint, interceptor and converter as the main
     * service; it throws a NullPointerException if initialize has not run.
     */
    public static <T> T createService(Class<T> cls) {
        return restAdapter.create(cls);
    }

    /**
     * Performs a blocking token refresh and returns the new token, or returns null after
     * triggering logout. The isUpdated flag acts as a guard: if no token is stored or the flag is
     * already false, the shopper is logged out at once without a network call.
     */
    public static ApiToken refreshApiToken() {
        try {
            Log.d("AuthenticationInter", "Start refresh");
            ApiToken apiToken = getApiToken();
            if (apiToken == null || !apiTokenManager.isUpdated()) {
                logoutShopper();
                return null;
            }
            // Clears the flag before the synchronous request and sets it back after, so a refresh
            // that starts while another is still in flight sees false and logs out instead of
            // sending a second refresh.
            apiTokenManager.setUpdated(false);
            // Blocks the calling thread. It sends the stored refresh token, the literal grant type
            // "refresh_token", and the client id and secret from dataConfig.
            final ApiToken refreshedApiToken = service.refreshApiToken(apiToken.getRefreshToken(),
                    "refresh_token", dataConfig.clientId, dataConfig.clientSecret);
            Log.d("AuthenticationInter", "End refresh");
            apiTokenManager.setUpdated(true);
            if (refreshedApiToken != null) {
                // Only a non-null response replaces the stored token; a null body is handled like
                // a failure and logs out.
                apiTokenManager.setApiToken(refreshedApiToken);
                return refreshedApiToken;
            } else {
                logoutShopper();
                return null;
            }
        } catch (RetrofitError error) {
            logoutShopper();
            return null;
        }
    }

    /**
     * Records an automatic logout with the tracker and posts a LogoutEvent through BusStation on
     * the main thread, so listeners run there no matter which thread the refresh ran on.
     */
    private static void logoutShopper() {
        String className = RestApi.class.getName();
        // Takes the simple class name as the tracker label, for example
        // "com.evtenix.shopper.android.network.RestApi" splits on dots and the last piece is
        // "RestApi".
        String[] split = className.split("\\.");
        customTracker.trackAutomaticLogout(split[split.length - 1]);
        BusStation.postOnMain(new LogoutEvent());
    }

    public static void getDeviceConfig(Callback<VersionConfig> callback) {
        // The platform argument is the fixed string "android", so the returned VersionConfig is
        // always requested for this platform.
        service.getDeviceConfig("android", callback);
    }

    public static void registerDevice(DevicePayload payload, Callback<DevicePayload> callback) {
        service.registerDevice(payload, callback);
    }

    public static void getOnBoarding(Callback<OnBoarding> callback) {
        service.getOnBoarding(callback);
    }

    public static void unregisterDevice(String deviceId, Callback<SimpleResponse> callback) {
        service.unregisterDevice(deviceId, callback);
    }

    public static void recoverPassword(String email, Callback<SimpleResponse> callback) {
        // The bare email is wrapped in a RecoverPasswordRequest before it is sent.
        service.recoverPassword(new RecoverPasswordRequest(email), callback);
    }

    public static void getOrderInstructions(String orderId, Callback<InstructionsWrapper> callback) {
        service.getOrderInstructions(orderId, callback);
    }

    public static void getTaskGroupsBySupportedTypes(ArrayList<String> availableBlocks, 
                                                     Callback<List<TaskGroupResponse>> callback) {
        service.getTaskGroupsBySupportedTypes(availableBlocks, callback);
    }

    public static void uploadImageToBackend(String finalPhotoVerificationUrl, File file, 
                                            Callback<SimpleResponse> callback) {
        // Wraps the file with a multipart/form-data MIME type; the target URL is passed through as
        // given.
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        service.uploadImage(finalPhotoVerificationUrl, typedFile, callback);
    }

    public static void getTaskGroupById(String taskId, Callback<TaskGroupResponse> callback) {
        service.getTaskGroupById(taskId, callback);
    }

    public static void markSubtaskValue(String taskId, String subtaskId, 
                                        ConsolidationRequest consolidationRequest, 
                                        Callback<SimpleResponse> callback) {
        service.markSubtaskValue(taskId, subtaskId, consolidationRequest, callback);
    }

    /**
     * Sends a task result whose shape is only known at runtime. The map is turned into JSON by
     * hand and sent as raw bytes with an application/json type, so the Gson converter does not
     * re-serialize it.
     */
    public static void markTaskValue(String taskId, String taskProcessUrl, 
                                     Map<String, Object> resultValue, 
                                     Callback<GenericResponse> callback) {
        JsonObject value = getJsonObjectFromMap(resultValue);

        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", value.toString().getBytes("UTF-8"));
            service.markTaskValue(taskId, taskProcessUrl, typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on task with id=" + taskId);
        }
    }

    /**
     * Converts a map into a Gson JsonObject one entry at a time. HashMap values (including
     * subclasses) recurse into nested objects, and ArrayList values become JSON arrays via Gson.
     * Strings stay strings, other non-null values become their String.valueOf text, and null
     * becomes JSON null. For example {"count": 3, "ok": true, "note": null} becomes
     * {"count":"3","ok":"true","note":null}, so numbers and booleans go out as strings. An empty
     * map yields {}, a null map throws a NullPointerException, and a Map that is not a HashMap is
     * written as its toString text.
     */
    private static JsonObject getJsonObjectFromMap(Map<String, Object> resultValue) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, Object> entry : resultValue.entrySet()) {
            if (entry.getValue() instanceof HashMap) jsonObject.add(entry.getKey(), 
                    getJsonObjectFromMap((Map<String, Object>) entry.getValue()));
            else if (entry.getValue() instanceof ArrayList)
                jsonObject.add(entry.getKey(), new Gson().toJsonTree(entry.getValue()));
            else if (entry.getValue() instanceof String) 
                jsonObject.addProperty(entry.getKey(), (String) entry.getValue());
            else if (entry.getValue() != null) 
                jsonObject.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            else jsonObject.add(entry.getKey(), JsonNull.INSTANCE);
        }
        return jsonObject;
    }

    /**
     * Uses the same raw-JSON path as markTaskValue, but calls markSubtaskBlurry and also passes
     * the reason string alongside the body.
     */
    public static void rejectConsolidationTask(String taskId, String rejectTaskProcessUrl, 
                                               String reason, 
                                               Map<String, Object> resultValue, 
                                               Callback<SimpleResponse> callback) {
        JsonObject value = getJsonObjectFromMap(resultValue);
        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", value.toString().getBytes("UTF-8"));
            service.markSubtaskBlurry(taskId, rejectTaskProcessUrl, reason, 
                    typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on task with id=" + taskId);
        }
    }

    public static void getOrders(Callback<List<OrderResponse>> callback) {
        service.getOrders(callback);
    }

    public static void getOrder(String orderId, Callback<OrderDetailResponse> callback) {
        service.getOrder(orderId, callback);
    }

    public static void getOrderSummary(String orderId, Callback<OrderResponse> callback) {
        service.getOrderSummary(orderId, callback);
    }

    public static void rejectOrder(String orderId, OrderTypes orderType, String reason, 
                                   Callback<SimpleResponse> callback) {
        // The order type is sent as its enum constant name, for example an OrderTypes constant
        // named DELIVERY would be sent as "DELIVERY".
        service.rejectOrder(orderId, new OrderRejectRequest(orderType.name(), reason), callback);
    }

    public static void rejectDeliveryPool(final String orderId, String reason, 
                                          Callback<SimpleResponse> callback) {
        service.rejectDeliveryPool(orderId, new PoolRejectRequest(reason), callback);
    }

    public static void flagProduct(final String orderId, final long productId, 
                                   final ProductFlags flag, String comment, 
                                   Callback<SimpleResponse> callback) {
        // The flag is sent as its enum name, and a timestamp from Utils.getCurrentTimeFormatted is
        // taken when this method runs, not when the request is sent.
        service.flagProduct(orderId, productId, 
                new FlagProductRequest(flag.name(), Utils.getCurrentTimeFormatted(), comment), callback);
    }

    public static void searchProductByBarcode(final String orderId, String barcode, 
                                              Callback<SearchOrderProductResponse> callback) {
        service.searchProductByBarcode(orderId, barcode, callback);
    }

    /**
     * Sends the instruction ids with the shopper's position and accuracy; wifiDistance is a boxed
     * Long, so callers may pass null.
     */
    public static void pickingAccepted(final List<String> ids, final String orderId, 
                                       double latitude, double longitude, float accuracy,
                                       Long wifiDistance, 
                                       Callback<PickingAcceptedDetails> callback) {
        service.pickingAccepted(orderId, new AcceptPickingRequestOrderInstruction(ids, latitude, 
                longitude, accuracy, wifiDistance), callback);
    }

    public static void checkout(final List<String> ids, final String orderId, float total, 
                                List<BagRequest> bags, Callback<SimpleResponse> callback) {
        // Sends the instruction ids, the total as a float and the bag list together in one
        // FinishCheckoutRequest.
        service.checkout(orderId, new FinishCheckoutRequest(ids, total, bags), callback);
    }

    /**
     * Several delivery steps (accepted, waiting for handoff, started, at destination) send the
     * same OrderInstructionLocationRequest shape and differ only in which service method they
     * call.
     */
    public static void deliveryAccepted(final List<String> ids, final String orderId, double latitude, 
                                        double longitude, float accuracy,
                                        Callback<DeliveryAcceptedDetails> callback) {
        service.deliveryAccepted(orderId, new OrderInstructionLocationRequest(ids, latitude, 
                longitude, accuracy), callback);
    }

    public static void deliveryWaitingHandoff(final List<String> ids, final String orderId, 
                                              double latitude, double longitude, float accuracy, 
                                              Callback<DeliveryAcceptedDetails> callback) {
        service.deliveryWaitingHandoff(orderId, new OrderInstructionLocationRequest(ids, latitude, 
                longitude, accuracy), callback);
    }

    public static void deliveryReadyToGo(final List<String> ids, final String orderId, 
                                         Callback<DeliveryAcceptedDetails> callback) {
        // Unlike the neighbouring delivery steps, this one sends only the instruction ids with no
        // location.
        service.deliveryReadyToGo(orderId, new OrderInstructionsRequest(ids), callback);
    }

    public static void startDelivery(final List<String> ids, final String orderId, double latitude, 
                                     double longitude, float accuracy, 
                                     Callback<DeliveryAcceptedDetails> callback) {
        service.startDelivery(orderId, new OrderInstructionLocationRequest(ids, latitude, 
                longitude, accuracy), callback);
    }

    public static void markDeliveryAtDestination(final List<String> ids, final String orderId, 
                                                 double latitude, double longitude, float accuracy,
                                                 Callback<DeliveryAcceptedDetails> callback) {
        service.atDestination(orderId, new OrderInstructionLocationRequest(ids, latitude, 
                longitude, accuracy), callback);
    }

    /**
     * Takes a Retrofit ResponseCallback, which receives the raw Response with no body conversion,
     * unlike the typed callbacks elsewhere.
     */
    public static void finishDelivery(final List<String> ids, final String orderId, 
                                      List<SampleResponse> samples, 
                                      ResponseCallback callback) {
        service.finishDelivery(orderId, new FinishDeliveryRequest(ids, samples), callback);
    }

    public static void createReceipt(final String orderId, Double total, 
                                     ShopperCardTypes cardType, Map<String, String> cardDetails, 
                                     Map<String, String> device, String securityCode, String phone, 
                                     Callback<Receipt> callback) {
        // The card type, card details, device map, security code and phone are all bundled
        // unchanged into one ReceiptRequest.
        service.createReceipt(orderId, new ReceiptRequest(total, cardType, cardDetails, device, 
                securityCode, phone), callback);
    }

    public static void prefillReceipt(final String orderId, final String phoneAreaCode, 
                                      final String phoneNumber, 
                                      Callback<Map<String, String>> callback) {
        service.prefillReceipt(orderId, new ReceiptPrefillRequest(phoneAreaCode, phoneNumber), 
                callback);
    }

    /**
     * Synchronous: it blocks the caller until the server replies and, as with any synchronous
     * Retrofit 1 call, reports failure by throwing RetrofitError instead of using a callback.
     */
    public static SimpleResponse uploadResource(String url, Map<String, Object> value) {
        return service.uploadResource(url, value);
    }

    /**
     * Uploads a receipt image as multipart data together with a checksum and the byte size of the
     * same file. The uuid, orderId and fileName go into the ProgressTypedFile along with the
     * listener, not into the request itself.
     */
    public static void uploadReceipt(final String orderId, String uuid, final String fileName, 
                                     File file, Callback<SimpleResponse> callback, 
                                     ProgressTypedFile.ITypedFile callbackListener) {
        ProgressTypedFile progressTypedFile =
                new ProgressTypedFile("multipart/form-data", file, uuid, orderId, fileName, 
                        callbackListener);
        // The checksum and size are taken from the file before the request is queued, so the file
        // must not change until the upload finishes.
        String checksum = ChecksumUtilsKt.calculateChecksum(file, customLogger);
        long size = file.length();
        service.uploadReceipt(orderId, fileName, progressTypedFile, checksum, size, callback);
    }

    public static void deleteReceipt(final String orderId, String fileUrl, 
                                     Callback<SimpleResponse> callback) {
        service.deleteReceipt(orderId, fileUrl, callback);
    }

    public static void getPreDeliveryInformation(final String orderId, 
                                                 Callback<DeliveryAcceptedDetails> callback) {
        service.getPreDeliveryInformation(orderId, callback);
    }

    public static void requestCall(String orderId, CallOptions callOptions, 
                                   Callback<SimpleResponse> callback) {
        // The call option is sent as its toString text in lower case, using the device's default
        // locale.
        service.requestCall(new ConferenceRequest(orderId, callOptions.toString().toLowerCase()), 
                callback);
    }

    public static void rateCall(final String token, int rate, 
                                Callback<SimpleResponse> callback) {
        service.rateCall(token, new RateCallRequest(rate), callback);
    }

    /**
     * One of two overloads: this one sends a single flag by enum name plus a free-text comment;
     * the overload near the end of the class sends a list of FlagReason values instead.
     */
    public static void flagScannedProduct(final int branchId, final long productId, 
                                          final ProductFlags flag, String comment, 
                                          Callback<SimpleResponse> callback) {
        service.flagScannedProduct(branchId, productId, 
                new FlagScannedProductRequest(flag.name(), comment), callback);
    }

    public static void updateShopperLocation(double latitude, double longitude, long timestamp, 
                                             float locationAccuracyLevel, long updateDuration,
                                             Callback<SimpleResponse> callback) {
        // Sends the position, its timestamp, the accuracy level and the update duration in one
        // LocationRequest.
        service.updateShopperLocation(new LocationRequest(latitude, longitude, timestamp, 
                locationAccuracyLevel, updateDuration), callback);
    }

    public static void updateDeliveryRoute(final String orderId, String routeId, String mapId, 
                                           Callback<SimpleResponse> callback) {
        service.updateDeliveryRoute(orderId, new DeliveryRouteRequest(routeId, mapId), callback);
    }

    public static void getShopperInformation(Callback<ShopperResponse> callback) {
        service.getShopperInformation(callback);
    }

    /**
     * Reads the current token from the shared manager each time, so refreshApiToken always works
     * from the latest stored value.
     */
    private static ApiToken getApiToken() {
        return apiTokenManager.getApiToken();
    }

    public static void getCreditCards(final String countryId, Callback<List<ShopperCard>> callback) {
        service.getCreditCards(countryId, callback);
    }

    public static void getFirebaseToken(Callback<FirebaseToken> callback) {
        service.getFirebaseToken(callback);
    }

    public static void getPusherToken(Callback<PusherToken> callback) {
        service.getPusherToken(callback);
    }

    public static void sendMessage(String message, Callback<SimpleResponse> callback) {
        service.sendMessage(new MessageRequest(message), callback);
    }

    public static void searchNearbyBranches(String query, 
                                            Callback<List<OrderStoreBranchResponse>> callback) {
        service.searchNearbyBranches(query, callback);
    }

    public static void getUploadInfo(UploadInfoRequest uploadInfoRequest,
                                     Callback<UploadInfoResponse> callback) {
        service.getUploadInfo(uploadInfoRequest, callback);
    }

    /**
     * The URL arrives with a leading slash, which is stripped, and the map is sent as raw JSON in
     * the same way as markTaskValue; for example "/issues/create" becomes "issues/create".
     */
    public static void sendOrderIssueValues(String createIssueUrl, 
                                            Map<String, Object> issueRequestMap, 
                                            Callback<IssueMessageResponse> callback) {
        String url = removeSlashFromUrl(createIssueUrl);
        JsonObject jsonObject = getJsonObjectFromMap(issueRequestMap);
        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
            service.sendOrderIssueValues(url, typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on Order Issue creation with url = " + url);
        }
    }

    public static void sendProductIssueValues(String productCreateIssueUrl, 
                                              Map<String, Object> issueRequestMap,
                                              Callback<IssueMessageResponse> callback) {
        // Logs the URL and the full request map at debug level, so any values in the map end up in
        // logcat.
        Log.d(TAG, "sendProductIssueValues() called with: " + "url = [" + productCreateIssueUrl + 
                "], issueRequestMap = [" + issueRequestMap + "], callback = [" + callback + "]" + productCreateIssueUrl);
        String url = removeSlashFromUrl(productCreateIssueUrl);
        JsonObject jsonObject = getJsonObjectFromMap(issueRequestMap);
        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
            service.sendProductIssueValues(url, typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on Product Issue creation with url = " + url);
        }
    }

    /**
     * Drops exactly the first character without checking it, for example "/a/b" becomes "a/b" but
     * "a/b" becomes "/b"; an empty string throws StringIndexOutOfBoundsException.
     */
    private static String removeSlashFromUrl(String createIssueUrl) {
        return createIssueUrl.substring(1);
    }

    /**
     * Follows the same strip-slash, map-to-JSON and raw-bytes steps as the order and product issue
     * methods, and differs only in the service method it calls.
     */
    public static void sendShopperIssueValues(String initialUrl, Map<String, Object> issueRequestMap,
                                              Callback<IssueMessageResponse> callback) {
        String url = removeSlashFromUrl(initialUrl);
        JsonObject jsonObject = getJsonObjectFromMap(issueRequestMap);
        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
            service.sendShopperIssueValues(url, typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on Shopper Issue creation with url = " + url);
        }
    }

    /**
     * Sends an empty JSON object "{}" as the body; only the URL, with its first character removed,
     * tells the server which issue to create.
     */
    public static void createIssue(String createIssueUrl, Callback<IssueMessageResponse> callback) {
        String url = removeSlashFromUrl(createIssueUrl);
        JsonObject jsonObject =new JsonObject();
        try {
            TypedByteArray typedByteArray =
                    new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
            service.createIssue(url, typedByteArray, callback);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported Encoding Exception on Issue creation with url = " + url);
        }
    }

    public static void getShopperMetricOverview(Callback<OverviewResponse> callback) {
        service.getShopperMetricOverview(callback);
    }
    
    public static void getShopperMetricDetails(String url, Callback<MetricDetailsResponse> callback) {
        // The URL is passed to the service unchanged; unlike the issue methods it is not stripped
        // of a leading slash.
        service.getShopperMetricDetails(url, callback);
    }
    
    /**
     * The from and to bounds are passed through as strings, so the caller controls their format.
     */
    public static void getShopperCommissions(String from, String to, 
                                             Callback<CommissionResponse> callback) {
        service.getShopperCommissions(from, to, callback);
    }

    public static void getStores(double latitude, double longitude, 
                                 Callback<List<StoreBranchEntry>> callback) {
        service.getStores(latitude, longitude, callback);
    }

    public static void getNextProductToScan(int storeBranchId, 
                                            HashSet<Long> barcodesProductIds, 
                                            Callback<BranchProductEntry> callback) {
        // The whole id set is wrapped in a BranchProductRequest and sent with the branch id; an
        // empty set is sent as it is.
        service.getNextProductToScan(storeBranchId, new BranchProductRequest(barcodesProductIds), 
                callback);
    }

    public static void flagScannedProduct(int storeBranchId, long barcodesProductId, 
                                          ArrayList<FlagReason> flags, Callback<SimpleResponse> callback) {
        // Overload taking a list of FlagReason values instead of a single enum flag and comment,
        // wrapped in the list form of FlagScannedProductRequest.
        service.flagScannedProduct(storeBranchId, barcodesProductId, 
                new FlagScannedProductRequest(flags), callback);
    }

    public static void scanProduct(long productId, String barcode, Callback<SimpleResponse> callback) {
        // The barcode string is wrapped in a BarcodeRequest and sent against the given product id.
        service.scanProduct(productId, new BarcodeRequest(barcode), callback);
    }
}
