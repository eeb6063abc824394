package com.evtenix.shopper.android.camerax

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import java.io.File
import java.io.FileOutputStream

/**
 * The app's own camera screen: the preview fills the screen and the shutter button saves the
 * picture as a JPEG to the path given under MediaStore.EXTRA_OUTPUT (a plain absolute path), or
 * to the shared temp image of the cache dir when none is given, and returns RESULT_OK without
 * data, the way a camera capture with EXTRA_OUTPUT answers.
 */
class CameraXActivity : AppCompatActivity() {

    private lateinit var preview: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camerax)
        preview = findViewById(R.id.camera_preview)
        findViewById<View>(R.id.camera_capture_button).setOnClickListener { takePicture() }
    }

    private fun takePicture() {
        val output = intent.getStringExtra(MediaStore.EXTRA_OUTPUT)?.let { File(it) }
            ?: File(externalCacheDir, TEMP_IMAGE_NAME)
        output.parentFile?.mkdirs()
        val picture = Bitmap.createBitmap(preview.width.coerceAtLeast(1), preview.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(picture))
        FileOutputStream(output).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /** The temp image Utils reads back when the chooser's camera answers without data. */
        private const val TEMP_IMAGE_NAME = "tempImage"
    }
}
