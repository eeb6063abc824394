/*
 * Closed set of places the disconnected screen can navigate to. Only the onboarding target carries
 * data, namely the instructions list.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import com.evtenix.shopper.android.network.responses.OnboardingInstruction

sealed class DisconnectNavigation {
    object GoToOrderActivity : DisconnectNavigation()
    object GoToOpenLoginActivity : DisconnectNavigation()
    data class GoToOpenOnBoardingActivity(val instructions: java.util.ArrayList<OnboardingInstruction>) : DisconnectNavigation()
}
