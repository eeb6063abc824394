/*
 * Holds one instruction's details as read from JSON by Gson: text, type, product id, product,
 * sample and images. The fields are package-private, so the parcel wrapper in this package reads
 * and writes them directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.android.entity.responses.imageinstruction.OrderImageInstructionResponse;
import com.evtenix.shopper.android.enums.InstructionType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * The wrapper builds instances with new OrderInstructionDetailResponse(), so the implicit
 * no-argument constructor must stay available.
 */
@Parcel
public class OrderInstructionDetailResponse {

    @SerializedName("text")
    String text;

    @SerializedName("type")
    InstructionType type;

    @SerializedName("product_id")
    String productIdentifier;

    @SerializedName("sample")
    OrderSampleInstructionResponse sampleInstruction;

    @SerializedName("images")
    List<OrderImageInstructionResponse> orderImageInstructionList;

    @SerializedName("product")
    ProductResponse product;

    public String getText() {
        return text;
    }

    public InstructionType getType() {
        return type;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public OrderSampleInstructionResponse getSampleInstruction() {
        return sampleInstruction;
    }

    public void setSampleInstruction(OrderSampleInstructionResponse sampleInstruction) {
        this.sampleInstruction = sampleInstruction;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<OrderImageInstructionResponse> getOrderImageInstructionList() {
        return orderImageInstructionList;
    }

    /**
     * Any null list is kept as null, and the parcel wrapper keeps it distinct from an empty list.
     */
    public void setOrderImageInstructionList(List<OrderImageInstructionResponse> orderImageInstructionList) {
        this.orderImageInstructionList = orderImageInstructionList;
    }

    public ProductResponse getProduct() {
        return product;
    }

    public void setProduct(ProductResponse product) {
        this.product = product;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(InstructionType type) {
        this.type = type;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
