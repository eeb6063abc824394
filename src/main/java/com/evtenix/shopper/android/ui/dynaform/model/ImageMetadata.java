package com.evtenix.shopper.android.ui.dynaform.model;

import org.parceler.Parcel;

/**
 * What the server is told about an uploaded form image: its checksum, size, content type and
 * dimensions, and where the upload strategy put it (destination, strategy and, for S3, the key).
 */
@Parcel(Parcel.Serialization.BEAN)
public class ImageMetadata {
    private String checksum;
    private long fileSize;
    private String mime;
    private long height;
    private long width;
    private String destination;
    private String strategy;
    private String key;

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
