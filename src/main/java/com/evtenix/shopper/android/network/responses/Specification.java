/*
 * Carries a specification's input type, value name, number formatter, currency code, form fields
 * and reject reasons, all mapped from JSON by Gson. The package-private fields are assigned
 * directly by the Parceler wrapper in this package. Getters and a few setters expose them to the
 * rest of the app.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason;
import com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse;
import com.evtenix.shopper.android.network.responses.converter.RejectReasonParcelConverter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * The wrapper creates instances with new Specification(), so this class depends on its implicit
 * no-argument constructor.
 */
@Parcel
public class Specification implements Serializable {
    /**
     * The JSON key "value_type" lands in inputType, and "value_name" lands in valueName.
     */
    @SerializedName("value_type")
    String inputType;

    @SerializedName("value_name")
    String valueName;

    @SerializedName("number_formatter")
    NumberFormatter numberFormatter;

    /**
     * The JSON key "currency" fills currencyCode.
     */
    @SerializedName("currency")
    String currencyCode;

    @SerializedName("fields")
    List<FieldResponse> fields;

    @SerializedName("reject_reasons")
    List<ConsolidationRejectReason> rejectReasons;

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getValueName() {
        return valueName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    /**
     * The annotation names a converter class for this list property.
     */
    @ParcelPropertyConverter(ListFieldResponseParcelConverter.class)
    public List<FieldResponse> getFields() {
        return fields;
    }

    /**
     * Reject reasons name their own converter, separate from the one for fields.
     */
    @ParcelPropertyConverter(RejectReasonParcelConverter.class)
    public List<ConsolidationRejectReason> getRejectReasons() {
        return rejectReasons;
    }
}
