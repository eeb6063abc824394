package com.evtenix.shopper.android.ui.calls

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityCallsBinding
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.calls.fragment.ContactInfoFragment
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.chat.ChatContactInfo
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import org.parceler.Parcels

/**
 * Contact info and call history of one contact of an order: hosts ContactInfoFragment with the
 * extras it was started with; the fragment's own toolbar becomes the action bar, titled with the
 * contact's name and role.
 */
class CallsHistoryActivity : BaseActivity(), ContactInfoFragment.CallHistory {

    private lateinit var binding: ActivityCallsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, ContactInfoFragment.newInstance(intent.extras))
                .commit()
        }
    }

    override fun setUpToolbarAndTitleAndHome(fullName: String, role: String, nothing: Void?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarActionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<SubtitleCollapsingToolbarLayout>(R.id.collapsing_toolbar).apply {
            title = fullName
            subtitle = role
        }
    }

    public override fun notifyNewMessages() {
        super.notifyNewMessages()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, CallsHistoryActivity::class.java).putExtras(bundle)

        fun createIntent(context: Context,
                         orderContact: OrderContact,
                         chatContactInfo: ChatContactInfo,
                         chatConfig: ChatConfig,
                         orderUuid: String): Intent =
            Intent(context, CallsHistoryActivity::class.java)
                .putExtra(ContactInfoFragment.ORDER_CONTACT, Parcels.wrap(orderContact))
                .putExtra(ContactInfoFragment.CHAT_CONTACT_INFO, chatContactInfo)
                .putExtra("chat_config", chatConfig)
                .putExtra(ContactInfoFragment.ORDER_UUID, orderUuid)
    }
}
