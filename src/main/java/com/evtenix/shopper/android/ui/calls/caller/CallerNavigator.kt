/*
 * Opens the new chat screen by putting the room id, room provider and customer name into an
 * intent's extras and starting it from the fragment's hosting activity.
 */
package com.evtenix.shopper.android.ui.calls.caller

import android.content.Intent
import android.os.Bundle
import com.evtenix.shopper.android.ui.chatnew.NewChatActivity

class CallerNavigator(private val callerFragment: CallerFragment) : CallerContract.Navigator {

    override fun startChatWithCustomer(chatRoomId: String, chatRoomProvider: String, customerName: String) {

        val bundle = Bundle()
        bundle.putString("chat_room_id", chatRoomId)
        bundle.putString("chat_room_provider", chatRoomProvider)
        bundle.putString("name", customerName)

        // requireActivity and requireContext throw if the fragment is not attached, so this must
        // be called while the fragment is added.
        callerFragment.requireActivity()
            .startActivity(Intent(callerFragment.requireContext(), NewChatActivity::class.java)
                .putExtras(bundle))

    }
}
