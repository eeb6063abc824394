/*
 * Hosts OtherOptionsFragment in picking or resolution mode, chosen from the "state" extra, and
 * passes the results of a child screen back to that fragment. onCreate must assign
 * otherOptionsFragment before onActivityResult can use it. The same field is both committed to the
 * container and called later. The activity-scoped OtherOptionsViewModel has its
 * editedAlternativeModel cleared whenever the activity stops.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ReplacedReasons

const val OTHER_OPTIONS_REQUEST = 1423
class OtherOptionsActivity : AppCompatActivity() {
    private lateinit var viewModel: OtherOptionsViewModel
    private lateinit var otherOptionsFragment: OtherOptionsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_options)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)

        // With no extras, a bundle whose state is RESOLUTION is used, so the fragment factories
        // always receive a non-null bundle.
        val extras = intent?.extras ?: getDefaultExtra()
        // A missing "state" gives null and falls to the else branch. A string that is not a
        // FlowStatuses name makes valueOf throw IllegalArgumentException.
        val pickingAction = extras.getString("state")?.let { FlowStatuses.valueOf(it) }


        // Only PICKING and RESOLUTION set a toolbar title. Any other or null status opens the
        // resolution fragment and keeps the default title.
        otherOptionsFragment = when (pickingAction) {
            FlowStatuses.PICKING -> {
                supportActionBar?.setTitle(R.string.PRODUCT_OPTIONS_TITLE)
                OtherOptionsFragment.newPickingInstance(extras)
            }
            FlowStatuses.RESOLUTION -> {
                supportActionBar?.setTitle(R.string.RESOLVE_TITLE)
                OtherOptionsFragment.newResolutionInstance(extras)
            }
            else -> {
                OtherOptionsFragment.newResolutionInstance(extras)
            }
        }

        viewModel = ViewModelProviders.of(this).get(OtherOptionsViewModel::class.java)
        lifecycle.addObserver(@Suppress("UNUSED") object : LifecycleObserver {
            // postValue resets the edited alternative on every ON_STOP, including when a child
            // activity opened for a result covers this one.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun clearValue() {
                viewModel.editedAlternativeModel.postValue(null)
            }
        })

        // replace puts the newly built fragment into the container under the same tag, so after
        // recreation otherOptionsFragment still refers to the fragment on screen.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_fragment_other_options, otherOptionsFragment, "tag_other_options")
                .commit()
    }

    private fun getDefaultExtra() = Bundle().apply {
        putString("state", FlowStatuses.RESOLUTION.name) // fallback when the intent carries no extras
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon and acts as back. The call still falls through to
        // super, and super's result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 128 is handled. Results for any other code are dropped after the super
        // call.
        when (requestCode) {
            128 -> {
                when (resultCode) {
                    // RESULT_OK reloads the product's alternatives and then marks the product as
                    // having alternatives.
                    Activity.RESULT_OK -> {
                        otherOptionsFragment.loadAlternativesOfProduct()
                        otherOptionsFragment.markAsHaveAlternatives()
                    }
                    766 -> {
                        // User choose an alternative
                        val alternativeId = data?.getLongExtra("alternative_local_id", 0)
                        val reason = data?.getSerializableExtra("reason") as ReplacedReasons?

                        if (alternativeId != null) {
                            otherOptionsFragment.assignCustomerAlternativeAsReplacement(
                                alternativeLocalId = alternativeId,
                                reason = reason)
                        }
                    }
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

}
