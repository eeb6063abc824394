/*
 * Holds one order instruction entry as parsed by Gson: id, sender, start, end and read statuses,
 * creation time and the instruction detail. The package-private fields let the parcel wrapper in
 * this package copy them directly. Instances are created through the implicit no-argument
 * constructor.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class OrderInstructionResponse {

    @SerializedName("id")
    String id;

    /**
     * The JSON key "sender" fills author. Renaming the field in Java leaves the key unchanged, but
     * changing the annotation breaks parsing.
     */
    @SerializedName("sender")
    OrderAuthorResponse author;

    /**
     * The three statuses share one enum type. Each is stored separately and can be null when the
     * JSON omits it.
     */
    @SerializedName("start_status")
    OrderStatuses startStatus;

    @SerializedName("end_status")
    OrderStatuses endStatus;

    @SerializedName("read_status")
    OrderStatuses readStatus;

    @SerializedName("created_at")
    Date createdAt;

    /**
     * The JSON key "instruction" holds the nested detail object, which Gson parses recursively.
     */
    @SerializedName("instruction")
    OrderInstructionDetailResponse orderInstructionDetail;

    public String getId() {
        return id;
    }

    public OrderAuthorResponse getAuthor() {
        return author;
    }

    public OrderStatuses getStartStatus() {
        return startStatus;
    }

    public OrderStatuses getEndStatus() {
        return endStatus;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the stored detail object itself, not a copy, so changes a caller makes to it show up
     * in this object.
     */
    public OrderInstructionDetailResponse getOrderInstructionDetail() {
        return orderInstructionDetail;
    }

    public OrderStatuses getReadStatus() {
        return readStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(OrderAuthorResponse author) {
        this.author = author;
    }

    public void setStartStatus(OrderStatuses startStatus) {
        this.startStatus = startStatus;
    }

    public void setEndStatus(OrderStatuses endStatus) {
        this.endStatus = endStatus;
    }

    public void setReadStatus(OrderStatuses readStatus) {
        this.readStatus = readStatus;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setOrderInstructionDetail(OrderInstructionDetailResponse orderInstructionDetail) {
        this.orderInstructionDetail = orderInstructionDetail;
    }
}
