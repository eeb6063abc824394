/*
 * Holds the working state of one product in an order, and is built only through static factories
 * that each set a different mix of flags, action name and replacement data for their flow. product
 * is the item being handled, productOriginalReplaced the item it stands in for, and
 * replaceProductPendingToBeRemoved a previous replacement taken from an order product. Instances
 * are written to and read from Android parcels by ProductFields$$Parcelable.
 */
package com.evtenix.shopper.android.entity.orders;

import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.enums.ReplacedReasons;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.logic.model.product.OldOrderProduct;
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative;

import org.parceler.Parcel;

/**
 * ProductFields$$Parcelable reads and writes the package-private fields directly and reaches the
 * private ones through InjectionUtil by their string names, so renaming a private field also means
 * changing the matching string there.
 */
@Parcel
public class ProductFields {

    ReplacedReasons replacedReason;
    OrderProduct product;
    OrderProduct productOriginalReplaced;
    OrderProduct replaceProductPendingToBeRemoved;
    boolean isCreatingCustom = false;
    private boolean isAnAlternative = false;
    private boolean isPicking = false;
    private boolean isSelfResolution = false;
    private Long customerAlternativeLocalId;
    private String alternativeId = null;
    /**
     * Holds the name of a ProductFieldAction constant rather than the enum itself; it stays NONE
     * unless the standby or alternative-edition factory changes it.
     */
    private String action = ProductFieldAction.NONE.name();

    /**
     * Kept for the parcel read path, which calls it through InjectionUtil; other code must go
     * through a factory.
     */
    private ProductFields () {

    }

    /**
     * Plain flow: only product is set, every flag stays false and action stays NONE.
     */
    public static ProductFields createFromNormalFlow(OrderProduct orderProduct) {
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        return productFields;
    }

    /**
     * Same as the normal flow, except that isSelfResolution is marked.
     */
    public static ProductFields createFromSelfResolutionFlow(OrderProduct orderProduct) {
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        productFields.isSelfResolution = true;
        return productFields;
    }

    public static ProductFields createFromPickingFlow(OrderProduct orderProduct) {
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        productFields.isPicking = true;
        return productFields;
    }

    /**
     * isCreatingCustom comes from the caller here, unlike createFromAlternativeFlow, which always
     * sets it to true; isAnAlternative stays false.
     */
    public static ProductFields createFromCustomFlow(OrderProduct orderProduct, OrderProduct productOriginalReplaced, ReplacedReasons replacedReason, boolean isCreatingCustom) {
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        productFields.productOriginalReplaced = productOriginalReplaced;
        productFields.isCreatingCustom = isCreatingCustom;
        productFields.replacedReason = replacedReason;
        return productFields;
    }

    /**
     * Sets both isCreatingCustom and isAnAlternative to true and leaves action at NONE.
     */
    public static ProductFields createFromAlternativeFlow(OrderProduct orderProduct, OrderProduct productOriginalReplaced, ReplacedReasons replacedReason) {
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        productFields.productOriginalReplaced = productOriginalReplaced;
        productFields.isCreatingCustom = true;
        productFields.replacedReason = replacedReason;
        productFields.isAnAlternative = true;
        return productFields;
    }

    /**
     * @param orderProduct product to replace with
     * @param productOriginalReplaced product being replaced
     */
    public static ProductFields createFromStandbyFlow(OrderProduct orderProduct, OrderProduct productOriginalReplaced){
        ProductFields productFields = new ProductFields();
        productFields.product = orderProduct;
        productFields.productOriginalReplaced = productOriginalReplaced;
        // Standby differs from the other replacement flows only by its action name; no reason is
        // recorded, so getReplacedReason returns null.
        productFields.action = ProductFieldAction.STAND_BY.name();
        return productFields;
    }

