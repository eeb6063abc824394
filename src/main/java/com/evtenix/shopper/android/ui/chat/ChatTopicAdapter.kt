/*
 * Binds a list of TopicModel rows into a RecyclerView. It inflates item_chat_topic for each row
 * and passes one shared click callback to every view holder.
 */
package com.evtenix.shopper.android.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel

class ChatTopicAdapter(
    private val somChatTopics: MutableList<TopicModel>,
    private val onClickDialogItem: OnClickDialogItem
) :
    RecyclerView.Adapter<ChatTopicViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatTopicViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_topic, parent, false)
        return ChatTopicViewHolder(inflatedView, onClickDialogItem)
    }

    /**
     * The count reads the list's live size, so the list given to the adapter must not change
     * without a matching notify call.
     */
    override fun getItemCount() = somChatTopics.size

    override fun onBindViewHolder(holder: ChatTopicViewHolder, position: Int) =
        holder.bind(somChatTopics[position])


}
