// Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer), which no registry serves: written
// from the app's calls; a full-screen dialog that pages through the images (Fresco views).
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

/** Full-screen viewer of images given as URIs or URL strings, opened on one of them. */
public class ImageViewer {
    private final Dialog dialog;

    private ImageViewer(Context context, List<?> images, int startPosition) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                Object item = images.get(position);
                image.setImageURI(item == null ? null : Uri.parse(item.toString()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(startPosition);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private int startPosition;

        public Builder(Context context, T[] images) {
            this(context, Arrays.asList(images));
        }

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(context, images, startPosition);
            viewer.dialog.show();
            return viewer;
        }
    }
}
