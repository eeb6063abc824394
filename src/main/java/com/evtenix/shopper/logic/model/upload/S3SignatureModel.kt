/*
 * Holds S3 upload signature fields. Each is nullable and mutable with a null default, so an empty
 * instance can be built and filled later.
 */
package com.evtenix.shopper.logic.model.upload

data class S3SignatureModel(
    var policy: String? = null,
    var awsAccessKeyId: String? = null,
    var signature: String? = null,
    var key: String? = null,
    var acl: String? = null,
    var contentType: String? = null
)
