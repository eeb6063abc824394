/*
 * Event delivered over the bus to SynchronizationResultManager, which reads these fields directly,
 * parsing resourceIdentifiers as a JSON string list and data as a JSON OrderProduct.
 */
package com.evtenix.shopper.android.network.synchronization;

import com.evtenix.shopper.android.network.synchronization.model.types.ActionType;

public class RequestFinishedEvent {

    ActionType actionType;
    String resourceIdentifiers;
    String data;

    public RequestFinishedEvent(ActionType actionType, String resourceIdentifiers, String data) {
        this.actionType = actionType;
        this.resourceIdentifiers = resourceIdentifiers;
        this.data = data;
    }
}
