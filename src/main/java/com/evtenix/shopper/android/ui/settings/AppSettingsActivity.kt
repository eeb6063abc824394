/*
 * Builds the settings screen: a toolbar with an up arrow over a list holding a clear-data section
 * header and one clear-data option, drawn by AppSettingsAdapter from OptionItem values. Tapping
 * the option calls deleteDatabase. On an IO coroutine it resets two FlowManager databases, clears
 * the tables of two more databases and empties DatabaseHelper. It then switches to the main thread
 * to empty the synchronization queues, record a tracking event and show a confirmation toast.
 * OptionItem is the sealed type the adapter and view holders switch on to pick and fill rows.
 */
package com.evtenix.shopper.android.ui.settings

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.commons.ProductAlternativesDatabase
import com.evtenix.shopper.android.databinding.SettingsActivityBinding
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.model.OrderDatabase
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.network.synchronization.model.NetworkingDatabase
import com.evtenix.shopper.android.sql.DatabaseHelper
import com.evtenix.shopper.data.local.database.OrderIssueDatabase
import com.raizlabs.android.dbflow.config.FlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppSettingsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must become the support action bar before the supportActionBar calls below,
        // which would otherwise find null and do nothing.
        binding.toolbarActionbar.run {
            title = getString(R.string.SETTINGS_LABEL)
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // List order is display order: the header is row 0 and the option row 1, and the option's
        // action is a bound reference to deleteDatabase.
        val optionItems = listOf<OptionItem>(
            OptionItem.OptionCategory(
                label = getString(R.string.SETTINGS_CLEAR_DATA_SECTION_TITLE)
            ),
            OptionItem.Option(
                label = getString(R.string.SETTINGS_CLEAR_DATA_LABEL),
                optionalDescription = getString(R.string.SETTINGS_CLEAR_DATA_DISCLAIMER),
                action = this::deleteDatabase
            )
        )
        binding.rvSettings.adapter = AppSettingsAdapter(optionItems)
        binding.rvSettings.layoutManager = LinearLayoutManager(this)
    }

    // The toolbar's back arrow goes back to the screen that opened this one, as the system back does.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun deleteDatabase() {
        // The scope is not tied to the activity, so the wipe keeps running if the screen is
        // closed; steps run one after another, and a throw in any of them skips the rest,
        // including the toast.
        CoroutineScope(Dispatchers.IO).launch {
            FlowManager.getDatabase(OrderDatabase::class.java).reset()
            FlowManager.getDatabase(NetworkingDatabase::class.java).reset()
            ProductAlternativesDatabase
                .getDatabase(applicationContext)
                .clearAllTables()
            OrderIssueDatabase
                .getDatabase(applicationContext)
                .clearAllTables()
            DatabaseHelper
                .getInstance(applicationContext)
                .deleteAll()
            // Queue clearing, tracking and the toast run on the main thread
            withContext(Dispatchers.Main) {
                SynchronizationManager
                    .getInstance()
                    .queues
                    .clear()
                registerClearDataEvent()
                Toast.makeText(applicationContext,
                    getString(R.string.SETTINGS_CLEAR_DATA_SUCCESS_MESSAGE),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    internal fun registerClearDataEvent() {
        Injection.tracker.trackClearData()
    }

    /**
     * Sealed, so the adapter's when over these two subclasses needs no else branch; a null action
     * leaves the row without a click handler.
     */
    sealed class OptionItem(val label : String) {
        class OptionCategory(label: String) : OptionItem(label)
        class Option(label: String,
                     val optionalDescription: String?,
                     val action: (() -> Unit)?)
            : OptionItem(label)
    }
}
