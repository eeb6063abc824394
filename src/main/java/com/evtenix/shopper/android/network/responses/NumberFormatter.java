/*
 * Number display settings parsed by Gson: decimal and thousands separators, currency symbol and
 * number of decimals. The class has getters and setters and supports Java serialization.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NumberFormatter implements Serializable {

    @SerializedName("decimal_separator")
    private String decimalSeparator;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    /**
     * Read from decimal_numbers, and stays 0 when that key is missing.
     */
    @SerializedName("decimal_numbers")
    private int decimalNumbers;

    /**
     * Uses the key thousands_separator, unlike Descriptor, which reads thousand_separator.
     */
    @SerializedName("thousands_separator")
    private String thousandsSeparator;

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public int getDecimalNumbers() {
        return decimalNumbers;
    }

    public void setDecimalNumbers(int decimalNumbers) {
        this.decimalNumbers = decimalNumbers;
    }

    public String getThousandsSeparator() {
        return thousandsSeparator;
    }

    public void setThousandsSeparator(String thousandsSeparator) {
        this.thousandsSeparator = thousandsSeparator;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

}
