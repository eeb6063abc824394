/*
 * Shows chat topics in a bottom sheet dialog and reports the chosen topic key back to the caller's
 * OnBottomSheetDialogItem. The companion launch method sets the click handler and the topic list
 * before calling show. onCreate reads both to build the list, so the sheet has to be opened
 * through launch.
 */
package com.evtenix.shopper.android.ui.chat

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.commons.OnBottomSheetDialogItem
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatTopicBottomSheet(context: Context) : BottomSheetDialog(context) {

    private lateinit var onClickDialogItem: OnClickDialogItem

    private lateinit var chatTopics: MutableList<TopicModel>

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            callback: OnBottomSheetDialogItem,
            chatTopics: MutableList<TopicModel>
        ) {
            val chatTopicBottomSheet = ChatTopicBottomSheet(context)
            // The wrapper passes the key to the callback first and then dismisses the sheet, so a
            // single tap both reports the choice and closes the sheet.
            chatTopicBottomSheet.onClickDialogItem = object : OnClickDialogItem {
                override fun execute(key: String) {
                    callback.onClick(key)
                    chatTopicBottomSheet.dismiss()
                }
            }
            chatTopicBottomSheet.chatTopics = chatTopics
            chatTopicBottomSheet.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_som_chat_topic)
        setCancelable(true)
        val bottomSheetWidth = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        window?.setLayout(bottomSheetWidth, ViewGroup.LayoutParams.MATCH_PARENT)

        // Both lateinit fields are read here. Building the sheet and calling show without going
        // through launch would throw UninitializedPropertyAccessException.
        findViewById<RecyclerView>(R.id.rv_chat_topics)!!.adapter = ChatTopicAdapter(
            somChatTopics = chatTopics,
            onClickDialogItem = onClickDialogItem
        )

        findViewById<RecyclerView>(R.id.rv_chat_topics)!!.layoutManager =
            LinearLayoutManager(context)
    }


}
