/*
 * Holds one form field's definition from a JSON reply: a validator, a formatter, an option list
 * and a currency code. Gson fills them from the keys "validator", "formatter", "options" and
 * "currency". The fields have package access, so the Parcelable wrapper in this package reads and
 * sets them directly. The class is also Serializable.
 */
package com.evtenix.shopper.android.entity.responses.formgenerator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

@Parcel
public class FieldDefinitionResponse implements Serializable {
  @SerializedName("validator")
  ValidatorResponse validatorResponse;

  @SerializedName("formatter")
  FormatterResponse formatterResponse;

  /**
   * May be null. The parcel form writes -1 for null, so null and empty stay apart.
   */
  @SerializedName("options")
  List<OptionResponse> options;

  /**
   * Filled from the JSON key "currency", not "currencyCode".
   */
  @SerializedName("currency")
  String currencyCode;

  public ValidatorResponse getValidatorResponse() {
    return validatorResponse;
  }

  public void setValidatorResponse(ValidatorResponse validatorResponse) {
    this.validatorResponse = validatorResponse;
  }

  public FormatterResponse getFormatterResponse() {
    return formatterResponse;
  }

  public void setFormatterResponse(FormatterResponse formatterResponse) {
    this.formatterResponse = formatterResponse;
  }

  /**
   * Points Parceler to ListOptionResponseParcelConverter for this property. That converter writes
   * each option as its own wrapped Parcelable.
   */
  @ParcelPropertyConverter(ListOptionResponseParcelConverter.class)
  public List<OptionResponse> getOptions() {
    return options;
  }

  public void setOptions(List<OptionResponse> options) {
    this.options = options;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(final String currencyCode) {
    this.currencyCode = currencyCode;
  }
}
