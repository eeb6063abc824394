/*
 * Holds one order line's product together with the product that replaces it, as a mutable bean
 * with a getter and setter for almost every field. map and mapAll build instances from logic-layer
 * Product objects, wrapping price amounts and units in AmountModel and SupportedUnitModel along
 * the way. The @Parcel BEAN setting lets ProductModel$$Parcelable copy instances through those
 * same accessors. The display helpers read pairs of fields: price text combines an amount with a
 * buy unit, and the unit checks compare a user-chosen unit against the product's own buy unit.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.content.Context;

import com.evtenix.shopper.android.enums.ProductTypes;
import com.evtenix.shopper.android.enums.ReplaceableTypes;
import com.evtenix.shopper.android.enums.UnitType;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.logic.model.product.Product;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * BEAN serialization means Parceler reads and writes through the public getters and setters and
 * creates instances with the public no-arg constructor.
 */
@Parcel(Parcel.Serialization.BEAN)
public class ProductModel {

    private String localIdentifier;
    private String persistenceId;
    /**
     * Boxed, so null stays distinct from any number; the parcel form adds a presence marker for
     * it, as it does for orderProductId, alternativesCount and haveAlternatives.
     */
    private Long id;
    private ProductTypes productType;
    private String name;
    /**
     * The unit of the product's own price; getDisplayablePrice and the user-unit checks
     * dereference it without a null check.
     */
    private SupportedUnitModel displayBuyUnit;
    private float quantity;
    private String imgUrl;
    private AmountModel shopperPriceAmountResponse;
    private AmountModel branchPriceAmountResponse;
    private ProductStatuses status;
    /**
     * An optional unit chosen by the user, where null means none; map keeps it null when the
     * source has none.
     */
    private SupportedUnitModel displayUserBuyUnit;
    private float quantityFound;
    private float userQuantityFound;
    private float userQuantity;
    /**
     * Starts as NOT_SELECTED on every new instance, but map and the parcel reader both overwrite
     * it, and the reader may set it to null.
     */
    private ProductModel.State state = ProductModel.State.NOT_SELECTED;
    private String replacingProductName;
    private ProductStatuses replacingProductStatus;
    private float replacingProductQuantityFound;
    private SupportedUnitModel replacingProductDisplayBuyUnit;
    private float replacingProductUserQuantity;
    private SupportedUnitModel replacingProductDisplayUserBuyUnit;
    private float replacingProductShopperPrice;
    /**
     * Stays false until set; map copies it from the source product, but the parcel form leaves it
     * out.
     */
    private boolean containReplacingProduct = false;
    /**
     * Written by both setIsPreRefunded and setPreRefunded, and it is not part of the parcel form
     * either.
     */
    private boolean isPreRefunded = false;
    private String replacingProductId;
    private ProductTypes replacingProductType;
    private String replacingProductImageUrl;
    private String replacingProductSaleRestriction = null;
    private ReplaceableTypes replaceable;
    private String replacingProductBrand;
    private String category = null;
    /**
     * Left null by the no-arg constructor; map always sets a non-null list.
     */
    private List<String> barcodes;
    private List<String> replacingProductBarcodes;
    private AmountModel replacingProductBranchPriceAmount;
    private AmountModel replacingProductShopperPriceAmount;
    private String requester;
    private String saleRestriction = null;
    private Long orderProductId;
    /**
     * Exposed through getPackage and setPackage, the names the parcel code calls.
     */
    private String aPackage;
    private String replacingProductPackage;
    private Long alternativesCount;
    /**
     * Boxed, so null, true and false are three distinct states, and all three survive a parcel
     * round trip.
     */
    private Boolean haveAlternatives;


    /**
     * map converts into these constants by name, so the source product's state name must be
     * NOT_SELECTED or SELECTED.
     */
    public enum State {NOT_SELECTED, SELECTED}

    /**
     * Maps each element through map, in list order, into a new ArrayList. A null input returns
     * null, and an empty input returns an empty list. map dereferences its argument at once, so a
     * null element fails with NullPointerException.
     */
    public static List<ProductModel> mapAll(List<Product> products) {
        final List<ProductModel> modelList = products != null ? new ArrayList<ProductModel>() : null;
        if (products != null) {
            for (final Product product : products) {
                modelList.add(map(product));
            }
        }
        return modelList;
    }


