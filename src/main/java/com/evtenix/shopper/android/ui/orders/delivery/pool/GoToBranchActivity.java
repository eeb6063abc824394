/*
 * Shows the go-to-branch navigation fragment for one pool delivery order, plus a toolbar chat icon
 * whose badge adds up the unread counts of the pool's orders. onCreate takes the order id from
 * saved state or intent extras and throws if neither has it. It then reads the pool key and the
 * order UUID list from the extras, adds the fragment only on first creation, and builds an Otto
 * listener. That listener is registered in onResume and unregistered in onPause, so badge, chat
 * reminder and instruction events are handled only while the screen is in the foreground. Chat and
 * instruction events raise a system notification, but only when the order UUID list is not empty.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent;
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent;
import com.evtenix.shopper.android.fragments.GoToBranchFragment;
import com.evtenix.shopper.android.interfaces.IBaseMap;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;
import com.evtenix.shopper.android.ui.BasePoolDeliveriesActivity;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.NotificationHelper;
import com.evtenix.shopper.android.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class GoToBranchActivity extends BasePoolDeliveriesActivity implements IBaseMap {
    /**
     * Anonymous subscriber built in onCreate; the same instance must be passed to both register
     * and unregister, so it is created once and kept here.
     */
    protected Object busEventsListener;
    private Toolbar toolbar;
    private String poolKey;
    private String orderId;
    /**
     * Replaced by the list stored under "pool_delivery_chat_url"; Bundle.getStringArrayList
     * returns null for a missing key, so every use goes through Utils.checkListNotEmpty.
     */
    private ArrayList<String> ordersUuidList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool_go_to_branch);
        setUpToolbarAndTitleAndHome(getString(R.string.NAVIGATION), R.menu.menu_order_summary);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle args = getIntent().getExtras();
        // Saved state takes priority over the intent, so a recreated activity keeps the id it
        // saved in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("order_id"))
            orderId = savedInstanceState.getString("order_id");
        else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("order_id"))
            orderId = getIntent().getExtras().getString("order_id");
        else throw new IllegalStateException("A properly order id was expected");

        // The else branch runs only when there are no intent extras at all, which can happen only
        // if the order id came from saved state; otherwise the throw above would already have
        // fired.
        if (args != null) {
            ordersUuidList = args.getStringArrayList("pool_delivery_chat_url");
            poolKey = args.getString("pool_delivery_key");
        }else{
            poolKey = (String) Utils.getPreferenceValue(this, "order_uuid", "");
        }
        // On recreation the FragmentManager restores the existing fragment, so adding a new one
        // here would replace it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, GoToBranchFragment.newInstance(getApplicationContext(), orderId, poolKey))
                    .commit();
        }
        // Must run before onResume, which registers this listener with the bus.
        initializeBusEventsListener();
    }

    @Override
    protected void setUpToolbarAndTitleAndHome(String title, int menuRes) {
        // Overrides the base setup to use this layout's toolbar; the menu resource is stored so
        // onCreateOptionsMenu can check which menu is active.
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(title);
        setMenuResource(menuRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up arrow acts exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeBusEventsListener() {
        // Each @Subscribe method forwards its event to the matching public method on the activity,
        // so the handling logic stays on the activity itself.
        busEventsListener = new Object() {
            @Subscribe
            public void onNewChatMessage(UpdateChatBadgeEvent updateChatBadgeEvent) {
                GoToBranchActivity.this.newChatMessages(updateChatBadgeEvent);
            }

            @Subscribe
            public void onReceiveMessage(FriendlyMessageReminder friendlyMessageReminder) {
                GoToBranchActivity.this.receiveMessage(friendlyMessageReminder);
            }

            @Subscribe
            public void onReceiveInstruction(InstructionMessageEvent instructionMessageEvent) {
                GoToBranchActivity.this.receiveInstruction(instructionMessageEvent);
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The pool key is saved too because onRestoreInstanceState reads it back; the UUID list is
        // not saved and is re-read from the intent extras on recreation.
        outState.putString("pool_delivery_key", poolKey);
        outState.putString("order_id", orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("pool_delivery_key"))
                poolKey = savedInstanceState.getString("pool_delivery_key");
            // Read without a key check; getString gives null when "order_id" is absent.
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause; the badge is recalculated because
        // events sent while paused were never received.
        BusStation.getBus().register(busEventsListener);
        calculateAndSetBadgeCount();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause so no event reaches the activity after it leaves the
        // foreground.
        BusStation.getBus().unregister(busEventsListener);
        super.onPause();
    }


    public void newChatMessages(UpdateChatBadgeEvent updateChatBadgeEvent) {
        calculateAndSetBadgeCount();
    }

    public void receiveMessage(FriendlyMessageReminder friendlyMessageReminder) {
        // The notification title is the ORDER_UUID string filled with the order UUID carried by
        // the event.
        if (Utils.checkListNotEmpty(ordersUuidList)) {
            NotificationHelper.showNotification(this, NotificationGroup.CHAT, getString(R.string.ORDER_UUID, friendlyMessageReminder.getOrderUUID()), getString(R.string.NEW_MESSAGES));
        }
    }

    @Override
    public void onFabClicked() {

    }

    public void receiveInstruction(InstructionMessageEvent instructionMessageEvent) {
        if (Utils.checkListNotEmpty(ordersUuidList)) {
            // For example, 3 new instructions use the plural text with the count 3, while 1 or 0
            // use the singular text.
            String instructionMessageText = instructionMessageEvent.getNewInstructionsStored() > 1 ? getString(R.string.NEW_INSTRUCTION_MESSAGE_PLURALIZE, instructionMessageEvent.getNewInstructionsStored()) : getString(R.string.NEW_INSTRUCTION_MESSAGE);
            NotificationHelper.showNotification(this, NotificationGroup.INSTRUCTION, getString(R.string.ORDER_UUID, instructionMessageEvent.getOrderUUID()), instructionMessageText);
        }
    }

    /**
     * Sums the Firebase counter of each order UUID; counters of 2 and 3 give a badge of "5". If
     * the list is empty the badge is left unchanged. The method is synchronized on the activity.
     */
    private synchronized void calculateAndSetBadgeCount() {
        int totalCount = 0;
        if (Utils.checkListNotEmpty(ordersUuidList)) {
            for (String orderUUID : ordersUuidList) {
                totalCount = totalCount + FirebaseUtils.getInstance().getCounterForSpecificOrderUUID(orderUUID);
            }
            setBadgeCount(String.valueOf(totalCount));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retValue = super.onCreateOptionsMenu(menu);
        Integer menuResource = getMenuResource();
        // Clicks on a custom action view do not reach onOptionsItemSelected, so the listener is
        // attached to the view directly, and its badge TextView is handed to the base class.
        if (menuResource != null && menuResource == R.menu.menu_order_summary) {
            MenuItem menuItem = menu.findItem(R.id.menu_order_summary);
            View actionView = menuItem.getActionView();
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoolChat();
                }
            });
            setTextBadgeIcon((TextView) actionView.findViewById(R.id.text_badge_quantity));
        }
        return retValue;
    }

    protected void openPoolChat(){
        // The chat room is chosen by the pool key, not by the single order id.
        startChatRoomForDeliveryPool(poolKey);
    }
}
