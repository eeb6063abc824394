/*
 * Pairs a stored Request with the input data used to fill its URL placeholders;
 * SynchronizedNetworkingTask stores it by id and reads both fields in getRequest.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Map;

public class SynchronizedRequest extends BaseModel {

    Long id;

    Map<String, String> inputData;

    Request abstractRequest;

    SynchronizedRequest() {}

    public SynchronizedRequest(Map<String, String> inputData, Request abstractRequest) {
        this.inputData = inputData;
        this.abstractRequest = abstractRequest;
    }
}
