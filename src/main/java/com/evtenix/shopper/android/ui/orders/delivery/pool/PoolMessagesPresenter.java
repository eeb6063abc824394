/*
 * Builds the chat-room list for one pool stage from orders stored in the local content provider,
 * and runs the two network actions the screen needs: fetching the manager's details and rejecting
 * the pool. Every outcome reaches the view through IPoolMessages, and a started callback comes
 * before a load or a reject. getOrders queries and builds the list on the caller's thread, and
 * calls onOrdersSuccess before it closes the cursor.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import android.content.Context;
import android.database.Cursor;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.entity.chat.ChatMessage;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.chat.PoolChatRoom;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.ShopperInfo;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.recentorders.model.SomModel;
import com.evtenix.shopper.android.ui.recentorders.model.SomModelKt;
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.data.remote.response.TopicResponse;
import com.evtenix.shopper.logic.model.som.Som;
import com.evtenix.shopper.logic.usecase.som.RequestSomAssignmentUseCase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit.client.Response;

public class PoolMessagesPresenter {

    private Context context;
    private IPoolMessages iPoolMessages;
    private RequestSomAssignmentUseCase requestSomeInfo;

    PoolMessagesPresenter(Context context, IPoolMessages iPoolMessages, RequestSomAssignmentUseCase requestSomeInfo) {
        this.context = context;
        this.iPoolMessages = iPoolMessages;
        this.requestSomeInfo = requestSomeInfo;
    }

    public void getOrders(OrderTypes type, String poolKey) {

        iPoolMessages.onOrdersStarted();
        // Defaults to 1 when no id is stored; it becomes a string so it can be compared with the
        // picker's id.
        String loggedShopperID = String.valueOf(Utils.getPreferenceValue(context, "shopper_id", Long.valueOf(1)));
        // The type argument is the enum's string form, matched together with the pool key.
        String selection = "type = ? AND pool_key = ?";
        String[] selectionArgs = new String[]{
                String.valueOf(type),
                poolKey
        };


        Cursor cursor = context.getContentResolver().query(
                Order.CONTENT_URI, null, selection, selectionArgs, null);
        // A null cursor reports failure. A cursor with no rows still reports success, with an
        // empty list and a count of 0.
        if (cursor != null) {
            List<PoolChatRoom> poolChatRoomList = new ArrayList<>();
            boolean isRejectable = false;


            while (cursor.moveToNext()) {

                OrderResponse order = OrderResponse.cursorToOrder(cursor);
                // The pool counts as rejectable if any one of its orders says so.
                if (order.getPool().isRejectable()) {
                    isRejectable = true;
                }
                FirebaseUtils.getInstance().addListenerToNewPath(order.getUuid(), order.getChatUrl(), false);


                String orderId = order.getId();
                String orderUUID = order.getUuid();

                int index = order.getDeliveryIndex();
                // -1 marks an unset index; the fallback position is looked up by UUID, with -1 as
                // its default.
                if (order.getDeliveryIndex() == -1) {
                    index = PoolDeliveriesUtils.getPosition(order.getUuid(), -1);
                }
                // The manager's name and image come straight from cursor columns, not from the
                // parsed order.
                String somName = cursor.getString(cursor.getColumnIndex("city_manager_name"));
                String somProfileUrl = cursor.getString(cursor.getColumnIndex("city_manager_profile_image"));

                OrderContact somContact = OrderContact.createSomOrderContact(somName, somProfileUrl);
                ShopperInfo picker = order.getPicker();
                ShopperInfo driver = order.getDriver();
                OrderContact orderContact = null;
                // A second contact exists only when both picker and driver are set and differ.
                // Example: picker 7, driver 9 and logged shopper "7" gives the driver as contact,
                // while "9" gives the picker. Otherwise the contact stays null, with a counter of
                // 0 and no last message.
                if (picker != null && driver != null && picker.getId() != driver.getId()) {

                    if (String.valueOf(picker.getId()).contentEquals(loggedShopperID)) {
                        orderContact = OrderContact.createDriverOrderContact(String.valueOf(driver.getId()),
                                driver.getFullName(), driver.getProfilePictureUrl());
                    } else {
                        orderContact = OrderContact.createPickerOrderContact(String.valueOf(picker.getId()),
                                picker.getFullName(), picker.getProfilePictureUrl());
                    }


                }


                ChatMessage orderContactLastMessage = null;
                // The manager's unread counter uses the fixed room name "som", while the other
                // contact's counter uses that contact's id.
                String roomName = "som";
                int somContactCounter = FirebaseUtils.getInstance().getCounterForSpecificRoomOnSpecificOrderUUID(roomName, orderUUID);
                int orderContactCounter = 0;
                if (orderContact != null) {
                    orderContactCounter = FirebaseUtils.getInstance().getCounterForSpecificRoomOnSpecificOrderUUID(orderContact.getId(), orderUUID);
                    orderContactLastMessage = FirebaseUtils.getInstance().getLastMessage(orderContact, orderUUID);
                }

                // Fetched with the contact built from the cursor, before the fallback below may
                // replace it.
                ChatMessage somContactLastMessage = FirebaseUtils.getInstance().getLastMessage(somContact, orderUUID);
                // A manager contact with an empty id is replaced by one named with the SOM string
                // resource and no image.
                if (somContact != null && !Utils.checkStringNotNullOrEmpty(somContact.getId())) {
                    somContact = OrderContact.createSomOrderContact(context.getString(R.string.SOM), null);
                }
                PoolChatRoom poolChatRoom = PoolChatRoom.createPoolChatRoom(orderId, orderUUID, orderContact, somContact, orderContactLastMessage, somContactLastMessage, somContactCounter, orderContactCounter, index);

                // Topics and availability come from the order's manager-chat capabilities and are
                // set after the room is created.
                List<TopicResponse> topicsResponse = order.getSomChatCapabilitiesResponse().getTopics();
                boolean available = order.getSomChatCapabilitiesResponse().getAvailable();

                poolChatRoom.setChatTopics(TopicModel.getListFromResponse(topicsResponse));
                poolChatRoom.setChatAvailibity(available);

                poolChatRoomList.add(poolChatRoom);
            }
            // The count passed is the list size, so it matches the rooms shown.
            iPoolMessages.onOrdersSuccess(isRejectable, poolChatRoomList, poolChatRoomList.size());
            cursor.close();
        } else {
            iPoolMessages.onOrdersFailed();
        }
    }


    /**
     * On success, maps the domain model to a manager contact with full name and picture, and hands
     * it back with the same room. The error handler returns null and calls nothing, so the view
     * gets no callback on failure.
     */
    void getSomInfo(PoolChatRoom poolChatRoom) {
        Function1<Som, Unit> onSuccess = (Som som) -> {
            SomModel somModel = SomModel.Mapper.map(som);
            OrderContact somContact =
                    OrderContact.createSomOrderContact(SomModelKt.fullName(somModel), somModel.getProfilePictureUrl());
            iPoolMessages.onSomInfoSuccess(somContact, poolChatRoom);
            return Unit.INSTANCE;
        };
        Function1<UserError, Unit> onError = error -> null;

        requestSomeInfo.execute(poolChatRoom.getOrderUUID(), onSuccess, onError);
    }


    /**
     * Only success is overridden; other outcomes are left to GenericCallback, which receives the
     * view.
     */
    public void rejectDeliveryPool(String poolKey, String rejectReason) {
        iPoolMessages.onRejectStarted();
        RestApi.rejectDeliveryPool(poolKey, rejectReason, new GenericCallback<SimpleResponse>(iPoolMessages) {
            @Override
            public void success(SimpleResponse simpleResponse, Response response) {
                iPoolMessages.onRejectSuccess();
            }
        });

    }

    // region interface

    public interface IPoolMessages {

        void onSomInfoSuccess(OrderContact somContact, PoolChatRoom item);

        void onOrdersStarted();

        void onOrdersSuccess(boolean isRejectable, List<PoolChatRoom> poolChatRoomList, int orders);

        void onOrdersFailed();

        void onRejectStarted();

        void onRejectSuccess();

    }

    // endregion
}
