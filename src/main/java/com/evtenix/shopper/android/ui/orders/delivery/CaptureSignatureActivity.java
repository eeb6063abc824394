/*
 * Lets the user draw a signature and returns it to the caller as a PNG file path. The clean button
 * wipes the drawing pad. The done button first checks that something was drawn, then shows a
 * confirmation dialog. Only when that dialog's OK is pressed does `saveSignature` render the pad
 * into a bitmap, write it to a file and finish with `RESULT_OK` and the path. If saving fails, the
 * activity finishes with `RESULT_CANCELED` instead.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityCaptureSignatureBinding;
import com.evtenix.shopper.android.enums.FileTypes;
import com.evtenix.shopper.android.ui.BaseActivity;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class CaptureSignatureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result extra key under which the absolute path of the saved PNG is returned to the caller.
     */
    public static final String SIGNATURE_PATH_EXTRA = "SIGNATURE_PATH_EXTRA";
    private ActivityCaptureSignatureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureSignatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.VERIFICATION), null);
        PoolDeliveriesUtils.setupToolbar(this, toolBar);

        binding.cleanButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing only resets the drawing pad; no file exists yet at this point, so nothing else
        // needs undoing.
        if (id == R.id.clean_button) {
            binding.signatureView.clear();

        } else if (id == R.id.done_button) {
            // With an empty pad the user only gets an error dialog and stays here, so nothing is
            // saved and no result is set.
            if (binding.signatureView.hasSignature()) {
                showReturnDeviceDialog();
            } else {
                //Show dialog, must sign something before finish.
                showMustSignDialog();
            }
        }

    }

    /**
     * Renders the pad into a bitmap of the pad's current width and height, writes it as PNG and
     * returns the file's absolute path. It returns null when anything inside the try block throws,
     * such as creating the file or opening, writing or closing the stream.
     */
    public String saveSignature() {
        Bitmap signatureBitmap = Bitmap.createBitmap(binding.signatureView.getWidth(), binding.signatureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(signatureBitmap);
        try {
            // The file's location and name come from `Utils.createImageFile` for the signature
            // file type.
            File imageFile = Utils.createImageFile(this, FileTypes.SIGNATURE);
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Drawing the view onto the canvas copies what the user drew into the bitmap, so this
            // must happen before `compress` reads the pixels.
            binding.signatureView.draw(canvas);
            // PNG is lossless, so Android ignores the quality argument of 90 for this format.
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showReturnDeviceDialog() {
        // Skips the dialog when the activity is already finishing, so no dialog is attached to a
        // window that is going away.
        if (!isFinishing()) {

            new DialogUtils
                    .Builder(this)
                    .title(getString(R.string.DONE))
                    .message(getString(R.string.RETURN_DEVICE_MESSAGE))
                    .positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving happens only after the user confirms, so a cancelled or
                            // dismissed dialog leaves no file behind.
                            String fileName = saveSignature();
                            if (fileName != null) {
                                Intent intent = new Intent();
                                intent.putExtra(SIGNATURE_PATH_EXTRA, fileName);
                                setResult(Activity.RESULT_OK, intent);

                            } else {
                                // A null path means saving failed, so the caller gets a cancelled
                                // result with no extra.
                                setResult(Activity.RESULT_CANCELED);
                            }
                            // The activity closes on both outcomes; the caller tells them apart by
                            // the result code.
                            finish();
                        }
                    })
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }

    private void showMustSignDialog() {
        // Same finishing guard as the confirmation dialog.
        if (!isFinishing()) {
            new DialogUtils
                    .Builder(this)
                    .title(getString(R.string.NO_SIGNATURE_ERROR_ALERT_TITLE))
                    .message(getString(R.string.NO_SIGNATURE_ERROR_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }
}
