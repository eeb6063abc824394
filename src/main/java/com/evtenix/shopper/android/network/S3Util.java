/*
 * Uploads a local file to an S3 bucket through a presigned form POST. The signature fields from an
 * S3SignedUrl and the file are packed into one multipart form and posted with OkHttp. The call is
 * queued, so uploadFile returns at once, and the outcome reaches the nested Callback on an OkHttp
 * worker thread rather than the calling thread.
 */
package com.evtenix.shopper.android.network;

import android.util.Log;

import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.requests.S3Signature;
import com.evtenix.shopper.android.network.requests.S3SignedUrl;
import com.evtenix.shopper.android.network.responses.S3Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class S3Util {
    private final static String TAG = "S3Util";
    private final static String MULTIPART_FORM_DATA = "multipart/form-data;";
    private final static String NO_CACHE = "no-cache";
    private final static String BOUNDARY = "---MimerixShopperApp";
    private final static String CONTENT_TYPE = "content-type";
    private final static String CACHE_CONTROL = "cache-control";

    //Signature constants
    private final static String S3_POLICY = "policy";
    /**
     * Form field names the storage service reads from the POST; each is paired with the matching
     * getter of S3Signature in uploadFile.
     */
    private final static String S3_AWS_ACCESS_KEY_ID = "AWSAccessKeyId";
    private final static String S3_SIGNATURE = "signature";
    private final static String S3_KEY = "key";
    private final static String S3_ACL = "acl";
    private final static String S3_FILE = "file";
    private final static String S3_CONTENT_TYPE = "Content-Type";

    /**
     * The signed URL and its signature must be non-null, since both are dereferenced before any
     * request is made. Network and HTTP errors arrive through callback.failure, not as a thrown
     * exception.
     */
    public static void uploadFile(S3SignedUrl s3SignedUrl, File file, final Callback callback) throws IOException {
        OkHttpClient client = new OkHttpClient();
        S3Signature s3Signature = s3SignedUrl.getSignature();

        // The file part uses the content type from the signature, which is also sent as the
        // Content-Type form field. The form lists the policy fields first and the file last,
        // because S3 POST uploads ignore fields that follow the file.
        RequestBody formFile = RequestBody.create(MediaType.parse(s3SignedUrl.getSignature().getContentType()), file);

        //Use a multipart form data
        RequestBody fileUploadForm = new MultipartBody.Builder(BOUNDARY)
                .setType(MultipartBody.FORM)
                .addFormDataPart(S3_POLICY, s3Signature.getPolicy())
                .addFormDataPart(S3_AWS_ACCESS_KEY_ID, s3Signature.getAccessKeyId())
                .addFormDataPart(S3_SIGNATURE, s3Signature.getSignature())
                .addFormDataPart(S3_KEY, s3Signature.getKey())
                .addFormDataPart(S3_ACL, s3Signature.getAcl())
                .addFormDataPart(S3_CONTENT_TYPE, s3Signature.getContentType())
                .addFormDataPart(S3_FILE, null, formFile)
                .build();

        Request request = new Request.Builder()
                .url(s3SignedUrl.getUrl())
                .post(fileUploadForm)
                .addHeader(CONTENT_TYPE, MULTIPART_FORM_DATA)
                .addHeader(CACHE_CONTROL, NO_CACHE)
                .build();

        Log.d(TAG, "uploadFile: " + request.toString());

        // enqueue returns immediately; exactly one of the two overrides below runs later on
        // OkHttp's dispatcher thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + e.getMessage(), e);
                // Connection, timeout and cancellation failures all map to a NETWORK error
                // carrying the exception message, which may be null.
                UserError userError = new UserError(UserError.Type.NETWORK, e.getMessage());
                callback.failure(userError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The S3Response is filled before the success check, so both outcomes carry the
                // status code and message. The body is passed on unread and is not closed here.
                S3Response s3Response = new S3Response();
                s3Response.setCode(response.code());
                s3Response.setMessage(response.message());
                s3Response.setBody(response.body());

                // isSuccessful covers codes 200 to 299, e.g. 204 goes to success while 403 becomes
                // an HTTP error with the status message.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.toString());
                    callback.success(s3Response);
                } else {
                    Log.e(TAG, "onResponse: " + response.toString());
                    UserError userError = new UserError(UserError.Type.HTTP, s3Response.getMessage());
                    callback.failure(userError);
                }
            }
        });
    }

    /**
     * Callback for all S3 methods
     */
    public interface Callback {
        /**
         * Each upload ends in one of these two calls, made on a background thread, so UI work in
         * them must be posted back to the main thread.
         */
        void success(S3Response s3Response);
        void failure(UserError userError);
    }
}
