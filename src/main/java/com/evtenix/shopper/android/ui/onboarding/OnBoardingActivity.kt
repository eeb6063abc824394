/*
 * Runs a swipeable onboarding sequence. It reads a wrapped list of instructions from the launching
 * intent, gives the list to a pager adapter, and ties a dot indicator to that pager. On each
 * resume it checks GPS and asks the user to turn it on when it is off. When a page reports
 * completion through the OnBoardingFinished callback, the activity returns RESULT_OK and closes.
 * Back steps to the previous page and never leaves from the first page.
 */
package com.evtenix.shopper.android.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityOnBoardingBinding
import com.evtenix.shopper.android.interfaces.OnBoardingFinished
import com.evtenix.shopper.android.network.responses.OnboardingInstruction
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.isAlive
import me.relex.circleindicator.CircleIndicator
import org.parceler.Parcels

class OnBoardingActivity : AppCompatActivity(), OnBoardingFinished {

    private lateinit var binding: ActivityOnBoardingBinding

    private var instructionsArrayList: ArrayList<OnboardingInstruction> = arrayListOf()

    private lateinit var pagerOnBoarding: ViewPager

    private lateinit var pagerIndicator: CircleIndicator

    companion object {
        const val ON_BOARDING_LIST = "ON_BOARDING_LIST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
    }

    override fun onResume() {
        super.onResume()
        if (!Utils.isGPSEnabled(this)) showEnableGPSDialog()
    }

    private fun setUpViews() {
        pagerOnBoarding = binding.pagerOnBoarding

        pagerIndicator = binding.pagerIndicator

        // Without the extra the list stays empty, so the adapter gets no pages.
        if (intent.hasExtra(ON_BOARDING_LIST)) instructionsArrayList = Parcels.unwrap(intent.getParcelableExtra(ON_BOARDING_LIST))

        // Keeps up to six pages on each side of the current one alive, so earlier pages keep their
        // state while the user swipes.
        pagerOnBoarding.offscreenPageLimit = 6

        pagerOnBoarding.adapter = OnBoardingPagerAdapter(supportFragmentManager, instructionsArrayList)

        // Attached after the adapter is assigned, so the indicator sees the pager's pages.
        pagerIndicator.setViewPager(pagerOnBoarding)
    }

    private fun showEnableGPSDialog() {
        // The dialog is shown only while isAlive() reports true.
        if (isAlive()) DialogUtils.showGpsDisabled(this)
    }

    override fun onBoardingFinishedClicked() {
        pagerIndicator.visibility = View.GONE

        setResult(Activity.RESULT_OK)

        finish()
    }

    /**
     * super is not called, so back never closes the activity. For example, on page 2 back moves to
     * page 1, and on page 0 it only shows a toast.
     */
    override fun onBackPressed() {
        if (pagerOnBoarding.currentItem > 0) {
            pagerOnBoarding.currentItem = pagerOnBoarding.currentItem - 1
        } else {
            Toast.makeText(this, getString(R.string.ONBOARDING_EXIT_INFO_TEXT), Toast.LENGTH_SHORT).show()
        }
    }
}
