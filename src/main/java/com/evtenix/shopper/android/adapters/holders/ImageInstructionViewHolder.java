/*
 * Binds one instruction row that carries a grid of attached images, from either of two data
 * sources. Each bind fills in the author, the text and an optional mark-as-read checkbox. It then
 * gives the row's nested RecyclerView a fresh three-column grid and adapter, and feeds that
 * adapter a list of local-path/URL pairs built from the instruction's images. The nested adapter
 * keeps those pairs and a parallel array of display strings, so a tapped cell can open a
 * full-screen viewer at its own index.
 */
package com.evtenix.shopper.android.adapters.holders;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.GridImageItemBinding;
import com.evtenix.shopper.android.databinding.ImageInstructionItemBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.model.entities.ImageModel;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionDetailModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageInstructionViewHolder extends GenericViewHolder {

    private ImageInstructionItemBinding binding;

    public ImageInstructionViewHolder(ImageInstructionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds from the stored instruction entity; the caller decides whether the mark-as-read
     * control is shown and receives check changes through the listener.
     */
    public void bind(OrderImageInstructionModel model, boolean hideMark,
                     CompoundButton.OnCheckedChangeListener listener) {
        binding.authorName.setText(model.getAuthorName());
        binding.authorRole.setText(model.getAuthorRole());

        // The avatar is scaled to 256x256 and centre-cropped, and the default avatar drawable is
        // shown both while loading and on error.
        ImageLoader.with(itemView.getContext())
                .load(model.getAuthorPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        binding.instructionTextview.setText(model.getText());

        // The listener is set after setChecked, so a recycled holder does not report this
        // programmatic check change to the new listener.
        binding.markAsReadCheckbox.setOnCheckedChangeListener(null);
        binding.markAsReadCheckbox.setChecked(model.getStatus() == InstructionStatus.READ);
        binding.markAsReadCheckbox.setOnCheckedChangeListener(listener);

        // The mark-as-read layout is set explicitly on both branches, because a recycled holder
        // may still hold the other visibility from a previous row.
        if (hideMark) {
            binding.layoutMarkAsRead.setVisibility(View.GONE);
        } else {
            binding.layoutMarkAsRead.setVisibility(View.VISIBLE);
        }

        // A new layout manager and a new adapter are made on every bind, so no grid state carries
        // over from a previous row. Three columns means, for example, that five images fill one
        // full row and two cells of a second row.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false);
        binding.recyclerViewImages.setLayoutManager(gridLayoutManager);
        GridImageAdapter imageAdapter = new GridImageAdapter();
        binding.recyclerViewImages.setAdapter(imageAdapter);

        imageAdapter.setImageModelList(createGridImageViewHolderModel(model));
    }

    /**
     * Binds from the recent-instructions UI model; this path never shows the mark-as-read control
     * and does not touch the checkbox or its listener.
     */
    public void bind(OrderInstructionModel model) {
        binding.authorName.setText(model.getAuthor().getName());
        binding.authorRole.setText(model.getAuthor().getRole());
        ImageLoader.with(itemView.getContext())
                .load(model.getAuthor().getPictureUrl())
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.authorImageview);

        OrderInstructionDetailModel detailModel = model.getOrderInstructionDetail();
        binding.instructionTextview.setText(detailModel.getText());

        binding.layoutMarkAsRead.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false);
        binding.recyclerViewImages.setLayoutManager(gridLayoutManager);
        GridImageAdapter imageAdapter = new GridImageAdapter();
        binding.recyclerViewImages.setAdapter(imageAdapter);

        imageAdapter.setImageModelList(createGridImageViewHolderModel(model));
    }

    /**
     * Each entity image becomes one grid cell, keeping its local path and remote URL in the same
     * order as the source list.
     */
    private List<GridImageViewHolderModel> createGridImageViewHolderModel(
                    OrderImageInstructionModel model) {
        List<GridImageViewHolderModel> modelList = new ArrayList<>();
        for (ImageModel imageModel : model.getImages()) {
            modelList.add(new GridImageViewHolderModel(
                    imageModel.getLocalPath(), imageModel.getUrl()));
        }
        return modelList;
    }

    /**
     * Here the UI model's filename goes into the local-path slot, so a non-empty filename makes
     * the grid cell load it as a file rather than from the URL.
     */
    private List<GridImageViewHolderModel> createGridImageViewHolderModel(OrderInstructionModel model) {
        List<GridImageViewHolderModel> modelList = new ArrayList<>();
        for (com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderImageInstructionModel imageModel
                : model.getOrderInstructionDetail().getOrderImageInstructionList()) {
            modelList.add(new GridImageViewHolderModel(imageModel.getFilename(), imageModel.getUrl()));
        }
        return modelList;
    }

    /**
     * The binding is inflated with the parent only for layout parameters and is not attached,
     * because RecyclerView attaches the row itself.
     */
    public static ImageInstructionViewHolder create(ViewGroup parent) {
        return new ImageInstructionViewHolder(ImageInstructionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false)
        );
    }

    /**
     * Holds one grid cell and loads its image either from a local file or, with Fresco, from a
     * remote URL.
     */
    static class GridImageViewHolder extends RecyclerView.ViewHolder {

        private GridImageItemBinding binding;
        /**
         * Starts at 450 and is replaced in the constructor with the screen width in pixels.
         */
        int width = 450;

        GridImageViewHolder(GridImageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            setDisplayWidth();
        }

        /**
         * Casts the item's context to Activity, so the grid must be inflated with an Activity
         * context or construction fails with a ClassCastException.
         */
        private void setDisplayWidth() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) itemView.getContext())
                    .getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }

        public void bind(GridImageViewHolderModel model, final String[] images, final int position) {
            // An empty or null local path means the image is fetched from the URL, with
            // placeholder, failure and progress drawables; otherwise the local file is shown
            // directly.
            if (TextUtils.isEmpty(model.localPath)) {
                Uri uri = Uri.parse(model.url);
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setOldController(binding.orderImage.getController())
                        .build();
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                        .newInstance(itemView.getResources())
                        .setPlaceholderImage(R.drawable.image_placeholder)
                        .setFailureImage(R.drawable.image_broken_placeholder)
                        .setProgressBarImage(R.drawable.indeterminate_progress)
                        .build();
                binding.orderImage.setHierarchy(hierarchy);
                binding.orderImage.setController(draweeController);
            } else {
                binding.orderImage.setImageURI(Uri.fromFile(new File(model.localPath)));
            }

            // A click opens the viewer only when there is at least one display string; position is
            // the cell's index into that same array.
            if (images != null && images.length > 0) {
                binding.orderImage.setOnClickListener(view -> showPicker(position, images));
            }
        }

        /**
         * Opens the full-screen viewer over all the grid's images, starting at the tapped one.
         */
        private void showPicker(final int position, String[] images) {
            new ImageViewer.Builder<String>(itemView.getContext(), images)
                    .setStartPosition(position)
                    .show();
        }
    }

    /**
     * One grid cell's source: a local path, preferred when non-empty, and a remote URL.
     */
    static class GridImageViewHolderModel {
        String localPath;
        String url;

        GridImageViewHolderModel(String localPath, String url) {
            this.localPath = localPath;
            this.url = url;
        }
    }

    /**
     * Adapter for the image grid; setImageModelList must be called to give it data, and until then
     * it reports zero items.
     */
    static class GridImageAdapter extends RecyclerView.Adapter<GridImageViewHolder> {

        private List<GridImageViewHolderModel> imageModelList = new ArrayList<>();
        /**
         * Kept parallel to imageModelList, holding one display string per cell for the full-screen
         * viewer.
         */
        private String[] images = new String[0];

        void setImageModelList(List<GridImageViewHolderModel> imageModelList) {
            this.imageModelList = imageModelList;
            this.images = new String[imageModelList.size()];
            for(int i = 0; i < imageModelList.size(); i++) {
                GridImageViewHolderModel model = imageModelList.get(i);
                this.images[i] = TextUtils.isEmpty(model.localPath) ? model.url : model.localPath;
            }
            // The whole data set changed, so every cell is rebound.
            notifyDataSetChanged();
        }

        @Override
        public GridImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new GridImageViewHolder(
                    GridImageItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(GridImageViewHolder holder, int position) {
            // Each cell receives the full display array along with its own position, so its click
            // can open the viewer at that index.
            holder.bind(imageModelList.get(position), images, position);
        }

        @Override
        public int getItemCount() {
            return imageModelList.size();
        }
    }
}
