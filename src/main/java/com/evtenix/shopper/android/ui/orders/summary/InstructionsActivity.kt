/*
 * Shows the instructions for one order by hosting an InstructionsFragment built from the order id
 * and type in the launching intent. A boolean "modalMode" extra switches between two
 * presentations: modal uses a bottom entry animation and a close icon, and the normal mode uses
 * side animations. The same flag later picks the exit animation in onPause and makes back close
 * the whole task. In modal mode the activity also cancels the notification named in the intent and
 * posts a tapped event to the view model for tracking. The toolbar switch decides whether the
 * fragment's adapter hides read instructions.
 */
package com.evtenix.shopper.android.ui.orders.summary

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityInstructionsBinding
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.fragments.InstructionsFragment
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.orders.summary.models.InstructionsScreenEvents

class InstructionsActivity : BaseActivity() {

  private val binding by lazy {
    ActivityInstructionsBinding.inflate(layoutInflater)
  }
  private val viewModel by viewModels<InstructionsViewModel> {
    InstructionsViewModelFactory
  }
  /**
   * Assigned at the start of onCreate and read again by onPause and onBackPressed, so it must be
   * set before either of them runs.
   */
  private var modalMode: Boolean = false
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    modalMode = intent.getBooleanExtra("modalMode", false)
    setContentView(binding.root)
    if (modalMode) {
      enterFromBottomAnimation()
      binding.toolbarActionbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
      setUpToolbarAndTitleAndHome(getString(R.string.INSTRUCTIONS), null)
    } else {
      enterFromLeftAnimation()
      setUpToolbarAndTitleAndHome(getString(R.string.INSTRUCTIONS), null)
    }
    val orderId = intent.extras?.getString(ORDER_ID)
    // valueOf needs the extra to name an OrderTypes constant exactly, for example "DELIVERY" and
    // not "delivery".
    val orderType = OrderTypes.valueOf(intent.extras?.getString(ORDER_TYPE) ?: "")
    // The fragment is registered under INSTRUCTIONS_FRAGMENT_TAG so that the switch listener can
    // look it up again later.
    supportFragmentManager.beginTransaction().replace(
        R.id.container, InstructionsFragment.newInstance(orderId, null, orderType),
        INSTRUCTIONS_FRAGMENT_TAG
    ).commit()
    binding.switchFilter.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
      override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val fragment: InstructionsFragment =
          (supportFragmentManager.findFragmentByTag(INSTRUCTIONS_FRAGMENT_TAG) as InstructionsFragment?)!!
        // A checked switch shows read instructions and an unchecked one hides them. The whole list
        // is then redrawn because the filter can change every row.
        fragment.instructionsAdapter.hideReadInstructions = !isChecked
        fragment.instructionsAdapter.notifyDataSetChanged()
      }
    })

    if (modalMode) {
      closeNotification(intent)
      viewModel.postEvent(
          InstructionsScreenEvents.OnNotificationTappedEvent(this.isAppInForeground(), this.orderId)
      )
    }
  }
  override fun onPause() {
    super.onPause()
    if (modalMode) {
      // The exit animation mirrors the entry animation chosen in onCreate: bottom for modal, side
      // otherwise.
      exitToBottomAnimation()
    } else {
      exitToRightAnimation()
    }
  }

  override fun onBackPressed() {
    if (modalMode) {
      // In modal mode back closes the activity and removes its task rather than going back to an
      // earlier screen.
      finishAndRemoveTask()
    } else super.onBackPressed()
  }

  private fun closeNotification(intent: Intent) {
    // -1 is used when the intent carries no notification id.
    val id: Int = intent.getIntExtra("notificationId", -1)
    val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(id)
  }

  companion object {
    const val ORDER_ID = "order_id"
    const val ORDER_TYPE = "order_type"

    private const val INSTRUCTIONS_FRAGMENT_TAG: String = "INSTRUCTIONS_FRAGMENT_TAG"
  }
}
