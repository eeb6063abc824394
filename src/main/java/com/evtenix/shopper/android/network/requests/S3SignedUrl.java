package com.evtenix.shopper.android.network.requests;

/**
 * Where to upload a file on S3 and the signed form fields that go with it.
 */
public class S3SignedUrl {

    private String url;

    private S3Signature signature;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public S3Signature getSignature() {
        return signature;
    }

    public void setSignature(S3Signature signature) {
        this.signature = signature;
    }
}
