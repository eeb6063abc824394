/*
 * Two actions on a ProgressImage: removing it, or uploading it as a receipt photo.
 */
package com.evtenix.shopper.android.interfaces;

import com.evtenix.shopper.android.network.ProgressImage;

public interface OnProgressImageClicked {
  void onRemoveImage(ProgressImage progressImage);
  void onUploadReceiptPhoto(ProgressImage progressImage);
}