    /**
     * Copies a Product field by field into a fresh model. Nested amounts and the user and
     * replacing units are converted only when present and stay null otherwise. barcodes become an
     * empty list when absent, while replacingProductBarcodes is passed through unchanged, null
     * included.
     */
    public static ProductModel map(Product product) {
        final ProductModel model = new ProductModel();
        model.setOrderProductId(product.getOrderProductId());
        model.setId(product.getId());
        model.setName(product.getName());
        model.setImgUrl(product.getImgUrl());
        // Example: a product with null barcodes yields an empty ArrayList here, so getBarcodes on
        // a mapped model does not return null.
        model.setBarcodes(product.getBarcodes() == null ? new ArrayList<>() : product.getBarcodes());
        model.setRequester(product.getRequester());
        // Unlike the user and replacing units below, the buy unit is converted with no null check,
        // so SupportedUnitModel.from receives whatever the source returns.
        model.setDisplayBuyUnit(SupportedUnitModel.from(product.getDisplayBuyUnit()));
        model.setDisplayUserBuyUnit(product.getDisplayUserBuyUnit() != null ? SupportedUnitModel.from(product.getDisplayUserBuyUnit()) : null);
        model.setPackage(product.getPackage());
        model.setLocalIdentifier(product.getLocalIdentifier());
        // AmountModel.Mapper.map is called only for a non-null amount. A missing amount stays
        // null, and getDisplayablePrice then shows "...".
        model.setShopperPriceAmountResponse(product.getShopperPriceAmount() != null ? AmountModel.Mapper.map(product.getShopperPriceAmount()) : null);
        model.setBranchPriceAmountResponse(product.getBranchPriceAmount() != null ? AmountModel.Mapper.map(product.getBranchPriceAmount()) : null);
        model.setQuantity(product.getQuantity());
        model.setQuantityFound(product.getQuantityFound());
        model.setUserQuantity(product.getUserQuantity());
        model.setUserQuantityFound(product.getUserQuantityFound());
        model.setStatus(product.getStatus());
        model.setProductType(product.getProductType());
        model.setSaleRestriction(product.getSaleRestriction());
        model.setContainReplacingProduct(product.getContainReplacingProduct());
        model.setReplacingProductName(product.getReplacingProductName());
        model.setReplacingProductBrand(product.getReplacingProductBrand());
        model.setReplacingProductStatus(product.getReplacingProductStatus());
        model.setReplacingProductQuantityFound(product.getReplacingProductQuantityFound());
        model.setReplacingProductDisplayBuyUnit(product.getReplacingProductDisplayBuyUnit() != null ? SupportedUnitModel.from(product.getReplacingProductDisplayBuyUnit()) : null);
        model.setReplacingProductDisplayUserBuyUnit(product.getReplacingProductDisplayUserBuyUnit() != null ? SupportedUnitModel.from(product.getReplacingProductDisplayUserBuyUnit()) : null);
        model.setReplacingProductUserQuantity(product.getReplacingProductUserQuantity());
        model.setReplacingProductImageUrl(product.getReplacingProductImageUrl());
        model.setReplacingProductId(product.getReplacingProductId());
        model.setReplacingProductType(product.getReplacingProductType());

        model.setReplacingProductBarcodes(product.getReplacingProductBarCodes());
        model.setReplacingProductShopperPriceAmount(product.getReplacingProductShopperPriceAmount() != null ?
                AmountModel.Mapper.map(product.getReplacingProductShopperPriceAmount()) : null);
        model.setReplacingProductBranchPriceAmount(product.getReplacingProductBranchPriceAmount() != null ?
                AmountModel.Mapper.map(product.getReplacingProductBranchPriceAmount()) : null);
        model.setReplacingProductShopperPrice(product.getReplacingProductShopperPrice());
        model.setReplacingProductPackage(product.getReplacingProductPackage());
        // Converted by name, not by ordinal. The source state must be non-null, and a name with no
        // matching State constant makes valueOf throw IllegalArgumentException.
        model.setState(ProductModel.State.valueOf(product.getState().name()));
        model.setPersistenceId(product.getPersistenceId());
        model.setHaveAlternatives(product.getHasAlternatives());
        model.setAlternativesCount(product.getAlternativeCount());
        model.setIsPreRefunded(product.isPreRefunded());
        model.setCategory(product.getCategory());
        model.setReplacingProductSaleRestriction(product.getReplacingSaleRestriction());
        model.setReplaceable(product.getReplaceableType());
        return model;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Used by the BEAN parcel form and by map; it sets no field beyond the declared initializers.
     */
    public ProductModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ProductTypes getProductType() {
        return productType;
    }

    public void setProductType(ProductTypes productType) {
        this.productType = productType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns "..." while the amount or its value is missing. Otherwise the amount is formatted
     * with the injected default locale. A COUNTABLE buy unit gets the amount alone; any other type
     * gets "/" plus the unit's short name in lower case, so a short name "KG" gives the formatted
     * amount followed by "/kg". displayBuyUnit must be set once a price value is present.
     */
    public String getDisplayablePrice() {
        if (shopperPriceAmountResponse == null || shopperPriceAmountResponse.getValue() == null) {
            return "...";
        } else {
            // The constant is on the left of ==, so a null type compares false and falls through
            // to the per-unit form.
            if (UnitType.COUNTABLE == displayBuyUnit.getType()) {
                return CurrencyUtilsKt.formatCurrency(shopperPriceAmountResponse, Injection.getDefaultLocale());
            }
            // toLowerCase() without a locale argument uses the JVM's default locale.
            return CurrencyUtilsKt.formatCurrency(shopperPriceAmountResponse, Injection.getDefaultLocale()) + "/" + displayBuyUnit.getShortName().toLowerCase();
        }

    }

    public ProductStatuses getStatus() {
        return status;
    }

    public void setStatus(ProductStatuses status) {
        this.status = status;
    }

    public float getQuantityFound() {
        return quantityFound;
    }

    public void setQuantityFound(float quantityFound) {
        this.quantityFound = quantityFound;
    }

    public float getUserQuantity() {
        return userQuantity;
    }

    public void setUserQuantity(float userQuantity) {
        this.userQuantity = userQuantity;
    }

    public float getUserQuantityFound() {
        return userQuantityFound;
    }

    public void setUserQuantityFound(float userQuantityFound) {
        this.userQuantityFound = userQuantityFound;
    }

    public ProductModel.State getState() {
        return state;
    }

    public void setState(ProductModel.State state) {
        this.state = state;
    }

    public void setReplacingProductName(String replacingProductName) {
        this.replacingProductName = replacingProductName;
    }

    public String getReplacingProductName() {
        return replacingProductName;
    }

    public ProductStatuses getReplacingProductStatus() {
        return replacingProductStatus;
    }

    public void setReplacingProductStatus(ProductStatuses replacingProductStatus) {
        this.replacingProductStatus = replacingProductStatus;
    }

    public void setReplacingProductQuantityFound(float replacingProductQuantityFound) {
        this.replacingProductQuantityFound = replacingProductQuantityFound;
    }

    public float getReplacingProductQuantityFound() {
        return replacingProductQuantityFound;
    }

    public SupportedUnitModel getReplacingProductDisplayBuyUnit() {
        return replacingProductDisplayBuyUnit;
    }

    public void setReplacingProductDisplayBuyUnit(SupportedUnitModel replacingProductDisplayBuyUnit) {
        this.replacingProductDisplayBuyUnit = replacingProductDisplayBuyUnit;
    }

    public void setReplacingProductShopperPrice(float replacingProductShopperPrice) {
        this.replacingProductShopperPrice = replacingProductShopperPrice;
    }

    public float getReplacingProductShopperPrice() {
        return replacingProductShopperPrice;
    }

    public AmountModel getBranchPriceAmountResponse() {
        return branchPriceAmountResponse;
    }

    public void setBranchPriceAmountResponse(AmountModel branchPriceAmountResponse) {
        this.branchPriceAmountResponse = branchPriceAmountResponse;
    }

    /**
     * Same format rules as getDisplayablePrice, applied to the replacing product's amount and
     * unit. The context parameter is not used.
     */
    public String getReplacingProductShopperPrice(Context context) {
        // replacingProductDisplayBuyUnit is dereferenced once a value is present, so a replacement
        // price needs its buy unit set too.
        if (replacingProductShopperPriceAmount == null || replacingProductShopperPriceAmount.getValue() == null) {
            return "...";
        } else {
            if (UnitType.COUNTABLE == replacingProductDisplayBuyUnit.getType()) {
                return CurrencyUtilsKt.formatCurrency(replacingProductShopperPriceAmount, Injection.getDefaultLocale());
            }
            return CurrencyUtilsKt.formatCurrency(replacingProductShopperPriceAmount, Injection.getDefaultLocale()) + "/" + replacingProductDisplayBuyUnit.getShortName().toLowerCase();
        }

    }

    public void setContainReplacingProduct(boolean containReplacingProduct) {
        this.containReplacingProduct = containReplacingProduct;
    }

    /**
     * getContainReplacingProduct and hasReplacingProduct return the same field, which map sets
     * from the source product.
     */
    public boolean getContainReplacingProduct() {
        return containReplacingProduct;
    }

    public boolean hasReplacingProduct() {
        return containReplacingProduct;
    }

    public void setReplacingProductId(String replacingProductId) {
        this.replacingProductId = replacingProductId;
    }

    public String getReplacingProductId() {
        return replacingProductId;
    }

    public void setReplacingProductType(ProductTypes replacingProductType) {
        this.replacingProductType = replacingProductType;
    }

    public ProductTypes getReplacingProductType() {
        return replacingProductType;
    }

    public void setReplacingProductImageUrl(String replacingProductImageUrl) {
        this.replacingProductImageUrl = replacingProductImageUrl;
    }

    public String getReplacingProductImageUrl() {
        return replacingProductImageUrl;
    }

    /**
     * Stores the given list itself, so later changes to it by the caller show through in this
     * model.
     */
    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes;
    }

    public List<String> getBarcodes() {
        return barcodes;
    }

    public List<String> getReplacingProductBarcodes() {
        return replacingProductBarcodes;
    }

    public void setReplacingProductBarcodes(List<String> replacingProductBarcodes) {
        this.replacingProductBarcodes = replacingProductBarcodes;
    }

    public void setShopperPriceAmountResponse(AmountModel shopperPriceAmountResponse) {
        this.shopperPriceAmountResponse = shopperPriceAmountResponse;
    }

    public AmountModel getShopperPriceAmountResponse() {
        return shopperPriceAmountResponse;
    }

    public void setReplacingProductShopperPriceAmount(AmountModel replacingProductShopperPriceAmount) {
        this.replacingProductShopperPriceAmount = replacingProductShopperPriceAmount;
    }

    public AmountModel getReplacingProductShopperPriceAmount() {
        return replacingProductShopperPriceAmount;
    }

    public AmountModel getReplacingProductBranchPriceAmount() {
        return replacingProductBranchPriceAmount;
    }

    public void setReplacingProductBranchPriceAmount(AmountModel replacingProductBranchPriceAmount) {
        this.replacingProductBranchPriceAmount = replacingProductBranchPriceAmount;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public String getRequester() {
        return requester;
    }

    public void setPackage(String aPackage) {
        this.aPackage = aPackage;
    }

    public String getPackage() {
        return aPackage;
    }

    public void setLocalIdentifier(String localIdentifier) {
        this.localIdentifier = localIdentifier;
    }

    public String getLocalIdentifier() {
        return localIdentifier;
    }

    public void setPersistenceId(String persistenceId) {
        this.persistenceId = persistenceId;
    }

    public String getPersistenceId() {
        return persistenceId;
    }

    public void setOrderProductId(Long orderProductId) {
        this.orderProductId = orderProductId;
    }

    public Long getOrderProductId() {
        return orderProductId;
    }

    public String getReplacingProductPackage() {
        return replacingProductPackage;
    }

    public void setReplacingProductPackage(String replacingProductPackage) {
        this.replacingProductPackage = replacingProductPackage;
    }

    public Boolean getHaveAlternatives() {
        return haveAlternatives;
    }

    public void setHaveAlternatives(Boolean haveAlternatives) {
        this.haveAlternatives = haveAlternatives;
    }

    public Long getAlternativesCount() {
        return alternativesCount;
    }

    public void setAlternativesCount(Long alternativesCount) {
        this.alternativesCount = alternativesCount;
    }

    public boolean isPreRefunded() {
        return isPreRefunded;
    }

    /**
     * setIsPreRefunded and setPreRefunded both write isPreRefunded; map calls the former.
     */
    public void setIsPreRefunded(boolean isPreRefunded) {
        this.isPreRefunded = isPreRefunded;
    }

    public void setPreRefunded(boolean preRefunded) {
        this.isPreRefunded = preRefunded;
    }

    public String getSaleRestriction() {
        return saleRestriction;
    }

    public void setSaleRestriction(String saleRestriction) {
        this.saleRestriction = saleRestriction;
    }

    public String getReplacingProductSaleRestriction() {
        return replacingProductSaleRestriction;
    }

    public void setReplacingProductSaleRestriction(String replacingProductSaleRestriction) {
        this.replacingProductSaleRestriction = replacingProductSaleRestriction;
    }

    public ReplaceableTypes getReplaceable() {
        return replaceable;
    }

    public void setReplaceable(ReplaceableTypes replaceable) {
        this.replaceable = replaceable;
    }

    public String getReplacingProductBrand() {
        return replacingProductBrand;
    }

    public void setReplacingProductBrand(String replacingProductBrand) {
        this.replacingProductBrand = replacingProductBrand;
    }

    /**
     * True only when a user unit is set and its type differs from the buy unit's type, compared
     * with !=. For example, a user unit of the same type as displayBuyUnit gives false.
     * displayBuyUnit must be non-null whenever a user unit is set.
     */
    public boolean hasUserBuyUnit() {
        return displayUserBuyUnit != null &&
                (displayUserBuyUnit.getType() != displayBuyUnit.getType());
    }

    public SupportedUnitModel getDisplayBuyUnit() {
        return displayBuyUnit;
    }

    public void setDisplayBuyUnit(SupportedUnitModel displayBuyUnit) {
        this.displayBuyUnit = displayBuyUnit;
    }

    public SupportedUnitModel getDisplayUserBuyUnit() {
        return displayUserBuyUnit;
    }

    public void setDisplayUserBuyUnit(SupportedUnitModel displayUserBuyUnit) {
        this.displayUserBuyUnit = displayUserBuyUnit;
    }

    /**
     * Applies the same test as hasUserBuyUnit but compares the type names with contentEquals. For
     * enum types, equal names mean the same constant, so the two agree whenever both types are
     * non-null. Here, a null type on either side throws instead of comparing.
     */
    public boolean hasDisplayUserBuyUnit() {
        if (displayUserBuyUnit != null) {
            return !displayUserBuyUnit.getType().name().contentEquals(displayBuyUnit.getType().name());
        }
        return false;
    }

    /**
     * Applies the same rule as hasUserBuyUnit to the replacement's user unit and buy unit, so
     * replacingProductDisplayBuyUnit must be set whenever the user unit is.
     */
    public boolean replacingProductHasUserBuyUnit() {
        return replacingProductDisplayUserBuyUnit != null &&
                (replacingProductDisplayUserBuyUnit.getType() != replacingProductDisplayBuyUnit.getType());
    }

    public float getReplacingProductUserQuantity() {
        return replacingProductUserQuantity;
    }

    public void setReplacingProductUserQuantity(float replacingProductUserQuantity) {
        this.replacingProductUserQuantity = replacingProductUserQuantity;
    }

    public SupportedUnitModel getReplacingProductDisplayUserBuyUnit() {
        return replacingProductDisplayUserBuyUnit;
    }

    public void setReplacingProductDisplayUserBuyUnit(SupportedUnitModel replacingProductDisplayUserBuyUnit) {
        this.replacingProductDisplayUserBuyUnit = replacingProductDisplayUserBuyUnit;
    }

    /**
     * Prints most fields but not all. Among those left out are both sale restrictions, category,
     * replaceable, orderProductId, both branch price amounts, userQuantity, userQuantityFound,
     * isPreRefunded and the alternatives fields. The Long id is printed inside quotes.
     */
    @Override
    public String toString() {
        return "ProductModel{" +
                "id='" + id + '\'' +
                ", productType=" + productType +
                ", name='" + name + '\'' +
                ", displayBuyUnit=" + displayBuyUnit +
                ", quantity=" + quantity +
                ", imgUrl='" + imgUrl + '\'' +
                ", shopperPriceAmountResponse=" + shopperPriceAmountResponse +
                ", status=" + status +
                ", displayUserBuyUnit=" + displayUserBuyUnit +
                ", quantityFound=" + quantityFound +
                ", state=" + state +
                ", replacingProductName='" + replacingProductName + '\'' +
                ", replacingProductQuantityFound=" + replacingProductQuantityFound +
                ", replacingProductDisplayBuyUnit=" + replacingProductDisplayBuyUnit +
                ", replacingProductUserQuantity=" + replacingProductUserQuantity +
                ", replacingProductDisplayUserBuyUnit=" + replacingProductDisplayUserBuyUnit +
                ", replacingProductShopperPrice=" + replacingProductShopperPrice +
                ", containReplacingProduct=" + containReplacingProduct +
                ", replacingProductId='" + replacingProductId + '\'' +
                ", replacingProductType=" + replacingProductType +
                ", replacingProductImageUrl='" + replacingProductImageUrl + '\'' +
                ", barcodes=" + barcodes +
                ", replacingProductBarcodes=" + replacingProductBarcodes +
                ", replacingProductShopperPriceAmount=" + replacingProductShopperPriceAmount +
                ", requester='" + requester + '\'' +
                ", aPackage='" + aPackage + '\'' +
                ", localIdentifier='" + localIdentifier + '\'' +
                ", persistenceId='" + persistenceId + '\'' +
                '}';
    }
}
