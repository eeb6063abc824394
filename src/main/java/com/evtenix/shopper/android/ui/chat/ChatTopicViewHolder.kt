/*
 * Shows one topic label in a TextView and passes its key to the shared click callback when the row
 * is tapped.
 */
package com.evtenix.shopper.android.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel

class ChatTopicViewHolder(
    itemView: View,
    private val onBottomSheetDialogItem: OnClickDialogItem
) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(topicModel: TopicModel) {
        itemView.findViewById<TextView>(R.id.tv_chat_topic).text = topicModel.label
        // The key is also stored as the view's tag. The listener is replaced on each bind, so a
        // recycled row reports the topic that is currently bound to it.
        itemView.findViewById<TextView>(R.id.tv_chat_topic).tag = topicModel.key
        itemView.findViewById<TextView>(R.id.tv_chat_topic).setOnClickListener {
            onBottomSheetDialogItem.execute(key = topicModel.key)
        }

    }

}
