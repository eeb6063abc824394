package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtenix.shopper.android.ui.chatnew.NewChatActivity;

/**
 * The tap on a chat message notification: opens the chat room it names (room id, provider and
 * sender name come in the extras).
 */
public class NotificationManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent chatIntent = new Intent(context, NewChatActivity.class);
        chatIntent.putExtras(intent);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chatIntent);
    }
}
