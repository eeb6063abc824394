package com.evtenix.shopper.android.entity.responses.issue;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The order an issue detail belongs to.
 */
@Parcel
public class IssueDetailsOrderResponse {

    @SerializedName("id")
    long id;

    @SerializedName("uuid")
    String uuid;

    public IssueDetailsOrderResponse() {
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }
}
