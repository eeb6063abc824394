/*
 * Instruction kinds. Gson maps each JSON type string, such as OrderSamplingInstruction, to its
 * constant, so renaming a constant leaves the JSON form unchanged.
 */
package com.evtenix.shopper.android.enums;

import com.google.gson.annotations.SerializedName;

public enum InstructionType {
    @SerializedName("OrderInstruction")
    ORDER_INSTRUCTION,

    @SerializedName("OrderSamplingInstruction")
    SAMPLING_ORDER_INSTRUCTION,

    @SerializedName("OrderProductInstruction")
    ORDER_PRODUCT_INSTRUCTION,

    @SerializedName("OrderImageInstruction")
    ORDER_IMAGE_INSTRUCTION
}
