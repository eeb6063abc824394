/*
 * Stand-in for a Firebase Cloud Storage location (com.google.firebase.storage.StorageReference), part
 * of the in-memory Cloud Storage stand-in (not served by any registry). putFile copies the file's
 * bytes (read through the app's ContentResolver, so file:// and content:// both work).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder result = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                result.append(result.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, result.toString());
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        File copy = new File(storage.directory, path);
        copy.getParentFile().mkdirs();
        try (InputStream in = storage.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
        synchronized (storage) {
            storage.downloadUrls.put(path, Uri.fromFile(copy));
            storage.metadata.put(path, metadata);
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        Uri url;
        synchronized (storage) {
            url = storage.downloadUrls.get(path);
        }
        return url != null ? Tasks.forResult(url)
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
