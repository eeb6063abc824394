/*
 * Extension functions that copy the content, order id and order UUID from locally stored signature
 * and date verification entities into the matching upload models.
 */
package com.evtenix.shopper.logic.usecase.order_verification

import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity
import com.evtenix.shopper.logic.model.upload.DateVerificationModel
import com.evtenix.shopper.logic.model.upload.SignatureModel

fun SignatureEntity.toSignatureModel(): SignatureModel =
    SignatureModel(content, orderId, orderUuid)

fun DateVerificationEntity.toDateVerificationModel(): DateVerificationModel =
    DateVerificationModel(content, orderId, orderUuid)
