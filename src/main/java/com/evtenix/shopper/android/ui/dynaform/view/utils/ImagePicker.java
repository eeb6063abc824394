/*
 * Builds chooser intents that let the user pick a gallery image or take a photo into a given temp
 * file, then turns the activity result into an ImageResult with a Uri, a File and a path. A caller
 * normally gets a file from getTempFile and passes it to getPickImageIntent or
 * getChooserCameraXImageIntent. When the result comes back, it passes that same file's path to
 * getImageUriFromResult, which uses it to tell a camera result from a gallery pick. Both chooser
 * builders keep only intents that some activity can handle, through addIntentsToList.
 */
package com.evtenix.shopper.android.ui.dynaform.view.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.evtenix.shopper.android.camerax.CameraXActivity;
import com.evtenix.shopper.android.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker {

    private static final String TAG = "ImagePicker";

    /**
     * Collects a gallery pick intent and then a camera intent; the last one kept becomes the
     * chooser's main target and the others become initial intents, and the result is null if
     * neither resolves.
     */
    public static Intent getPickImageIntent(@NonNull Context context, @Nullable File tempFile, @NonNull String title) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentList = addIntentsToList(context, intentList, pickIntent);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("return-data", true);

        if (tempFile != null) {
            Uri tempUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(context, "com.evtenix.shopper.android.provider", tempFile) :
                    Uri.fromFile(tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intentList = addIntentsToList(context, intentList, cameraIntent);

        if (intentList.size() > 0) {
            // createChooser takes a single target, so the last intent is removed to avoid listing
            // it twice; with [pick, camera], camera is the target and pick is the one initial
            // intent.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    title);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * Like getPickImageIntent, but both camera options are added only when tempFile is non-null,
     * so without a file only the gallery is offered; with all three resolved, CameraXActivity ends
     * up as the chooser's main target.
     */
    public static Intent getChooserCameraXImageIntent(@NonNull Context context, @Nullable File tempFile, @NonNull String title){
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The return value is ignored because addIntentsToList changes the given list in place.
        addIntentsToList(context, intentList, pickIntent);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("return-data", true);

        if (tempFile != null) {
            Uri tempUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(context, "com.evtenix.shopper.android.provider", tempFile) :
                    Uri.fromFile(tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent cameraXIntent = new Intent(context, CameraXActivity.class);
            // CameraXActivity gets the file as an absolute path String under EXTRA_OUTPUT, not as
            // a Uri like the system camera.
            cameraXIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile.getAbsolutePath());

            addIntentsToList(context, intentList, cameraIntent);
            addIntentsToList(context, intentList, cameraXIntent);
        }

        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    title);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    @NonNull
    private static List<Intent> addIntentsToList(@NonNull Context context, @NonNull List<Intent> list, @NonNull Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            list.add(intent);
        }
        return list;
    }

    @NonNull
    public static ImageResult getImageUriFromResult(@NonNull Context context, int resultCode, @Nullable Intent imageReturnedIntent, @NonNull String fileTemp) {

        ImageResult result = new ImageResult();

        Point point = Utils.getSize(context);
        // Bounds are capped at 800 by 1200 or the screen size if smaller; a 1080x2340 screen gives
        // 800x1200, while 720x1280 gives 720x1200.
        int maxWidth = Math.min(point.x, 800);
        int maxHeight = Math.min(point.y, 1200);

        if (resultCode == Activity.RESULT_OK) {
            File file = new File(fileTemp);

            // A camera that wrote to EXTRA_OUTPUT may return no intent or no data, and a returned
            // Uri containing the temp path also counts as the camera; anything else is treated as
            // a gallery pick.
            boolean isCamera = imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null ||
                    imageReturnedIntent.getData().toString().contains(file.toString());

            if (isCamera) {     /** CAMERA **/
                result.setImageUri(Utils.setPhotoCompressAndResized(context, file, maxWidth, maxHeight));
                result.setAbsolutePath(fileTemp);
                result.setImageFile(file);
            } else {            /** ALBUM **/
                Uri uri = Utils.getCompressedUri(context, imageReturnedIntent.getData(), maxWidth, maxHeight);
                result.setImageUri(uri);

                // The path comes from the compressed Uri, not the picked one, so the file points
                // at the compressed copy.
                String compressedAbsolutePath = getRealPathFromURI(context, uri);
                result.setAbsolutePath(compressedAbsolutePath);
                result.setImageFile(new File(compressedAbsolutePath));
            }
        }

        return result;
    }

    /**
     * Reads the MediaStore DATA column from the first row of the Uri's query; if the query gives
     * no cursor, the Uri's own path is used instead.
     */
    private static String getRealPathFromURI(@NonNull Context context, @NonNull Uri contentUri) {
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    public static File getTempFile(@NonNull Context context) {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // File.createTempFile adds its own unique digits after this prefix, so two calls in the
        // same second still get different files.
        String imageFileName = "Mimerix_JPG_" + timeStamp + "_";

        // getExternalFilesDir may return null, and createTempFile then falls back to the system
        // temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File file = null;
        try {
            file = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null if creating the file threw an IOException.
        return file;
    }

    /**
     * The setters for the Uri and the path are package-private, so only code in this package fills
     * them in, while setImageFile is public.
     */
    public static class ImageResult implements Serializable {

        private Uri imageUri;

        private File imageFile;

        private String absolutePath;

        @Nullable
        public Uri getImageUri() {
            return imageUri;
        }

        void setImageUri(@Nullable Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Nullable
        public File getImageFile() {
            return imageFile;
        }

        public void setImageFile(@Nullable File imageFile) {
            this.imageFile = imageFile;
        }

        @Nullable
        public String getAbsolutePath() {
            return absolutePath;
        }

        void setAbsolutePath(@Nullable String absolutePath) {
            this.absolutePath = absolutePath;
        }

        @Override
        public String toString() {
            return "ImageResult{" +
                    "imageUri=" + imageUri +
                    ", imageFile=" + imageFile +
                    ", absolutePath='" + absolutePath + '\'' +
                    '}';
        }
    }

}
