/*
 * Product data that Gson fills from JSON through the serialized names, with accessors and helpers
 * that read the barcode list. getValidBarcodes keeps, in order, only the barcodes
 * BarcodeUtils.INSTANCE.isValid accepts, and getMainBarcode picks the first of those. Getters turn
 * a null features list into an empty one and a null validation flag into false. scannedBarcode has
 * no JSON key and is set only through its setter.
 */
package com.evtenix.shopper.android.entity.responses;

import com.evtenix.shopper.android.utils.BarcodeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductDetails {

    @SerializedName("category")
    String category;

    @SerializedName("name")
    String name;

    /**
     * Gson fills brand from either the brand key or the brand_name key.
     */
    @SerializedName(value = "brand", alternate = "brand_name")
    String brand;

    @SerializedName("package")
    String _package;

    @SerializedName("img_url")
    String imgUrl;

    @SerializedName("features")
    List<String> features;

    @SerializedName("id")
    long id;

    @SerializedName("barcodes")
    List<String> barcodes;

    /**
     * Boxed so that a missing key stays null instead of false; requiresBarcodeValidation reads
     * null as false.
     */
    @SerializedName("barcode_validation_required")
    Boolean needsBarcodeValidation;

    @SerializedName("considerations")
    ProductConsiderationsResponse productConsiderations;

    /**
     * No JSON key is declared; the value comes from setScannedBarcode, and the parcel wrapper
     * copies it by field name.
     */
    private String scannedBarcode;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes;
    }

    /**
     * Unboxing happens only after the null check, so a null flag returns false.
     */
    public boolean requiresBarcodeValidation() {
        return needsBarcodeValidation != null && needsBarcodeValidation;
    }

    public List<String> getFeatures() {
        // A null list becomes a new empty list on every call, so additions to it are lost.
        return features == null ? new ArrayList<>() : features;
    }

    public ProductConsiderationsResponse getProductConsiderations() {
        return productConsiderations;
    }

    public void setProductConsiderations(ProductConsiderationsResponse productConsiderations) {
        this.productConsiderations = productConsiderations;
    }

    public void setNeedsBarcodeValidation(Boolean needsBarcodeValidation) {
        this.needsBarcodeValidation = needsBarcodeValidation;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setScannedBarcode(String scannedBarcode) {
        this.scannedBarcode = scannedBarcode;
    }

    public String getScannedBarcode() {
        return scannedBarcode;
    }

    /**
     * Returns null when barcodes is null or empty; otherwise a new list that may be empty. For
     * barcodes A and B where only B passes isValid, the result holds just B.
     */
    public List<String> getValidBarcodes() {
        List<String> validBarcodes = null;
        if (barcodes != null && barcodes.size() > 0) {
            validBarcodes = new ArrayList<>();
            for (String barcode : this.barcodes) {
                if (BarcodeUtils.INSTANCE.isValid(barcode)) {
                    validBarcodes.add(barcode);
                }
            }
        }
        return validBarcodes;
    }

    /**
     * Returns the first valid barcode in list order, or null when getValidBarcodes gives null or
     * an empty list.
     */
    public String getMainBarcode() {
        List<String> barcodes = getValidBarcodes();
        return barcodes != null && !barcodes.isEmpty() ? barcodes.get(0) : null;
    }
}
