/*
 * Bundles file type, destination and strategy strings with an S3SignatureModel. All four fields
 * are mutable and must be given.
 */
package com.evtenix.shopper.logic.model.upload

data class UploadInformationModel(var fileType: String,
                                  var destination: String,
                                  var strategy: String,
                                  var s3SignatureModel: S3SignatureModel)
