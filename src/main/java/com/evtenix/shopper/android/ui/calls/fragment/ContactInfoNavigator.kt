/*
 * Opens the item details screen and the customer chat screen for ContactInfoFragment, launching
 * both through the fragment's host activity.
 */
package com.evtenix.shopper.android.ui.calls.fragment

import android.content.Intent
import android.os.Bundle

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.itemdetails.ItemDetailsActivity
import com.evtenix.shopper.android.ui.chatnew.NewChatActivity

class ContactInfoNavigator(val fragment: ContactInfoFragment) : ContactInfoContract.Navigator {
    override fun startProductDetails(orderId: String, productId: Long, isNotYetCreated: Boolean, flowStatus: FlowStatuses) {
        val intent = ItemDetailsActivity.newIntent(orderId, productId, isNotYetCreated, flowStatus, fragment.requireActivity())
        // The activity launches this, not the fragment, so the result for request code 100 is
        // delivered to the activity's onActivityResult. requireActivity throws if the fragment is
        // detached.
        fragment.requireActivity().startActivityForResult(intent, 100)
    }

    override fun startChatWithCustomer(chatRoomId: String, chatRoomProvider: String, name: String) {
        // Fixed string keys, which the receiving activity has to read under the same names.
        val args = Bundle().apply {
            putString("chat_room_id", chatRoomId)
            putString("chat_room_provider", chatRoomProvider)
            putString("name", name)
        }
        // The safe call on activity means a detached fragment opens nothing, and in that case the
        // Intent argument is not evaluated.
        fragment.activity?.startActivity(Intent(fragment.requireContext(), NewChatActivity::class.java).putExtras(args))
    }
}
