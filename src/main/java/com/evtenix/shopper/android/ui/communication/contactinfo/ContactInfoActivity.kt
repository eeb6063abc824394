package com.evtenix.shopper.android.ui.communication.contactinfo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.calls.fragment.ContactInfoFragment

class ContactInfoActivity : AppCompatActivity(), ContactInfoContract.View {

    private lateinit var presenter: ContactInfoContract.Presenter

    /**
     * The toolbar icon is set before setSupportActionBar, and the title is hidden so only the
     * close icon shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact_info)
        findViewById<Toolbar>(R.id.toolbar_actionbar).setNavigationIcon(R.drawable.ic_close_white_24dp)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // getStringExtra returns null when the extra is missing; createPresenter takes a non-null
        // String, so the screen requires an "order_id" extra and throws here without it.
        val orderId = intent.getStringExtra("order_id")!!
        presenter = ContactInfoContract.createPresenter(this, orderId)
        presenter.onInitialize()
        // replace, not add, so a container that already holds a fragment ends up with exactly one.
        supportFragmentManager.beginTransaction().replace(R.id.contact_info_fragment_container,
            ContactInfoFragment.newInstance(null)).commit()
    }

    // The toolbar's back arrow goes back to the screen that opened this one, as the system back does.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
