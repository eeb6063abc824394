/*
 * Holds one product line of an order, filled in four ways. Gson fills it from JSON through the
 * @SerializedName keys, and createProductFromCursor rebuilds it from a local database row.
 * toOrderProductResponseList turns it into OrderProductResponse objects, and the @Parcel
 * annotation lets Parceler pass it between Android components. A line may point to its
 * replacement, another OrderProduct, through replacedBy; the standby check, the response
 * conversion and equality all follow that link. The parceling class in this package assigns the
 * package-private fields directly and reaches the private saleRestriction by reflection.
 */
package com.evtenix.shopper.android.entity.responses;

import android.database.Cursor;

import com.evtenix.shopper.android.enums.ProductTypes;
import com.evtenix.shopper.android.enums.ReplaceableTypes;
import com.evtenix.shopper.android.enums.Requester;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.commons.Utils;
import com.evtenix.shopper.data.remote.response.OrderProductResponse;
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * No constructor is declared, so the implicit no-argument one is what the parceling read method
 * and createProductFromCursor call.
 */
@Parcel
public class OrderProduct {
    /**
     * This is the id created locally for the product.
     */
    String localIdentifier;

    /**
     * The status of the product.
     */
    @SerializedName("status")
    ProductStatuses status;

    @SerializedName("quantity")
    float quantity;

    /**
     * Quantity found of this product
     */
    @SerializedName("quantity_found")
    float quantityFound;

    /**
     * Quantity found of this product
     */
    @SerializedName("user_quantity_found")
    float userQuantityFound;


    @SerializedName("user_quantity")
    float userQuantity;

    /**
     * The price of the product.
     */
    @SerializedName("branch_price_amount")
    AmountResponse branchPriceAmountResponse;

    /**
     * The price by shopper.
     */
    @SerializedName("shopper_price_amount")
    AmountResponse shopperPriceAmountResponse;

    /**
     * The summary of the product.
     */
    @SerializedName("product")
    ProductDetails productDetails;

    /**
     * Filled from JSON, the cursor and parcels and passed on to responses, but left out of equals
     * and hashCode, so two lines that differ only here compare equal.
     */
    @SerializedName("last_updated")
    long lastUpdated;

    /**
     * Information related to found or not found status
     */
    @SerializedName("found_status")
    String foundStatus;

    /**
     * Still serialized, parcelled, copied and compared, but createProductFromCursor never sets it,
     * so products loaded from the database keep false.
     */
    @SerializedName("code_scan_required")
    @Deprecated
    boolean codeScanRequired;

    /**
     * Product id.
     */
    @SerializedName("id")
    long id;

    @SerializedName("unit_conversion_rate")
    float unitConversionRate;

    /**
     * The product that takes this line's place, if any; when it is set, isStandbyReady judges the
     * replacement instead of this line.
     */
    @SerializedName("replaced_by")
    OrderProduct replacedBy;

    @SerializedName("pre_refunded")
    @Deprecated
    boolean isPreRefunded = false;

    /**
     * Starts at 0 and is not loaded by createProductFromCursor, so database rows keep 0 unless it
     * is set afterwards.
     */
    @SerializedName("alternatives_count")
    long alternativesCount = 0;

    /**
     * Have alternatives
     */
    @SerializedName("have_alternatives")
    Boolean haveAlternatives;

    /**
     * The type of the product.
     */
    @SerializedName("type")
    ProductTypes productType;

    /**
     * May stay null; getReplaceableType then reports REPLACEABLE, while equals, copy and parceling
     * see the raw null.
     */
    @SerializedName("replaceable")
    ReplaceableTypes replaceable;

    /**
     * Holds a Requester constant name as text; the custom-product checks compare it to those names
     * exactly, case included.
     */
    @SerializedName("created_by")
    String requester;

    @SerializedName("display_buy_unit")
    SupportedUnitResponse displayBuyUnit;

    @SerializedName("display_user_buy_unit")
    SupportedUnitResponse displayUserBuyUnit;

    @Deprecated
    boolean pendingInfo = false;

    private String saleRestriction;

    public boolean isPreRefunded() {
        return isPreRefunded;
    }

