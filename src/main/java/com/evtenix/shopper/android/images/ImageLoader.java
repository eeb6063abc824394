package com.evtenix.shopper.android.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

/**
 * Loads images into views through Picasso: ImageLoader.with(context).load(url)...into(view).
 * A null or blank path loads nothing and shows the placeholder; a path starting with "/" is read
 * as a local file.
 */
public final class ImageLoader {

    /**
     * Told once whether the image reached the view.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }

    private Integer placeholderId;
    private Integer errorId;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    /**
     * Placeholder and error image may also be given before load; they apply to what is loaded.
     */
    public ImageLoader placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public ImageLoader error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public Request load(String path) {
        if (path == null || path.trim().isEmpty()) {
            return request(Picasso.get().load((String) null));
        }
        if (path.startsWith("/")) {
            return request(Picasso.get().load(new File(path)));
        }
        return request(Picasso.get().load(path));
    }

    public Request load(Uri uri) {
        return request(Picasso.get().load(uri));
    }

    public Request load(int resourceId) {
        return request(Picasso.get().load(resourceId));
    }

    private Request request(RequestCreator creator) {
        Request request = new Request(creator);
        if (placeholderId != null) {
            request.placeholder(placeholderId);
        }
        if (errorId != null) {
            request.error(errorId);
        }
        return request;
    }

    public static final class Request {

        private final RequestCreator creator;

        private Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request placeholder(int resourceId) {
            creator.placeholder(resourceId);
            return this;
        }

        public Request error(int resourceId) {
            creator.error(resourceId);
            return this;
        }

        public Request resize(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        public Request centerCrop() {
            creator.centerCrop();
            return this;
        }

        public Request centerInside() {
            creator.centerInside();
            return this;
        }

        /**
         * Scales to the view's size keeping the aspect ratio; cannot be combined with resize.
         */
        public Request fitCenter() {
            creator.fit().centerInside();
            return this;
        }

        public Request config(Bitmap.Config config) {
            creator.config(config);
            return this;
        }

        public Request noFade() {
            creator.noFade();
            return this;
        }

        public void into(ImageView target) {
            creator.into(target);
        }

        /**
         * Hands the loaded bitmap to the target; Picasso holds it weakly, so the caller keeps it.
         */
        public void into(com.squareup.picasso.Target target) {
            creator.into(target);
        }

        /**
         * Loads the bitmap on the calling thread (a background one: Picasso refuses the main
         * thread).
         */
        public Bitmap loadImageSync() throws IOException {
            return creator.get();
        }

        public void into(ImageView target, final Callback callback) {
            creator.into(target, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(Exception e) {
                    callback.onError();
                }
            });
        }
    }
}
