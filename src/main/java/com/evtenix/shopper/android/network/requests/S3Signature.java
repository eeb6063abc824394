package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * The form fields of a browser-style S3 POST upload, as the server signs them.
 */
@Parcel
public class S3Signature implements Serializable {

    @SerializedName("policy")
    String policy;

    @SerializedName("aws_access_key_id")
    String accessKeyId;

    @SerializedName("signature")
    String signature;

    @SerializedName("key")
    String key;

    @SerializedName("acl")
    String acl;

    @SerializedName("content_type")
    String contentType;

    public S3Signature() {
    }

    public String getPolicy() { return policy; }

    public void setPolicy(String policy) { this.policy = policy; }

    public String getAccessKeyId() { return accessKeyId; }

    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }

    public String getSignature() { return signature; }

    public void setSignature(String signature) { this.signature = signature; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getAcl() { return acl; }

    public void setAcl(String acl) { this.acl = acl; }

    public String getContentType() { return contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }
}
