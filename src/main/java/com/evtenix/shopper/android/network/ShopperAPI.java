/*
 * Runs a generic ApiRequest synchronously with OkHttp and stores the outcome on the request as a
 * RequestResult. initialize must be called first to set the static client, base URL, config and
 * token manager. performRequest then adds the shopper header interceptor and body logging, copies
 * the request's headers, path, method and JSON body, and blocks until a reply arrives, so it must
 * run off the main thread.
 */
package com.evtenix.shopper.android.network;

import android.net.Uri;
import android.util.Log;

import com.evtenix.shopper.android.enums.ResultStatus;
import com.evtenix.shopper.android.network.requests.ApiRequest;
import com.evtenix.shopper.android.network.responses.RequestResult;
import com.evtenix.shopper.commons.TokenManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ShopperAPI {

    private static final String TAG = "RestApi";
    private static final MediaType JSONMediaType = MediaType.parse("application/json; charset=utf-8");
    private static DataConfigHelper dataConfig;
    private static String endpoint;
    private static OkHttpClient httpClient;
    private static TokenManager tokenManager;

    public static void initialize(DataConfigHelper mDataConfig, String serverUrl, OkHttpClient client, TokenManager mTokenManager) {
        dataConfig = mDataConfig;
        endpoint = serverUrl;
        httpClient = client;
        tokenManager = mTokenManager;
    }

    /**
     * 2xx codes give SUCCESS and any other code gives FAILURE, both with body and code; an
     * IOException gives FAILURE with a null body and a null code.
     */
    public static void performRequest(ApiRequest request) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClientExt = httpClient.newBuilder().addInterceptor(new HeaderShopperApiInterceptor(dataConfig, tokenManager))
                .addInterceptor(logging).build();

        Request.Builder httpRequestBuilder = new Request.Builder();
        for(Map.Entry header : request.getHeaders().entrySet()) {
            httpRequestBuilder.header((String)header.getKey(), (String)header.getValue());
        }

        Uri.Builder insponURI = Uri.parse(endpoint).buildUpon();
        // path() replaces any path already in endpoint, so a base URL ending in /base loses /base
        // and only request.getUrl() remains.
        insponURI.path(request.getUrl());

        // A JSON body is attached for every method except GET and HEAD, on which OkHttp rejects a
        // body.
        String httpMethod = request.getMethod().name();
        boolean noBody = "GET".equals(httpMethod) || "HEAD".equals(httpMethod);
        httpRequestBuilder.url(insponURI.build().toString())
                .method(httpMethod,
                        noBody ? null : RequestBody.create(JSONMediaType, request.getBody()));

        Request httpRequest = httpRequestBuilder.build();
        Log.d("ShopperAPI", httpRequest.toString());

        Response response = null;
        String responseBody = "";

        try {
            response = httpClientExt.newCall(httpRequest).execute();

            responseBody = response.body().string();
            Log.d("ShopperAPI", response.toString());
            Log.d("ShopperAPI", responseBody);
            // The range is half-open, e.g. 204 counts as success while 304 is a failure.
            if (response.code() >= 200 && response.code() < 300) {
                request.setResult(new RequestResult(ResultStatus.SUCCESS, responseBody, response.code()));
            } else {
                request.setResult(new RequestResult(ResultStatus.FAILURE, responseBody, response.code()));
            }
        } catch (IOException e) {
            request.setResult(new RequestResult(ResultStatus.FAILURE, null, null));
        }
    }
}