    /**
     * Converts the customer's ProductAlternative into the OrderProduct stored in product and keeps
     * its local id; unlike createAlternativeEditionFlow, it sets neither isAnAlternative nor
     * alternativeId and leaves action at NONE.
     */
    public static ProductFields createFromCustomerAlternativeFlow(ProductAlternative productAlternative, OrderProduct productOriginalReplaced, ReplacedReasons replacedReason) {
        ProductFields productFields = new ProductFields();

        OrderProduct orderProductAlternative = mapProductAlternativeIntoOrderProduct(productAlternative);

        productFields.customerAlternativeLocalId = productAlternative.getLocalId();
        productFields.productOriginalReplaced = productOriginalReplaced;
        productFields.product = orderProductAlternative;
        productFields.replacedReason = replacedReason;
        return productFields;
    }

    /**
     * Edit mode for an existing alternative: records both its alternativeId and its local id,
     * marks isAnAlternative and sets action to ALTERNATIVE_EDITION, while replacedReason stays
     * null.
     */
    public static ProductFields createAlternativeEditionFlow(ProductAlternative productAlternative, OrderProduct productOriginalReplaced){
        ProductFields productFields = new ProductFields();
        productFields.action = ProductFieldAction.ALTERNATIVE_EDITION.name();
        productFields.isAnAlternative = true;
        productFields.product = mapProductAlternativeIntoOrderProduct(productAlternative);
        productFields.productOriginalReplaced = productOriginalReplaced;
        productFields.alternativeId = productAlternative.getAlternativeId();
        productFields.customerAlternativeLocalId = productAlternative.getLocalId();
        return productFields;
    }

    /**
     * Two-step conversion: ProductAlternative to OldOrderProduct, then back to the OrderProduct
     * type that this class stores.
     */
    private static OrderProduct mapProductAlternativeIntoOrderProduct(ProductAlternative productAlternative) {
        OldOrderProduct productAlternativeOrderProduct = OldOrderProduct.Mapper.map(productAlternative);
        return OldOrderProduct.Mapper.toOriginalOrderProduct(productAlternativeOrderProduct);
    }

    public OrderProduct getProduct() {
        return product;
    }

    public void setProduct(OrderProduct product) {
        this.product = product;
    }

    public OrderProduct getProductOriginalReplaced() {
        return productOriginalReplaced;
    }

    public boolean isCreatingCustom() {
        return isCreatingCustom;
    }

    public ReplacedReasons getReplacedReason() {
        return replacedReason;
    }

    /**
     * True only when the product's details demand barcode validation and Utils.checkListNotEmpty
     * accepts the valid-barcode list; product and its details must be non-null, or this throws
     * NullPointerException.
     */
    public boolean barcodeValidationRequired() {
        return getProduct().getProductDetails().requiresBarcodeValidation()
                && Utils.checkListNotEmpty(getProduct().getProductDetails().getValidBarcodes());
    }

    /**
     * Copies replacedBy only when it is present; a null replacedBy keeps the value already held
     * instead of clearing it.
     */
    public void extractReplaceProductPendingToBeRemoved(OrderProduct orderProduct) {
        if (orderProduct.getReplacedBy() != null) {
            this.replaceProductPendingToBeRemoved = orderProduct.getReplacedBy();
        }
    }

    public OrderProduct getReplaceProductPendingToBeRemoved() {
        return replaceProductPendingToBeRemoved;
    }

    public void setReplaceProductPendingToBeRemoved(OrderProduct replacePendingToBeRemoved) {
        this.replaceProductPendingToBeRemoved = replacePendingToBeRemoved;
    }

    public boolean isAnAlternative() {
        return isAnAlternative;
    }

    public boolean isPicking() {
        return isPicking;
    }

    public Long getCustomerAlternativeLocalId() {
        return customerAlternativeLocalId;
    }

    public boolean isSelfResolution() {
        return isSelfResolution;
    }

    public String getAction() {
        return action;
    }

    public String getAlternativeId (){
        return alternativeId;
    }
}
