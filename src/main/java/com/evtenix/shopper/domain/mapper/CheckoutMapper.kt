/*
 * Converts shopper checkout data between network response types and domain models, in both
 * directions. Going in, the wrapper is unwrapped, enum strings are parsed with valueOf, and
 * private helpers rebuild the nested information, steps, extra data, scan data and icon sets.
 * Going out, use-case checkout params are turned back into response objects, and each enum is
 * written as its constant name, the form the inbound valueOf calls parse. Optional nested parts
 * (extra data, its icon set, scan data) stay null when absent in either direction.
 */
package com.evtenix.shopper.domain.mapper

import com.evtenix.shopper.android.entity.responses.ExtraDataResponse
import com.evtenix.shopper.android.entity.responses.ScanDataResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutInformationResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutWrapperResponse
import com.evtenix.shopper.android.entity.responses.StepsInfoResponse
import com.evtenix.shopper.commons.SupportedCodeType
import com.evtenix.shopper.data.remote.response.IconSetResponse
import com.evtenix.shopper.domain.model.ExtraData
import com.evtenix.shopper.domain.model.IconSet
import com.evtenix.shopper.domain.model.ScanData
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.model.ShopperCheckoutInformation
import com.evtenix.shopper.domain.model.StepsInfo
import com.evtenix.shopper.domain.usecase.order.UpdateOrderStatusToPickingCheckoutUseCase

object CheckoutMapper {

    /**
     * Unwraps the response and delegates to the overload below, so both entry points produce the
     * same ShopperCheckout.
     */
    fun fromDTOtoDomain(input: ShopperCheckoutWrapperResponse) = fromDTOtoDomain(input.shopperCheckoutResponse)

    /**
     * valueOf throws IllegalArgumentException when paymentMethod or type is not an exact constant
     * name; unlike barcode types in mapStepsInfo, no case normalization happens here.
     */
    fun fromDTOtoDomain(input: ShopperCheckoutResponse) = ShopperCheckout(
        paymentMethod = ShopperCheckoutPaymentMethodType.valueOf(input.paymentMethod),
        type = ShopperCheckoutType.valueOf(input.type),
        defaultCardId = input.defaultCardId,
        information = mapShopperCheckoutInformation(input.information)
    )

    /**
     * Builds the response graph inline, because the private helpers only go from response to
     * domain.
     */
    fun fromDomainToDTO(shopperCheckoutParam: UpdateOrderStatusToPickingCheckoutUseCase.CheckoutParams) =
        ShopperCheckoutResponse(
            paymentMethod = shopperCheckoutParam.checkoutPaymentMethod.name,
            type = shopperCheckoutParam.checkoutType.name,
            defaultCardId = shopperCheckoutParam.checkoutDefaultCardId,
            information = ShopperCheckoutInformationResponse(
                label = shopperCheckoutParam.checkoutInformation.label,
                iconset = with(shopperCheckoutParam.checkoutInformation.iconset) {
                    // Icons are passed positionally in low, medium, high order, while mapIconSet
                    // reads _1x, _2x and _3x back as low, medium and high, so this argument order
                    // must stay aligned with IconSetResponse's parameter order.
                    IconSetResponse(
                        lowResolutionIcon,
                        mediumResolutionIcon,
                        highResolutionIcon
                    )
                },
                stepsInfo = shopperCheckoutParam.checkoutInformation.stepsInfo.map { stepsInfoParam ->
                    StepsInfoResponse(
                        text = stepsInfoParam.text,
                        extraData = stepsInfoParam.extraData?.let { extraData ->
                            ExtraDataResponse(
                                text = extraData.text,
                                iconset = extraData.iconset?.let {
                                    IconSetResponse(
                                        it.lowResolutionIcon,
                                        it.mediumResolutionIcon,
                                        it.highResolutionIcon
                                    )
                                }
                            )
                        },
                        scanData = stepsInfoParam.scanData?.let {
                            // Writes the constant's name; the inbound path upper-cases the string
                            // before valueOf, so the value reads back as the same
                            // SupportedCodeType.
                            ScanDataResponse(
                                barcodeType = it.barcodeTypes.name,
                                barcodeValue = it.barcodeValue
                            )
                        }
                    )
                }
            )
        )

    /**
     * Steps are mapped one by one and keep their order; an empty list stays empty.
     */
    private fun mapShopperCheckoutInformation(input: ShopperCheckoutInformationResponse) =
        with(input) {
            ShopperCheckoutInformation(
                label = label,
                iconset = mapIconSet(iconset),
                stepsInfo = stepsInfo.map { mapStepsInfo(it) }
            )
        }

    /**
     * Extra data and scan data each stay null when the response has none.
     */
    private fun mapStepsInfo(input: StepsInfoResponse) = with(input) {
        StepsInfo(
            text,
            input.extraData?.let {
                ExtraData(
                    text = it.text,
                    iconset = it.iconset?.let { it1 -> mapIconSet(it1) }
                )
            },
            scanData = input.scanData?.let {
                // barcodeType is force-unwrapped, so scan data with a null type throws
                // NullPointerException; a value such as "qr" becomes "QR" before lookup, and a
                // name with no matching constant throws IllegalArgumentException.
                ScanData(
                    barcodeTypes = SupportedCodeType.valueOf(it.barcodeType!!.toUpperCase()),
                    barcodeValue = it.barcodeValue
                )
            }
        )
    }

    /**
     * _1x, _2x and _3x become low, medium and high resolution.
     */
    private fun mapIconSet(input: IconSetResponse) = IconSet(
        lowResolutionIcon = input._1x,
        mediumResolutionIcon = input._2x,
        highResolutionIcon = input._3x
    )

}
