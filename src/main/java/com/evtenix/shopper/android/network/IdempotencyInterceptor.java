/*
 * OkHttp interceptor that adds an Idempotency-Key header to every POST and passes other methods
 * through untouched. IdempotencyController supplies the key for the pair of request URL and a
 * string taken from the body. That pair is removed from the controller once the server answers
 * with a 2xx status.
 */
package com.evtenix.shopper.android.network;

import com.evtenix.shopper.android.data.IdempotencyController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class IdempotencyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (request.method().equals("POST")) {
            String url = request.url().toString();
            Response response;

            RequestBody body = request.body();

            String idempotencyUniquePart;

            // A multipart body is keyed by its last part name rather than its full text. A body
            // with no content type is treated as text.
            if (body.contentType() != null && body.contentType().type().equals("multipart"))
                idempotencyUniquePart = extractIdempotencyValueFromMultipart(body);
            else idempotencyUniquePart = bodyToString(body);

            String idempotency = IdempotencyController.INSTANCE.setIdempotency(url, idempotencyUniquePart);

            request = request.newBuilder()
                    .header("Idempotency-Key", idempotency)
                    .build();

            response = chain.proceed(request);

            // A status outside 200 to 299, or an IOException from proceed, leaves the entry in the
            // controller.
            if (response.code() >= 200 && response.code() < 300) {
                IdempotencyController.INSTANCE.removeAction(url, idempotencyUniquePart);
            }

            return response;
        }

        return chain.proceed(request);
    }

    protected String extractIdempotencyValueFromMultipart(RequestBody body) {
        String bodyString = bodyToString(body);

        if (!bodyString.contains(" name=")) {
            throw new RuntimeException("Multipart bodies should have at least one named part");
        }

        String namePart = getStringNameAndValueParam(bodyString, " name");

        return namePart;
    }

    private String getStringNameAndValueParam(String bodyString, String nameParam) {
        // Example: with the part header name="image"; filename="a.jpg", the slice starts at the
        // last " name" and ends at the second quote after it, giving name="image" with its leading
        // space. filename does not match because it has no space before name.
        int parameterStart = bodyString.lastIndexOf(nameParam);
        int firstQuotationMarkIndex = bodyString.indexOf("\"", parameterStart);
        int secondQuotationMarkAsTerminator = bodyString.indexOf("\"", firstQuotationMarkIndex + 1);
        String namePart = bodyString.substring(parameterStart, secondQuotationMarkAsTerminator + 1);
        return namePart;
    }

    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else return "";

            return buffer.readUtf8();

        } catch (final IOException e) {
            // A null body gives the empty string, and a body that fails to write gives this fixed
            // text, so all such bodies share one key part.
            return "did not work";
        }
    }
}
