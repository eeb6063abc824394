/*
 * Stand-in for Firebase Cloud Storage file metadata (com.google.firebase.storage.StorageMetadata),
 * part of the in-memory Cloud Storage stand-in (not served by any registry); kept with the upload.
 */
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