    public void setIsPreRefunded(boolean isPreRefunded) {
        this.isPreRefunded = isPreRefunded;
    }

    public Boolean isHaveAlternatives() {
        return haveAlternatives;
    }

    public void setHaveAlternatives(Boolean haveAlternatives) {
        this.haveAlternatives = haveAlternatives;
    }

    public String getLocalIdentifier() {
        return localIdentifier;
    }

    public void setLocalIdentifier(String localIdentifier) {
        this.localIdentifier = localIdentifier;
    }

    /**
     * True only for a custom product whose requester equals the name of Requester.CUSTOMER; a null
     * requester gives false, because the null check runs before equals.
     */
    public boolean isCustomProductCreatedByCustomer() {
        return productType == ProductTypes.ORDER_CUSTOM_PRODUCT && this.requester != null && this.requester.equals(Requester.CUSTOMER.name());
    }

    public boolean isCustomProductCreatedByShopper() {
        return productType == ProductTypes.ORDER_CUSTOM_PRODUCT && this.requester != null &&  this.requester.equals(Requester.SHOPPER.name());
    }

    // Products not yet created on the server carry a negative id.
    public boolean isNotYetCreated() {
        // Uses the nested product details' id, not this line's own id, so productDetails must be
        // set before calling.
        return this.getProductDetails().getId() < 0;
    }

    public boolean isCustomProduct() {
        return productType == ProductTypes.ORDER_CUSTOM_PRODUCT;
    }

    public boolean isOnStandBy() {
        return status == ProductStatuses.STAND_BY;
    }

    /**
     * True when a user unit is set and its type differs from the buy unit's type, so two units of
     * one type give false. displayBuyUnit must be non-null whenever displayUserBuyUnit is, since
     * its type is read.
     */
    public boolean hasUserBuyUnit() {
        return displayUserBuyUnit!=null && !displayUserBuyUnit.getType().equals(displayBuyUnit.getType());
    }


    public float getUnitConversionRate() {
        return unitConversionRate;
    }

    public void setUnitConversionRate(float unitConversionRate) {
        this.unitConversionRate = unitConversionRate;
    }

    public float getUserQuantityFound() {
        return userQuantityFound;
    }

    public void setUserQuantityFound(float userQuantityFound) {
        this.userQuantityFound = userQuantityFound;
    }

    public void setUserQuantity(float userQuantity) {
        this.userQuantity = userQuantity;
    }

