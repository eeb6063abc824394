package com.evtenix.shopper.android.ui.start

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityNoGpsBinding
import com.evtenix.shopper.android.receivers.LocationUpdatedReceiver
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.isAlive

/**
 * Shown while no location can be had: it asks to turn the GPS on while it is off and waits for the
 * location service's next fix, which closes it with RESULT_OK so the screen that launched it for a
 * result can try again.
 */
class NoGpsActivity : AppCompatActivity() {

    companion object {
        /** The request code the disconnected screen answers by going online again. */
        const val REQUEST_CODE = 4311

        @JvmStatic
        fun launchWithResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, NoGpsActivity::class.java), REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityNoGpsBinding

    private val locationUpdatedReceiver = object : LocationUpdatedReceiver() {
        override fun locationUpdated() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoGpsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarActionbar)
        supportActionBar?.title = getString(R.string.NO_GPS_TITLE)
    }

    override fun onResume() {
        super.onResume()
        ContextCompat.registerReceiver(this, locationUpdatedReceiver,
                IntentFilter("com.evtenix.shopper.android.LOCATION_UPDATED"), ContextCompat.RECEIVER_NOT_EXPORTED)
        if (!Utils.isGPSEnabled(this) && isAlive()) {
            DialogUtils.showGpsDisabled(this)
        }
    }

    override fun onPause() {
        unregisterReceiver(locationUpdatedReceiver)
        super.onPause()
    }
}
