/*
 * Holds the state of one chat room, namely the order UUID, the Firebase child path, the sender's
 * role and author, and turns the fragment's actions into FirebaseUtils calls. Setup takes one of
 * two paths. useChatContactInfoForSetupChat uses the data passed in. getOrder reads the order from
 * the local content provider and, when not logged in to Firebase, fetches a token through RestApi,
 * signs in and calls itself again. Both paths set isFinishedLoading and report onOrdersReady;
 * addMessage and addImage only show a toast until then. Push results go back to the same IChat
 * view.
 */
package com.evtenix.shopper.android.ui.chat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.entity.chat.ChatAuthor;
import com.evtenix.shopper.android.entity.chat.ChatMessage;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.CrashlyticsUtils;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatPresenter {

    /**
     * Callbacks the chat screen implements; the presenter calls them and also passes the view to
     * FirebaseUtils for push results.
     */
    public interface IChat {

        enum Type {TEXT, IMAGE}

        void onOrdersStartsLoading();

        void onOrdersReady(String cityManagerName, String cityManagerImageUrl);

        void onOrdersFailed();

        void onMessageFailed();

        void onImageStarted();

        void onImageReady(ChatMessage response, String error);

        void onImageFailed(ChatMessage message);
    }

    private Context context;
    private IChat mView;
    private ChatAuthor author;

    /**
     * Starts as "Shopper" and is replaced during setup, either with the contact's role or with
     * "Picker" or "Driver" by order type.
     */
    private String MY_ROLE = "Shopper";
    /**
     * Stays empty until setup, and checkAndAddLastReadMessage treats an empty path as not ready.
     */
    private String childUrl = "";
    private String cityManagerName = "";
    private String cityManagerImageUrl = "";
    private String orderUUID;
    private boolean isFinishedLoading = false;

    ChatPresenter(Context context, IChat mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * Queries the local order row by id. On a match it fills the order fields, starts listening on
     * the chat URL, builds the room's child path and picks the role: "Picker" for a PICKING order,
     * "Driver" for any other type. With no match it logs the id and throws. OrderTypes.valueOf
     * also throws if the stored type string has no matching constant.
     */
    private void loadOrderInfo(String orderId, String chatRoomName) {
        String projection[] = {"uuid", "chat_url", "type", "city_manager_name",
                "city_manager_profile_image", "picker", "driver", "type"};
        String selection = "id = ?";
        String[] args = new String[]{orderId};
        Cursor cursor = context.getContentResolver().query(Order.CONTENT_URI, projection, selection, args, null);
        if (cursor.moveToFirst()) {
            orderUUID = cursor.getString(cursor.getColumnIndex("uuid"));
            cityManagerName = cursor.getString(cursor.getColumnIndex("city_manager_name"));
            cityManagerImageUrl = cursor.getString(cursor.getColumnIndex("city_manager_profile_image"));
            String chatUrl = cursor.getString(cursor.getColumnIndex("chat_url"));
            FirebaseUtils.getInstance().addListenerToNewPath(orderUUID, chatUrl, false);
            childUrl = FirebaseUtils.getInstance().getChildPath(chatUrl, chatRoomName);
            OrderTypes type = OrderTypes.valueOf(cursor.getString(cursor.getColumnIndex("type")));
            MY_ROLE = type == OrderTypes.PICKING ? "Picker" : "Driver";
            cursor.close();
        } else {
            cursor.close();
            FirebaseCrashlytics.getInstance().log(orderId);
            throw new IllegalStateException("no order found orderId: " + orderId);
        }
    }

    /**
     * Sets up the chat from values already at hand, with no database query or login, and reports
     * onOrdersReady without a loading phase first. The author is built from preferences, with the
     * defaults "Usuario" for the name and "" for the image.
     */
    void useChatContactInfoForSetupChat(ChatContactInfo chatContactInfo, String chatRoomName) {
        orderUUID = chatContactInfo.getOrderUUID();
        cityManagerName = chatContactInfo.getCityManagerName();
        cityManagerImageUrl = chatContactInfo.getCityManagerImageUrl();
        String chatUrl = chatContactInfo.getChatUrl();
        // Passes true here, while loadOrderInfo passes false, so FirebaseUtils can tell a
        // contact-info setup from an order lookup.
        FirebaseUtils.getInstance().addListenerToNewPath(orderUUID, chatUrl, true);
        childUrl = FirebaseUtils.getInstance().getChildPath(chatUrl, chatRoomName);

        MY_ROLE = chatContactInfo.getContactRole();

        String shopperId = String.valueOf(Utils.getPreferenceValue(this.context, "shopper_id", 1L));
        String shopperName = (String) Utils.getPreferenceValue(this.context, "shopper_name", "Usuario");
        String shopperImage = (String) Utils.getPreferenceValue(this.context, "shopper_image", "");
        author = new ChatAuthor(shopperId, shopperName, shopperImage);
        isFinishedLoading = true;
        mView.onOrdersReady(cityManagerName, cityManagerImageUrl);
    }

    /**
     * The shopperId argument is used only for the Firebase sign-in; the author's id is read from
     * preferences again. After a successful sign-in the method calls itself, which runs
     * onOrdersStartsLoading and loadOrderInfo a second time and then takes the logged-in branch. A
     * failed token fetch, a failed sign-in or a sign-in error each end in onOrdersFailed.
     */
    public void getOrder(String orderId, String shopperId, String chatRoomName) {
        mView.onOrdersStartsLoading();
        loadOrderInfo(orderId, chatRoomName);

        String newShopperId = String.valueOf(Utils.getPreferenceValue(this.context, "shopper_id", 1L));
        String shopperName = (String) Utils.getPreferenceValue(this.context, "shopper_name", "Usuario");
        String shopperImage = (String) Utils.getPreferenceValue(this.context, "shopper_image", "");
        author = new ChatAuthor(newShopperId, shopperName, shopperImage);
        if (FirebaseUtils.getInstance().isLoggedIn()) {
            isFinishedLoading = true;
            mView.onOrdersReady(cityManagerName, cityManagerImageUrl);
        } else {
            RestApi.getFirebaseToken(new Callback<FirebaseToken>() {
                @Override
                public void success(FirebaseToken token, Response response) {
                    FirebaseUtils.getInstance().begin(token, shopperId)
                            .authenticate(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        FirebaseUtils.getInstance().setLoggedIn(true);
                                        getOrder(orderId, shopperId, chatRoomName);
                                    } else {
                                        FirebaseUtils.getInstance().setLoggedIn(false);
                                        mView.onOrdersFailed();
                                    }
                                }
                            }, new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    FirebaseCrashlytics.getInstance().log("firebase error: " + e.getMessage());
                                    mView.onOrdersFailed();
                                }
                            });
                }

                @Override
                public void failure(RetrofitError error) {
                    CrashlyticsUtils.logException(error, "getFirebaseToken");
                    mView.onOrdersFailed();
                }
            });
        }
    }

    /**
     * The message carries the author, role and topic key set during setup, so it is only built
     * after loading finishes.
     */
    void addMessage(String text, String chatSelectedTopicKey) {
        if (isFinishedLoading) {
            ChatMessage message = new ChatMessage(author, text, MY_ROLE, chatSelectedTopicKey);
            FirebaseUtils.getInstance().pushValue(childUrl, message, mView);
        } else {
            Toast.makeText(context, R.string.FIREBASE_LOAD_MESSAGES_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The caption becomes the message text; imageId and the image uri go to pushImage, which
     * reports back through the view's image callbacks.
     */
    void addImage(String caption, String imageId, Uri uri, String chatSelectedTopicKey) {
        if (isFinishedLoading) {
            ChatMessage message = new ChatMessage(author, caption, MY_ROLE, chatSelectedTopicKey);
            FirebaseUtils.getInstance().pushImage(context, childUrl, imageId, message, uri, mView);
        } else {
            Toast.makeText(context, R.string.FIREBASE_LOAD_MESSAGES_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing until setup has set the child path, so calls from onResume before setup are
     * ignored.
     */
    void checkAndAddLastReadMessage(String shopperId) {
        if (Utils.checkStringNotNullOrEmpty(childUrl)) {
            checkEveryMessageAndAddSeenByUser(shopperId, childUrl);
        }
    }

    private void checkEveryMessageAndAddSeenByUser(String shopperId, String childUrl) {
        FirebaseUtils.getInstance().updateSeenByUserOnEveryMessage(shopperId, childUrl);
    }

    /**
     * Uses the orderUUID set during setup, so messages can only be found after the chat is set up.
     */
    List<ChatMessage> getMessages(String chatRoomName) {
        return FirebaseUtils.getInstance().getMessagesFromOrderUUIDFromChatRoom(orderUUID, chatRoomName);
    }
}
