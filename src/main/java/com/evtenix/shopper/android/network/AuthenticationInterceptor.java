/*
 * OkHttp interceptor that sends each request once and, on an HTTP 403, retries it a single time
 * with the TokenManager's current token. If the manager reports it is not updated, the call spins
 * until it is and then retries without refreshing. Otherwise it calls RestApi.refreshApiToken
 * first and then retries.
 */
package com.evtenix.shopper.android.network;

import com.evtenix.shopper.commons.ApiToken;
import com.evtenix.shopper.commons.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {

    private static final String HEADER_AUTHORIZATION = "Authorization";
    private final TokenManager manager;

    public AuthenticationInterceptor(TokenManager manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 403) { // FORBIDDEN, which means expired oauth tokens
            if (!manager.isUpdated()) {
                // Another request is refreshing the token; busy wait until it is done
                while (!manager.isUpdated()) {
                }

                return retry(chain, response);
            }

            RestApi.refreshApiToken();
            response = retry(chain, response);
        }

        return response;
    }

    private Response retry(Chain chain, Response response) throws IOException {
        ApiToken t = manager.getApiToken();

        // Without a token the original 403 response is returned unchanged.
        if (t != null) {
            // replace the authentication header
            Request newRequest = response.request().newBuilder().header(HEADER_AUTHORIZATION, t.getTokenType() + " " + t.getAccessToken()).build();
            // retry
            response.close();
            // The first response is closed before proceeding again, because OkHttp needs the
            // earlier response released. The retried response is returned as is, even if it is
            // another 403.
            return chain.proceed(newRequest);
        }

        return response;
    }
}
