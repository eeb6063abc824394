/*
 * Value object for a failed request that records its action type and its resource identifier and
 * data strings, exposed only as package-private fields.
 */
package com.evtenix.shopper.android.network.synchronization;

import com.evtenix.shopper.android.network.synchronization.model.types.ActionType;

public class FailedRequestFinishedEvent {

    ActionType actionType;
    String resourceIdentifiers;
    String data;

    public FailedRequestFinishedEvent(ActionType actionType, String resourceIdentifiers, String data) {
        this.actionType = actionType;
        this.resourceIdentifiers = resourceIdentifiers;
        this.data = data;
    }
}
