/*
 * Models one queued network task stored through DBFlow. It ties a stored request to requirement
 * mappings, expected results, an action type, resource identifiers and accepted status codes.
 * getRequest builds the concrete request by filling "<key>" placeholders in the stored URL in two
 * processedUrl passes: first from the request's input data, then from identifiers passed in by the
 * caller.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import com.evtenix.shopper.android.network.synchronization.model.types.ActionType;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SynchronizedNetworkingTask extends BaseModel {

    Long id;

    public String actionIdentifier;

    /**
     * Each entry maps one placeholder key to a table that translates identifiers; getRequest uses
     * only the first key of each entry.
     */
    List<Map<String, Map<String, String>>> requirements;

    Map<String, List<Object>> results;

    ActionType resourceAction;

    public List<String> resourceIdentifiers;

    List<Integer> validateableStatusCodes;

    SynchronizedRequest synchronizedRequest;

    SynchronizationQueue queue;

    /**
     * This field and failureReason have no column in the table adapter, so they are not saved with
     * the row.
     */
    Integer failedAttempts = 0;

    String failureReason;

    SynchronizedNetworkingTask() {}

    public SynchronizedNetworkingTask(String actionIdentifier, List<Map<String, Map<String, String>>> requirements, Map<String, List<Object>> results, ActionType resourceAction, List<String> resourceIdentifiers, SynchronizedRequest synchronizedRequest, List<Integer> validateableStatusCodes) {
        this.actionIdentifier = actionIdentifier;
        this.requirements = requirements;
        this.results = results;
        this.synchronizedRequest = synchronizedRequest;
        this.resourceAction = resourceAction;
        this.resourceIdentifiers = resourceIdentifiers;
        this.validateableStatusCodes = validateableStatusCodes;
    }

    /**
     * Input data is applied first, so a key it fills leaves no placeholder for
     * dependencyIdentifiers. Example: URL "/lists/<list>" with dependency {list=42} and
     * requirement {list={42=900}} becomes "/lists/900". Body, headers and method are copied
     * unchanged into a new Request.
     */
    Request getRequest(Map<String, String> dependencyIdentifiers) {
        Request request = synchronizedRequest.abstractRequest;

        List<String> keys = new ArrayList<>();
        for (Map<String, Map<String, String>> requirement : requirements) {
            // Each requirement map must hold at least one entry, or next() throws
            // NoSuchElementException.
            keys.add(requirement.entrySet().iterator().next().getKey());
        }

        String url = processedUrl(request.url, synchronizedRequest.inputData, keys);
        url = processedUrl(url, dependencyIdentifiers, keys);

        Request extendedRequest = new Request(url, request.body, request.headers, request.method);
        return extendedRequest;
    }

    // Replaces each "<key>" placeholder with its identifier, translated through the requirement's mapping when one is given.
    private String processedUrl(String url, Map<String, String> dependencyIdentifiers, List<String> keys) {
        for (String key : keys) {

            String identifier = dependencyIdentifiers.get(key);
            if (identifier == null) {
                continue;
            }

            Map<String, Map<String, String>> reqKey = null;
            for (Map<String, Map<String, String>> requirement : requirements) {
                if (requirement.containsKey(key)) {
                    reqKey = requirement;
                    break;
                }
            }

            if (reqKey == null || reqKey.get(key) == null || reqKey.get(key).isEmpty()) {
                // replaceAll reads the pattern as a regular expression and treats '$' and '\' in
                // the replacement specially.
                url = url.replaceAll("<" + key + ">", identifier);
                continue;
            }

            // If the mapping lacks this identifier, the raw identifier is used.
            String keyMatch = reqKey.get(key).get(identifier);
            if (keyMatch == null) {
                keyMatch = identifier;
            }
            url = url.replaceAll("<" + key + ">", keyMatch);
        }
        return url;
    }

    @Override
    public boolean delete() {
        return synchronizedRequest.abstractRequest.delete();
    }
}
