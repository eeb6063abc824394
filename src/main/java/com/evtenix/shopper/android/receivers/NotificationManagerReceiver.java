package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtenix.shopper.android.ui.chatnew.NewChatActivity;

/**
 * Receives the tap on a chat notification and opens the chat room it names (chat_room_id,
 * chat_room_provider and the sender's name are passed on to NewChatActivity).
 */
public class NotificationManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent chatIntent = new Intent(context, NewChatActivity.class)
                .putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chatIntent);
    }
}
