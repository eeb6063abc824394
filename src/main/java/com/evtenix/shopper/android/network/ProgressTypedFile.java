/*
 * Retrofit TypedFile that streams a file into the request body and reports upload progress to an
 * optional listener as ProgressImage snapshots. Construction reports 0 at once. writeTo then
 * reports a percentage after each chunk it copies.
 */
package com.evtenix.shopper.android.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

public class ProgressTypedFile extends TypedFile {
    private static final int BUFFER_SIZE = 4096;
    private ITypedFile listener;
    private long totalSize = 0;
    private String uuid;
    private String orderId;
    private String receiptId;
    private File imageFile;

    public ProgressTypedFile(String mimeType, File file, String orderId, String uuid, String receiptId, ITypedFile listener) {
        super(mimeType, file);
        this.listener = listener;
        this.uuid = uuid;
        this.orderId = orderId;
        this.receiptId = receiptId;
        // Bytes as known at construction time; a missing file gives 0.
        totalSize = file.length();
        this.imageFile = file;

        if (listener != null) {
            ProgressImage progressImage = new ProgressImage();
            progressImage.setValues(orderId, uuid, receiptId, 0, totalSize, imageFile);
            listener.onProgress(progressImage);
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(super.file());
        long current = 0;
        try {
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                current += read;
                out.write(buffer, 0, read);
                if (listener != null) {
                    // The float percentage is truncated to a whole number. With totalSize 10000,
                    // the first 4096-byte chunk gives 40.96, reported as 40.
                    long percentage = (int) (((float) current / (float) totalSize) * 100f);
                    // The final 100 is never sent, so completion shows only as writeTo returning.
                    // A zero totalSize gives Infinity here, which casts to Integer.MAX_VALUE, so
                    // nothing is sent.
                    if (percentage < 100) {
                        listener.onProgress(new ProgressImage(orderId, uuid, receiptId, percentage, totalSize, imageFile));
                    }
                }
            }
        } finally {
            try {
                // Only the input stream is closed, and a failure to close it is ignored. The
                // output stream belongs to the caller.
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public interface ITypedFile {
        void onProgress(ProgressImage image);
    }
}
