/*
 * Shows the chat rooms of one delivery pool's orders, for either the picking or the delivering
 * stage, and lets the shopper open a chat or reject the whole pool. The pool key and the stage
 * come from the launch extras and are saved and restored across recreation. They drive a presenter
 * that reads the orders and reports back through the IPoolMessages callbacks: each load or reject
 * hides the content behind a progress bar, and the result callbacks show it again or close the
 * screen. While resumed, the activity is registered on the event bus, and badge events reload the
 * list.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.PoolDeliveriesMessagesRecyclerAdapter;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.ActivityPoolDeliveryMessagesBinding;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.chat.PoolChatRoom;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.ui.BasePoolDeliveriesActivity;
import com.evtenix.shopper.android.ui.chat.ChatActivity;
import com.evtenix.shopper.android.ui.chat.ChatConfig;
import com.evtenix.shopper.android.ui.chat.ChatTopicBottomSheet;
import com.evtenix.shopper.android.ui.commons.OnBottomSheetDialogItem;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PoolMessagesActivity extends BasePoolDeliveriesActivity implements PoolMessagesPresenter.IPoolMessages, View.OnClickListener {

    /**
     * Extra and saved-state key for the stage; the two constants below are its expected values,
     * and getOrders treats any other value as delivering.
     */
    public static final String VIEW_TYPE = "view_type";
    public static final int PICKING_VIEW_TYPE = 1;
    public static final int DELIVERING_VIEW_TYPE = 2;
    /**
     * Read from the extra "pool_delivery_key", and saved and restored under the same key.
     */
    private String poolKey;
    private int viewType;
    private PoolDeliveriesMessagesRecyclerAdapter adapter;
    /**
     * Set only by onOrdersSuccess and null before then, so onResume, receiveMessage and
     * rejectOrders do nothing until a load has produced rooms.
     */
    private List<PoolChatRoom> poolChatRoomList;
    private ActivityPoolDeliveryMessagesBinding binding;
    private PoolMessagesPresenter poolMessagesPresenter;

    /**
     * Given to each new adapter in setupMessageList. Both paths store the room's index and UUID in
     * preferences before any chat is opened.
     */
    private PoolChatRoomClicked onOrderClicked = new PoolChatRoomClicked() {
        @Override
        public void onPoolChatRoomSomClicked(PoolChatRoom poolChatRoom) {
            storePoolChatRoomData(poolChatRoom);
            validateSomToOpenChat( poolChatRoom);
        }

        @Override
        public void onPoolChatRoomShopperClicked(PoolChatRoom poolChatRoom) {
            storePoolChatRoomData(poolChatRoom);
            // The shopper chat gets a no-argument ChatConfig, while the manager chat passes the
            // room's availability and sometimes a topic.
            openChat(poolChatRoom,poolChatRoom.getShopperContact(),new ChatConfig());
        }
    };

    /**
     * The key strings written here must match the ones parseBundle reads; viewType should be one
     * of the two view-type constants.
     */
    public static void launch(final Activity activity, String poolKey, int viewType) {
        Bundle bundle = new Bundle();
        bundle.putInt(VIEW_TYPE, viewType);
        bundle.putString("pool_delivery_key", poolKey);
        Intent intent = new Intent(activity, PoolMessagesActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoolDeliveryMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs before the first load, and that load registers a chat listener for each order.
        checkIfFirebaseIsLoggedAndTryToReconnect();
        poolMessagesPresenter = new PoolMessagesPresenter(this, this,
                Injection.getDomainModuleInjector().providesRequestSomAssignmentUseCase());
        binding.actionbarProductFields.imageBack.setOnClickListener(this);
        // The card is shown only when the last load found a rejectable order (see
        // onOrdersSuccess).
        binding.cardRejectOrder.setOnClickListener(v -> rejectOrders());
        binding.recyclerViewMessages.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewMessages.setHasFixedSize(true);
        binding.recyclerViewMessages.setNestedScrollingEnabled(false);
        // Must run before getOrders; without extras, poolKey stays null and viewType stays 0,
        // which falls into the delivery branch.
        parseBundle();
        getOrders(poolKey, viewType);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("pool_delivery_key", poolKey);
        savedInstanceState.putInt(VIEW_TYPE, viewType);
    }

    /**
     * Android calls this after onCreate, so the first load uses the intent extras; the restored
     * values only affect later reloads.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        poolKey = savedInstanceState.getString("pool_delivery_key");
        viewType = savedInstanceState.getInt(VIEW_TYPE);
    }

    /**
     * Registering here and unregistering in onPause limits bus events to the resumed period. A
     * reload happens only after an earlier load produced a non-empty list and an adapter exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BusStation.getBus().register(this);
        if (Utils.checkListNotEmpty(poolChatRoomList) && adapter != null) {
            // Clearing the recycled views and notifying the current adapter refresh the rows on
            // screen before getOrders replaces the adapter with a new one.
            binding.recyclerViewMessages.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
            getOrders(poolKey, viewType);
        }
    }

    @Override
    protected void onPause() {
        BusStation.getBus().unregister(this);
        super.onPause();
    }

    private void parseBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            poolKey = bundle.getString("pool_delivery_key");
            viewType = bundle.getInt(VIEW_TYPE);
        }
    }

    /**
     * Sets the header title and starts the load. Example: viewType 1 loads PICKING orders, while
     * 2, 0 or any other value loads DELIVERY orders.
     */
    private void getOrders(String poolKey, int viewType) {
        switch (viewType) {
            case PICKING_VIEW_TYPE:
                setToolbarTitle(getString(R.string.PICKING));
                poolMessagesPresenter.getOrders(OrderTypes.PICKING, poolKey);
                break;
            case DELIVERING_VIEW_TYPE:
            default:
                setToolbarTitle(getString(R.string.DELIVERY));
                poolMessagesPresenter.getOrders(OrderTypes.DELIVERY, poolKey);
                break;
        }
    }

    private void setToolbarTitle(String text) {
        binding.actionbarProductFields.textHeaderTitle.setText(text);
    }

    private void setToolbarSubTitle(String text) {
        binding.actionbarProductFields.textHeaderSubtitle.setText(text);
    }

    /**
     * Builds a fresh adapter on every successful load instead of updating the old one, and
     * attaches the shared click handler.
     */
    private void setupMessageList(List<PoolChatRoom> poolChatRoomList) {
        adapter = new PoolDeliveriesMessagesRecyclerAdapter(this, poolChatRoomList);
        adapter.setPoolChatRoomClicked(onOrderClicked);
        binding.recyclerViewMessages.setAdapter(adapter);
    }

    /**
     * Badge updates are ignored until the first successful load has created an adapter.
     */
    @Subscribe
    public void newChatMessages(UpdateChatBadgeEvent event) {
        if(adapter!=null) {
            binding.recyclerViewMessages.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
            getOrders(poolKey, viewType);
        }
    }

    /**
     * Only notifies when at least one room is loaded.
     */
    @Subscribe
    public void receiveMessage(FriendlyMessageReminder m) {
        if (Utils.checkListNotEmpty(poolChatRoomList)) {
            notifyNewMessages();
        }
    }

    /**
     * Does nothing while no rooms are loaded. The typed reason goes to the presenter, which hides
     * the UI and finishes this screen when the rejection succeeds.
     */
    public void rejectOrders() {
        if (Utils.checkListNotEmpty(poolChatRoomList)) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.REJECT_ORDER_ALERT_TITLE))
                    .hint(getString(R.string.INSERT_A_REJECT_REASON_PLACEHOLDER))
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .inputListener(new DialogUtils.InputCallback() {
                        @Override
                        public void onInput(AlertDialog dialog, CharSequence input) {
                            poolMessagesPresenter.rejectDeliveryPool(poolKey, input.toString());
                        }
                    })
                    .negativeColor(ActivityCompat.getColor(this, R.color.dialog_negative_option))
                    .positiveColor(ActivityCompat.getColor(this, R.color.primaryColor))
                    .positiveText(getString(R.string.REJECT_ORDER_OPTION_OK))
                    .negativeText(getString(android.R.string.cancel))
                    .show();
        }
    }

    /**
     * Overwrites the same two preference keys on each click, so the last clicked room's index and
     * UUID are what remain stored.
     */
    private void storePoolChatRoomData(PoolChatRoom poolChatRoom) {
        Utils.storeValueInPreferences(this, "pool_delivery_position", poolChatRoom.getDeliveryIndex());
        Utils.storeValueInPreferences(this, "order_uuid", poolChatRoom.getOrderUUID());
    }

    /**
     * When the manager name is missing, it is fetched first. In both cases the topic sheet opens
     * only if topics exist, and if not the chat opens directly with availability alone.
     */
    private void validateSomToOpenChat(PoolChatRoom chatRoom) {
        if (chatRoom.getSomContact().somNameIsNullOrBlank()) {
            // The fetched name comes back through onSomInfoSuccess. If the fetch fails, no chat
            // opens, because the presenter's error handler calls nothing.
            poolMessagesPresenter.getSomInfo(chatRoom);
        } else if(chatRoom.hasChatTopics()){
            displayTopicsAndOpenChat(chatRoom, chatRoom.getSomContact());
        }else {
            ChatConfig config = new ChatConfig(chatRoom.getChatAvailibity());
            openChat(chatRoom, chatRoom.getSomContact(), config);
        }
    }

    /**
     * The room id depends on the contact alone, and the order id is passed to the chat separately.
     */
    private void openChat(PoolChatRoom chatRoom, OrderContact somContact,ChatConfig chatConfig) {
        String roomId = FirebaseUtils.getInstance().getChatRoomName(somContact);
        ChatActivity.launchChat(this, chatRoom.getOrderId(), roomId, null, chatConfig);
    }

    /**
     * The chat opens only after a topic is picked in the sheet; that topic goes into the
     * ChatConfig together with the room's availability.
     */
    private void displayTopicsAndOpenChat(PoolChatRoom poolChatRoom, OrderContact orderContact) {
        ChatTopicBottomSheet.launch(this, new OnBottomSheetDialogItem() {
            @Override
            public void onClick(String topic) {
                ChatConfig config = new ChatConfig(poolChatRoom.getChatAvailibity(), topic);
                openChat(poolChatRoom, orderContact, config);
            }
        }, poolChatRoom.getChatTopics());
    }

    // region method callbacks

    @Override
    public void onSomInfoSuccess(OrderContact somContact, PoolChatRoom item) {
        // Uses the freshly fetched contact for this chat only; the room's stored manager contact
        // is not replaced, so a later click fetches again.
        if (item.hasChatTopics()) {
            displayTopicsAndOpenChat(item, somContact);
        } else {
            openChat(item, somContact, new ChatConfig(item.getChatAvailibity()));
        }
    }

    @Override
    public void onOrdersStarted() {
        hideUI();
    }

    @Override
    public void onOrdersSuccess(boolean isRejectable, List<PoolChatRoom> poolChatRoomList, int totalOrders) {
        this.poolChatRoomList = poolChatRoomList;
        binding.cardRejectOrder.setVisibility(isRejectable ? View.VISIBLE : View.GONE);
        String quantityText = "";
        if (totalOrders == 1) {
            quantityText = getResources().getString(R.string.X_ORDERS, totalOrders);
        } else if (totalOrders > 1) {
            quantityText = getResources().getString(R.string.X_ORDERS_PLURALIZE, totalOrders);
        }
        setToolbarSubTitle(quantityText);
        setupMessageList(poolChatRoomList);
        showUI();
    }

    /**
     * Only restores visibility; the rooms and adapter from any earlier load stay in place.
     */
    @Override
    public void onOrdersFailed() {
        showUI();
    }

    @Override
    public void onRejectStarted() {
        hideUI();
    }

    /**
     * Closes the screen once the pool is rejected; this class has no separate reject-failure
     * callback.
     */
    @Override
    public void onRejectSuccess() {
        finish();
    }

    /**
     * Shows the content and hides the progress bar, after the base class handles its own UI.
     */
    @Override
    public void showUI() {
        super.showUI();
        binding.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The reverse of showUI: hides the content and shows the progress bar while a load or reject
     * runs.
     */
    @Override
    public void hideUI() {
        super.hideUI();
        binding.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this activity as its click listener.
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    // endregion

}
