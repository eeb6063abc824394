/*
 * Adds a count badge to the order summary toolbar action. When the menu is built, the action's
 * view is set to open the pool chat and its badge TextView is stored. setBadgeCount later updates
 * that TextView after a delay. Subclasses supply openPoolChat.
 */
package com.evtenix.shopper.android.ui;

import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolMessagesActivity;

public abstract class BaseActivityWithPoolChatBadge extends BaseActivity {

    private TextView textBadgeIcon;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // menuResource is inherited from BaseActivity.
        boolean result = super.onCreateOptionsMenu(menu);

        // Only the order summary menu has the badge, so with any other menu textBadgeIcon stays
        // null and setBadgeCount does nothing.
        if (menuResource == R.menu.menu_order_summary) {
            View orderSummaryActionToolbar = menu.findItem(R.id.menu_order_summary).getActionView();
            orderSummaryActionToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoolChat();
                }
            });
            textBadgeIcon = (TextView) orderSummaryActionToolbar.findViewById(R.id.text_badge_quantity);
        }

        return result;

    }

    protected void startChatRoomForDeliveryPool(String poolId) {
        PoolMessagesActivity.launch(this, poolId, 2);
    }

    protected void setBadgeCount(final String count) {

        // new Handler() binds to the calling thread's Looper. count must not be null: "0" hides
        // the badge, and any other text, for example "3", is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(textBadgeIcon != null) {
                    if (!count.contentEquals("0")) {
                        textBadgeIcon.setText(count);
                        textBadgeIcon.setVisibility(View.VISIBLE);
                    } else {
                        textBadgeIcon.setVisibility(View.GONE);
                    }
                }
            }
        }, TimeConstantsKt.BADGE_COUNT_DELAY_MS);
    }

    protected abstract void openPoolChat();
}
