/*
 * Holds formatting settings from JSON: currency symbol, date format, decimal places and separator,
 * and group size and separator. All fields are private boxed types or Strings, so any of them can
 * be missing and stay null. BEAN serialization makes Parceler use the getters and setters here
 * rather than the fields. The wrapper writes -1 for each null boxed value.
 */
package com.evtenix.shopper.android.entity.responses.formgenerator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FormatterResponse implements Serializable {
  @SerializedName("currency_symbol")
  private String currencySymbol;

  @SerializedName("date_format")
  private String dateFormat;

  /**
   * An Integer rather than an int, so a missing "decimal_places" stays null instead of becoming 0.
   */
  @SerializedName("decimal_places")
  private Integer decimalPlaces;

  /**
   * Boxed Character, so it can be null. It is parcelled as a one-element char array behind a flag.
   */
  @SerializedName("decimal_separator")
  private Character decimalSeparator;

  /**
   * Nullable, like decimalPlaces. The wrapper writes a -1 flag for null and a 1 flag before a real
   * size.
   */
  @SerializedName("group_size")
  private Integer groupSize;

  /**
   * Nullable character, parcelled the same way as decimalSeparator.
   */
  @SerializedName("group_separator")
  private Character groupSeparator;

  public String getCurrencySymbol() {
    return currencySymbol;
  }

  public void setCurrencySymbol(String currencySymbol) {
    this.currencySymbol = currencySymbol;
  }

  public Integer getDecimalPlaces() {
    return decimalPlaces;
  }

  public void setDecimalPlaces(Integer decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
  }

  public Character getDecimalSeparator() {
    return decimalSeparator;
  }

  public void setDecimalSeparator(Character decimalSeparator) {
    this.decimalSeparator = decimalSeparator;
  }

  public Integer getGroupSize() {
    return groupSize;
  }

  public void setGroupSize(Integer groupSize) {
    this.groupSize = groupSize;
  }

  public Character getGroupSeparator() {
    return groupSeparator;
  }

  public void setGroupSeparator(Character groupSeparator) {
    this.groupSeparator = groupSeparator;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }
}
