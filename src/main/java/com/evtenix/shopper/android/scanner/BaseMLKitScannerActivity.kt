package com.evtenix.shopper.android.scanner

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.scanner.camera.CameraSourcePreview
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

/**
 * Camera screen that reads barcodes with ML Kit. Subclasses give the layout (holding a
 * camera_preview), the detector's formats and what to do with each code. Detection stops after a
 * code is handed on, until startCameraPreview runs again.
 */
abstract class BaseMLKitScannerActivity : AppCompatActivity() {

    private lateinit var cameraPreview: CameraSourcePreview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setupContentView())
        cameraPreview = findViewById(R.id.camera_preview)
    }

    fun startCameraPreview() {
        cameraPreview.start { value, format ->
            stopCameraPreview()
            handleScannedBarcode(BarcodeField(symbologyName(format), value), format)
        }
    }

    fun stopCameraPreview() {
        cameraPreview.stop()
    }

    private fun symbologyName(format: Int): String = when (format) {
        FirebaseVisionBarcode.FORMAT_CODE_39 -> "Code 39"
        FirebaseVisionBarcode.FORMAT_CODE_128 -> "Code 128"
        FirebaseVisionBarcode.FORMAT_ITF -> "ITF"
        FirebaseVisionBarcode.FORMAT_EAN_13 -> "EAN-13"
        FirebaseVisionBarcode.FORMAT_EAN_8 -> "EAN-8"
        FirebaseVisionBarcode.FORMAT_UPC_A -> "UPC-A"
        FirebaseVisionBarcode.FORMAT_UPC_E -> "UPC-E"
        else -> "Unknown"
    }

    @LayoutRes
    abstract fun setupContentView(): Int

    abstract fun setupBarcodeDetectorOptions(): FirebaseVisionBarcodeDetectorOptions

    abstract fun handleScannedBarcode(barcodeField: BarcodeField, format: Int)
}
