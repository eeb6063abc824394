/*
 * Shows an image full screen with pinch zoom so the user can add a caption, then returns the
 * caption to the caller. The image URI comes from the "image" string extra. It is loaded, at most
 * 800x1200, into a Target that refreshes the PhotoViewAttacher once the bitmap arrives. Send
 * returns RESULT_OK with a "caption" extra, and close returns RESULT_CANCELED.
 */
package com.evtenix.shopper.android.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evtenix.shopper.android.databinding.ActivityAddCaptionBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.ui.BaseShopperActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ChatAddCaptionActivity extends BaseShopperActivity {

    private ActivityAddCaptionBinding binding;

    private Bitmap imageBitmap;
    private PhotoViewAttacher attacher;

    /**
     * Held in a field and also set as the view's tag because Picasso keeps only a weak reference
     * to a Target. Without a strong reference the callback could be collected before the load
     * ends.
     */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded (Bitmap bitmap, Picasso.LoadedFrom from) {
            binding.progressBar.setVisibility(View.GONE);
            imageBitmap = bitmap;
            binding.image.setImageBitmap(imageBitmap);
            // The attacher was created before the bitmap existed, so it must be updated to measure
            // the new image for zooming.
            attacher.update();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            FirebaseCrashlytics.getInstance().recordException(e);
            binding.progressBar.setVisibility(View.GONE);
            // Finishes without setting a result, so the caller receives the default
            // RESULT_CANCELED with no caption.
            finish();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddCaptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }

        binding.imageButtonClose.setOnClickListener(v -> onClick());
        binding.buttonSend.setOnClickListener(v -> buttonSendMessage());

        // The caller must supply the "image" extra as a URI string.
        Uri imagePath = Uri.parse(getIntent().getExtras().getString("image"));

        // Created before the load starts so that onBitmapLoaded always finds it set.
        attacher = new PhotoViewAttacher(binding.image);

        binding.image.setTag(target);
        ImageLoader.with(this)
                .load(imagePath)
                .resize(800, 1200)
                .centerInside()
                .into(target);
    }

    private void onClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void buttonSendMessage() {
        // The text is returned as typed; an empty caption is still sent with RESULT_OK.
        String caption = binding.editTextMessage.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("caption", caption);
        setResult(RESULT_OK, intent);
        finish();
    }
}
