/*
 * Stand-in for Firebase Cloud Storage (com.google.firebase.storage.FirebaseStorage). Cloud Storage is
 * not served by any registry here: this is a plain in-memory stand-in, no network. Uploaded files
 * are kept as copies under the app's cache directory (firebase-storage/<path>); a file's download
 * URL is the file:// URL of its copy. One instance per FirebaseApp.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    final Context context;
    final File directory;
    final Map<String, Uri> downloadUrls = new HashMap<>();
    final Map<String, StorageMetadata> metadata = new HashMap<>();

    private FirebaseStorage(FirebaseApp app) {
        context = app.getApplicationContext();
        directory = new File(context.getCacheDir(), "firebase-storage/" + app.getName());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        FirebaseStorage storage = instances.get(app.getName());
        if (storage == null) {
            storage = new FirebaseStorage(app);
            instances.put(app.getName(), storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
