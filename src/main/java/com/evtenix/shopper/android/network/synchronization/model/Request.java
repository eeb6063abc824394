/*
 * DBFlow model of a stored HTTP request holding url, body, headers and method. It can be built
 * from an ApiRequest and turned back into one that carries its database id and result.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import com.evtenix.shopper.android.enums.HTTPMethod;
import com.evtenix.shopper.android.network.requests.ApiRequest;
import com.evtenix.shopper.android.network.responses.RequestResult;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Map;

public class Request extends BaseModel {

    Long id;

    public String url;

    public String body;

    public Map<String, String> headers;

    public HTTPMethod method;

    /**
     * Result has no column in Request_Table, so it is not persisted and stays null after a row is
     * loaded.
     */
    public RequestResult result;

    /**
     * Used by Request_Table.newInstance when rows are loaded.
     */
    Request() {

    }

    public Request(String url, String body, Map<String, String> headers, HTTPMethod method) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.method = method;
    }

    public Request(ApiRequest request) {
        this.url = request.getUrl();
        this.body = request.getBody();
        this.headers = request.getHeaders();
        this.method = request.getMethod();
    }

    public ApiRequest builApiRequest() {
        return new ApiRequest(this.id, this.url, this.body, this.headers, this.method, this.result);
    }
}
