/*
 * Holder for one snapshot of an image upload: its ids, a progress value with the total size, the
 * image file and an optional bitmap. ProgressTypedFile fills it through the full constructor or
 * through the empty one plus setValues. getImageFileUri turns the file into a Uri that can be
 * handed to other components.
 */
package com.evtenix.shopper.android.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ProgressImage {
    String orderId;
    String uuid;
    String receiptId;
    /**
     * As ProgressTypedFile fills it, this is a percentage from 0 to 99, while totalSize is in
     * bytes.
     */
    long progress;
    long totalSize;
    /**
     * Null until setBitmap is called, since no constructor sets it.
     */
    Bitmap bitmap;
    File imageFile;

    public ProgressImage(String orderId, String uuid, String receiptId, long progress, long totalSize, File imageFile) {
        this.orderId = orderId;
        this.uuid = uuid;
        this.receiptId = receiptId;
        this.progress = progress;
        this.totalSize = totalSize;
        this.imageFile = imageFile;
    }

    public ProgressImage() {
    }

    public void setValues(String orderId, String uuid, String receiptId, long progress, long totalSize, File imageFile) {
        this.orderId = orderId;
        this.uuid = uuid;
        this.receiptId = receiptId;
        this.progress = progress;
        this.totalSize = totalSize;
        this.imageFile = imageFile;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getOrderUUID() {
        return this.uuid;
    }

    public File getImageFile() {
        return imageFile;
    }

    public Uri getImageFileUri(Context context) {
        Uri imageFileUri;

        // From Android N on, exposing a file Uri to another app raises FileUriExposedException, so
        // a FileProvider content Uri is used instead. Its authority is the package name plus
        // .provider and must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageFileUri = FileProvider.getUriForFile(context, context.getApplicationContext()
                    .getPackageName() + ".provider",  imageFile);
        } else {
            imageFileUri = Uri.fromFile(imageFile);
        }

        return imageFileUri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getOrderId() {
        return orderId;
    }
}
