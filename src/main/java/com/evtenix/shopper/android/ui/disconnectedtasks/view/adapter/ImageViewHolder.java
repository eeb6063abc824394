/*
 * Shows one image row with its upload progress. bind casts the wrapper's payload to ProgressImage,
 * fills in the order id, progress bar and percent label, loads the image file through ImageLoader,
 * and then chooses the action button from the progress value. Button clicks go back through the
 * OnProgressImageClicked listener passed to the constructor.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ProgressImageItemRowBinding;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.interfaces.OnProgressImageClicked;
import com.evtenix.shopper.android.network.ProgressImage;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    
    private ProgressImageItemRowBinding binding;
    private final OnProgressImageClicked onProgressImageClicked;
    
    public ImageViewHolder(ProgressImageItemRowBinding binding, OnProgressImageClicked onProgressImageClicked) {
        super(binding.getRoot());
        this.binding = binding;
        this.onProgressImageClicked = onProgressImageClicked;
    }
    
    public void bind(OrderHomeWrapper orderHomeWrapper) {
    
        ProgressImage progressImage = (ProgressImage) orderHomeWrapper.getObject();
    
        // Progress is narrowed to int once and reused for the bar, the label and the button choice
        // below; for 42 the label reads "42%".
        int progress = (int) progressImage.getProgress();
        
        binding.textViewOrderId.setText(String.valueOf(progressImage.getOrderUUID()));
        binding.progressBar.setProgress(progress);
        binding.textViewUploadingImageProgress.setText(progress + "%");
    
        // The small spinner is shown before loading starts and hidden by either callback, so it
        // clears whether the image loads or fails.
        binding.progressBarImage.setVisibility(View.VISIBLE);
    
        ImageLoader.with(itemView.getContext())
           .load(progressImage.getImageFileUri(itemView.getContext()))
           .into(binding.imageViewReceipt, new ImageLoader.Callback() {
               @Override
               public void onSuccess() {
                   binding.progressBarImage.setVisibility(View.GONE);
               }
        
               @Override
               public void onError() {
                   binding.progressBarImage.setVisibility(View.GONE);
               }
           });
        
        // Three cases: 100 or more shows DONE tinted with the accent color and wired to
        // onRemoveImage; 0 to 99 makes the button invisible while keeping its space; a negative
        // value shows RETRY tinted with the primary color, which calls onUploadReceiptPhoto, and
        // hides the percent label.
        if (progress >= 0) {
            binding.textViewUploadingImageProgress.setVisibility(View.VISIBLE);
            
            if (progress >= 100) { // Upload finished
                binding.buttonReady.setText(R.string.DONE);
                binding.buttonReady.getBackground().setColorFilter(ContextCompat.getColor(itemView.getContext(),
                  R.color.accentColor), PorterDuff.Mode.SRC_ATOP);
                binding.buttonReady.setVisibility(View.VISIBLE);
                // The listener captures this bind's progressImage, replacing any listener left
                // from an earlier bind of this recycled row.
                binding.buttonReady.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProgressImageClicked.onRemoveImage(progressImage);
                    }
                });
            } else {
                binding.buttonReady.setVisibility(View.INVISIBLE);
            }
            
        } else {
            binding.buttonReady.setVisibility(View.VISIBLE);
            binding.buttonReady.setText(R.string.RETRY);
            binding.buttonReady.getBackground().setColorFilter(ContextCompat.getColor(itemView.getContext(),
              R.color.primaryColor), PorterDuff.Mode.SRC_ATOP);
            binding.textViewUploadingImageProgress.setVisibility(View.INVISIBLE);
            
            binding.buttonReady.setOnClickListener(view -> onProgressImageClicked.onUploadReceiptPhoto(progressImage));
        }
    }
    
}