    public float getUserQuantity() {
        return userQuantity;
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

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getFoundStatus() {
        return foundStatus;
    }

    public void setFoundStatus(String foundStatus) {
        this.foundStatus = foundStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public OrderProduct getReplacedBy() {
        return replacedBy;
    }

    public void setReplacedBy(OrderProduct replacedBy) {
        this.replacedBy = replacedBy;
    }

    public ProductTypes getProductType() {
        return productType;
    }

    public void setProductType(ProductTypes productType) {
        this.productType = productType;
    }

    /**
     * Judges the replacement when one exists, otherwise this line. Ready means a shopper price
     * whose value is non-null and above 0, plus a found quantity above 0. A price of 2.5 with
     * quantityFound 1 is ready. A price with a null value is not, which is what
     * createProductFromCursor builds when shopper_price is NULL but its currency is set.
     */
    public boolean isStandbyReady() {
        if (replacedBy == null) {
            return shopperPriceAmountResponse != null && shopperPriceAmountResponse.getValue() != null && shopperPriceAmountResponse.getValue() > 0 && quantityFound > 0;
        } else {
            return replacedBy.getShopperPriceAmountResponse() != null && replacedBy.getShopperPriceAmountResponse().getValue() != null && replacedBy.getShopperPriceAmountResponse().getValue() > 0 && replacedBy.getQuantityFound() > 0;
        }
    }

    public ReplaceableTypes getReplaceableType() {
        // Null is reported as REPLACEABLE, so callers never receive null from this getter.
        return replaceable != null ? replaceable : ReplaceableTypes.REPLACEABLE;
    }

    public void setReplaceable(ReplaceableTypes replaceableType) {
        replaceable = replaceableType;
    }

    public AmountResponse getBranchPriceAmountResponse() {
        return branchPriceAmountResponse;
    }

    public AmountResponse getShopperPriceAmountResponse() {
        return shopperPriceAmountResponse;
    }

    public void setBranchPriceAmountResponse(AmountResponse branchPriceAmountResponse) {
        this.branchPriceAmountResponse = branchPriceAmountResponse;
    }

    public void setShopperPriceAmountResponse(AmountResponse shopperPriceAmountResponse) {
        this.shopperPriceAmountResponse = shopperPriceAmountResponse;
    }

    public SupportedUnitResponse getDisplayBuyUnit() {
        return displayBuyUnit;
    }

    public void setDisplayBuyUnit(SupportedUnitResponse displayBuyUnit) {
        this.displayBuyUnit = displayBuyUnit;
    }

    public SupportedUnitResponse getDisplayUserBuyUnit() {
        return displayUserBuyUnit;
    }

    public void setDisplayUserBuyUnit(SupportedUnitResponse displayUserBuyUnit) {
        this.displayUserBuyUnit = displayUserBuyUnit;
    }

    public long getAlternativesCount() {
        return alternativesCount;
    }

    public void setAlternativesCount(long alternativesCount) {
        this.alternativesCount = alternativesCount;
    }

    /**
     * Builds a product from the current row, so the cursor must be positioned on a row and hold
     * every column named here. codeScanRequired, alternativesCount, foundStatus and pendingInfo
     * are not filled here and keep their defaults.
     */
    public static OrderProduct createProductFromCursor(Cursor cursor) {
        final Gson gson = new Gson();
        final OrderProduct orderProduct = new OrderProduct();

        orderProduct.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        orderProduct.setLocalIdentifier(cursor.getString(cursor.getColumnIndex("local_id")));
        orderProduct.setLastUpdated(cursor.getLong(cursor.getColumnIndex("last_updated")));
        orderProduct.setUserQuantity(cursor.getFloat(cursor.getColumnIndex("user_quantity")));
        orderProduct.setQuantityFound(cursor.getFloat(cursor.getColumnIndex("quantity_found")));
        orderProduct.setUserQuantityFound(cursor.getFloat(cursor.getColumnIndex("user_quantity_found")));

        // The branch price is built only when its currency is present; otherwise
        // branchPriceAmountResponse stays null.
        if (cursor.getString(cursor.getColumnIndex("branch_price_currency")) != null) {
            orderProduct.setBranchPriceAmountResponse(new AmountResponse(cursor.getDouble(cursor.getColumnIndex("branch_price")), cursor.getString(cursor.getColumnIndex("branch_price_currency"))));
        }

        Double shopperPrice;
        // The column is checked with isNull first, so a NULL column yields a null Double instead
        // of a number.
        shopperPrice = !cursor.isNull(cursor.getColumnIndex("shopper_price"))
                ? cursor.getDouble(cursor.getColumnIndex("shopper_price"))
                : null;

        final String shopperPriceCurrency = cursor.getString(cursor.getColumnIndex("shopper_price_currency"));
        // Only the currency decides whether a shopper amount is set, so a row with a currency but
        // a NULL price gives an AmountResponse whose value is null.
        if (shopperPriceCurrency != null) {
            orderProduct.setShopperPriceAmountResponse(new AmountResponse(shopperPrice, shopperPriceCurrency));
        }

        // valueOf needs the exact constant name stored in product_type and throws on any other
        // text; the same holds for replaceable_type and status below.
        orderProduct.setProductType(ProductTypes.valueOf(cursor.getString(cursor.getColumnIndex("product_type"))));

        orderProduct.setSaleRestriction(cursor.getString(cursor.getColumnIndex("sale_restriction")));

        orderProduct.setReplaceable(ReplaceableTypes.valueOf(cursor.getString(cursor.getColumnIndex("replaceable_type"))));

        Gson buyUnitGson = new GsonBuilder().create();

        // The buy unit is always parsed from its JSON text. The user buy unit below is parsed only
        // when its column holds non-blank text, and otherwise stays null.
        orderProduct.setDisplayBuyUnit(buyUnitGson.fromJson(cursor.getString(cursor.getColumnIndex("display_buy_unit")), SupportedUnitResponse.class));

        if (Utils.checkStringNotNullOrBlank(cursor.getString(cursor.getColumnIndex("display_user_buy_unit")))) {
            orderProduct.setDisplayUserBuyUnit(buyUnitGson.fromJson(cursor.getString(cursor.getColumnIndex("display_user_buy_unit")), SupportedUnitResponse.class));
        }

        orderProduct.setStatus(ProductStatuses.valueOf(cursor.getString(cursor.getColumnIndex("status"))));

        orderProduct.setProductDetails(gson.fromJson(cursor.getString(cursor.getColumnIndex("product_details")), ProductDetails.class));

        // A stored replacement is attached only when its JSON parses to an object and this line's
        // product details also parsed; otherwise replacedBy stays null.
        if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("replaced_by")))) {
            final OrderProduct responseOrderProduct = gson.fromJson(cursor.getString(cursor.getColumnIndex("replaced_by")), OrderProduct.class);
            if (orderProduct.getProductDetails() != null && responseOrderProduct != null) {
                orderProduct.setReplacedBy(responseOrderProduct);
            }
        }

