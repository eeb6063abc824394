/*
 * Holds a field description that Gson parses from the JSON keys named on each field: a
 * DescriptorType, optional choices, optional length bounds, and the separators, decimal places and
 * currency used for numbers. The @Parcel annotation pairs it with Descriptor$$Parcelable, which
 * copies its package-visible fields directly. Serializable also allows Java serialization, and
 * getters and setters give the rest of the app access.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Descriptor implements Serializable {

    /**
     * Gson maps the JSON type string to these constants by name, and Descriptor$$Parcelable also
     * stores them by name, so renaming a constant affects both.
     */
    public enum DescriptorType {
        NUMERIC,
        TEXT,
        NUMERIC_TEXT,
        DATE
    }

    /**
     * Null when the key is absent from the JSON. Descriptor$$Parcelable keeps null apart from an
     * empty list.
     */
    @SerializedName("choices")
    List<String> choices;

    /**
     * Integer rather than int, so a missing bound stays null instead of becoming 0.
     */
    @SerializedName("min_length")
    Integer minLength;

    @SerializedName("max_length")
    Integer maxLength;

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("decimal_places")
    int decimalPlaces = 0;

    @SerializedName("thousand_separator")
    String thousandSeparator;

    @SerializedName("decimal_separator")
    String decimalSeparator;

    @SerializedName("currency_symbol")
    String currencySymbol;

    /**
     * Read from the JSON key currency.
     */
    @SerializedName("currency")
    String currencyCode;


    @SerializedName("type")
    DescriptorType type;

    public List<String> getChoices() {
        return choices;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public String getThousandSeparator() {
        return thousandSeparator;
    }


    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public DescriptorType getType() {
        return type;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public void setThousandSeparator(String thousandSeparator) {
        this.thousandSeparator = thousandSeparator;
    }


    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setType(DescriptorType type) {
        this.type = type;
    }


}
