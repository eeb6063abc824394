package com.evtenix.shopper.logic.usecase.upload

import com.evtenix.shopper.data.remote.response.upload.UploadContentInformationResponse
import com.evtenix.shopper.logic.model.upload.S3SignatureModel
import com.evtenix.shopper.logic.model.upload.UploadInformationModel

/**
 * Field-for-field copy of one upload_info entry and its S3 form params.
 */
fun toUploadInformationModel(response: UploadContentInformationResponse): UploadInformationModel =
    UploadInformationModel(
        response.fileType,
        response.destination,
        response.strategy,
        S3SignatureModel(
            response.params.policy,
            response.params.awsAccessKeyId,
            response.params.signature,
            response.params.key,
            response.params.acl,
            response.params.contentType
        )
    )