        orderProduct.setUnitConversionRate(cursor.getFloat(cursor.getColumnIndex("unit_conversion_rate")));

        orderProduct.setQuantity(cursor.getFloat(cursor.getColumnIndex("quantity")));

        orderProduct.setRequester(cursor.getString(cursor.getColumnIndex("created_by")));

        // have_alternatives is stored as text. Only exactly "true" sets true, any other non-empty
        // text sets false, and null or empty text leaves the field null.
        if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("have_alternatives")))) {
            orderProduct.setHaveAlternatives("true".equals(cursor.getString(cursor.getColumnIndex("have_alternatives"))));
        }

        // pre_refunded is an integer flag in which only 1 means true.
        orderProduct.setIsPreRefunded(cursor.getLong(cursor.getColumnIndex("pre_refunded")) == 1);

        return orderProduct;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requestedBy) {
        this.requester = requestedBy;
    }

    /**
     * Converts each product, in list order, to one response; an empty list gives an empty list.
     */
    public static ArrayList<OrderProductResponse> toOrderProductResponseList(final List<OrderProduct> orderProductList) {
        final ArrayList<OrderProductResponse> responseList = new ArrayList<>();

        for (final OrderProduct currentProduct : orderProductList) {
            responseList.add(toOrderProductResponse(currentProduct));
        }

        return responseList;
    }

    /**
     * The arguments are positional, so their order must match the OrderProductResponse
     * constructor. The replacement is converted by recursion, so a chain of replacements becomes a
     * chain of responses.
     */
    private static OrderProductResponse toOrderProductResponse(final OrderProduct orderProduct) {
        return new OrderProductResponse(orderProduct.localIdentifier, orderProduct.status,
                orderProduct.quantityFound, orderProduct.userQuantityFound,
                orderProduct.unitConversionRate, orderProduct.productDetails,
                orderProduct.lastUpdated, orderProduct.branchPriceAmountResponse,
                orderProduct.shopperPriceAmountResponse, orderProduct.foundStatus,
                orderProduct.codeScanRequired, orderProduct.id, orderProduct.quantity,
                orderProduct.userQuantity, orderProduct.replacedBy != null ? toOrderProductResponse(orderProduct.replacedBy) : null,
                orderProduct.productType, orderProduct.replaceable, orderProduct.requester,
                orderProduct.haveAlternatives, orderProduct.alternativesCount, orderProduct.isPreRefunded, orderProduct.displayBuyUnit,
                orderProduct.displayUserBuyUnit, orderProduct.saleRestriction);
    }

    /**
     * Makes a shallow copy. Scalar fields are duplicated, but productDetails, the amounts, the
     * units and replacedBy are shared with the original, so changing one of those objects affects
     * both.
     */
    public OrderProduct copy(){
        OrderProduct copy = new OrderProduct();

        copy.localIdentifier = this.localIdentifier;
        copy.status = this.status;
        copy.quantityFound = this.quantityFound;
        copy.userQuantityFound = this.userQuantityFound;
        copy.unitConversionRate = this.unitConversionRate;
        copy.productDetails = this.productDetails;
        copy.lastUpdated = this.lastUpdated;
        copy.branchPriceAmountResponse = this.branchPriceAmountResponse;
        copy.shopperPriceAmountResponse = this.shopperPriceAmountResponse;
        copy.foundStatus = this.foundStatus;
        copy.codeScanRequired = this.codeScanRequired;
        copy.id = this.id;
        copy.quantity = this.quantity;
        copy.userQuantity = this.userQuantity;
        copy.replacedBy = this.replacedBy;
        copy.productType = this.productType;
        copy.replaceable = this.replaceable;
        copy.requester = this.requester ;
        copy.haveAlternatives = this.haveAlternatives;
        copy.alternativesCount = this.alternativesCount ;
        copy.isPreRefunded = this.isPreRefunded;
        copy.saleRestriction = this.saleRestriction;
        copy.displayBuyUnit = this.displayBuyUnit;
        copy.displayUserBuyUnit = this.displayUserBuyUnit;
        copy.pendingInfo = this.pendingInfo;

        return copy;
    }

    public void setPendingInfo(boolean noImages) {
        this.pendingInfo = noImages;
    }

    public boolean isPendingInfo() {
        return pendingInfo;
    }

    public String getSaleRestriction() {
        return saleRestriction;
    }

    public void setSaleRestriction(String saleRestriction) {
        this.saleRestriction = saleRestriction;
    }

    /**
     * Compares every field except lastUpdated. Floats use Float.compare, so NaN equals NaN while
     * 0.0 and -0.0 differ, and replacedBy is compared by recursion through its own equals.
     */
    @Override
    public boolean equals(final Object even) {
        if (this == even) return true;
        if (even == null || getClass() != even.getClass()) return false;
        final OrderProduct that = (OrderProduct) even;
        return Float.compare(that.quantityFound, quantityFound) == 0 &&
                Float.compare(that.userQuantityFound, userQuantityFound) == 0 &&
                Float.compare(that.unitConversionRate, unitConversionRate) == 0 &&
                codeScanRequired == that.codeScanRequired &&
                id == that.id &&
                Float.compare(that.quantity, quantity) == 0 &&
                Float.compare(that.userQuantity, userQuantity) == 0 &&
                alternativesCount == that.alternativesCount &&
                isPreRefunded == that.isPreRefunded &&
                pendingInfo == that.pendingInfo &&
                Objects.equals(localIdentifier, that.localIdentifier) &&
                status == that.status &&
                Objects.equals(productDetails, that.productDetails) &&
                Objects.equals(branchPriceAmountResponse, that.branchPriceAmountResponse) &&
                Objects.equals(shopperPriceAmountResponse, that.shopperPriceAmountResponse) &&
                Objects.equals(foundStatus, that.foundStatus) &&
                Objects.equals(replacedBy, that.replacedBy) &&
                productType == that.productType &&
                replaceable == that.replaceable &&
                Objects.equals(requester, that.requester) &&
                Objects.equals(haveAlternatives, that.haveAlternatives) &&
                Objects.equals(displayBuyUnit, that.displayBuyUnit) &&
                Objects.equals(displayUserBuyUnit, that.displayUserBuyUnit) &&
                Objects.equals(saleRestriction, that.saleRestriction);
    }

    /**
     * Hashes the same fields that equals compares, again leaving out lastUpdated, so equal
     * products hash alike as long as the nested types keep their own equals and hashCode in step;
     * the hash recurses into replacedBy.
     */
    @Override
    public int hashCode() {
        return Objects.hash(localIdentifier, status, quantityFound, userQuantityFound, unitConversionRate, productDetails, branchPriceAmountResponse, shopperPriceAmountResponse, foundStatus, codeScanRequired, id, quantity, userQuantity, replacedBy, productType, replaceable, requester, haveAlternatives, alternativesCount, isPreRefunded, displayBuyUnit, displayUserBuyUnit, pendingInfo, saleRestriction);
    }
}
