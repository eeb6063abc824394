package com.evtenix.shopper.android.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.chat.ChatAttachment;
import com.evtenix.shopper.android.entity.chat.ChatMessage;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.LocationService;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.responses.FirebaseToken;
import com.evtenix.shopper.android.ui.chat.ChatPresenter;
import com.evtenix.shopper.android.utils.interfaces.Firebase;
import com.evtenix.shopper.data.datasource.FirebaseDataSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Process-wide singleton that owns the Firebase database, storage and auth handles, the GPX upload
 * flag listener and the per-order chat listeners. Call begin() before anything that touches
 * databaseRef, which stays null until then.
 */
public class FirebaseUtils implements FirebaseAuth.AuthStateListener, Firebase, FirebaseDataSource {

    private static FirebaseUtils instance;

    // Firebase instance variables
    private FirebaseDatabase database;
    private FirebaseStorage storage;
    private FirebaseAuth auth;

    private StorageReference storageRef;
    private DatabaseReference databaseRef;

    private String baseUrl = "";
    private String token = "";
    private String shopperId;
    private boolean isLoggedIn = false;
    private static String SEEN_BY_USER_FIELD = "seen_by_user";

    private static String PATH_GPX_FLAG = "/users/@id/upload_gpx";
    private static final String TAG = "FirebaseUtils";

    public enum TYPE {
        TYPE_NONE,
        TYPE_MESSAGES,
        TYPE_LAST_READ
    }

    /**
     * If FirebaseApp.getInstance() returns null, database, storage and auth stay null and every
     * later call on them throws.
     */
    private FirebaseUtils() {
        FirebaseApp defaultInstance = FirebaseApp.getInstance();
        if (defaultInstance != null) {
            database = FirebaseDatabase.getInstance(defaultInstance);
            storage = FirebaseStorage.getInstance(defaultInstance);
            auth = FirebaseAuth.getInstance(defaultInstance);
        }
    }

    public static synchronized FirebaseUtils getInstance() {
        if (instance == null) {
            instance = new FirebaseUtils();
        }
        return instance;
    }

    /**
     * Must run before the listener, push and path-rewrite methods. It sets databaseRef, baseUrl
     * and token, then re-registers the GPX flag listener for this shopper. It returns the
     * singleton, not necessarily this, so calls can be chained.
     */
    public FirebaseUtils begin(FirebaseToken firebaseToken, String shopperUuid) {
        this.baseUrl = firebaseToken.getDatabaseUrl();
        this.shopperId = shopperUuid;
        this.databaseRef = this.database.getReference("");
        this.token = firebaseToken.getToken();
        addGpxListener();
        return instance;
    }

    private void addGpxListener() {
        // "@id" in the template is replaced with the shopper id, so "/users/@id/upload_gpx"
        // becomes "/users/abc/upload_gpx" for id "abc".
        String gpxPathWithUserId = PATH_GPX_FLAG.replace("@id", this.shopperId);
        // Removing before adding keeps repeated begin() calls, such as token refreshes, from
        // stacking duplicate listeners on the same path.
        databaseRef.child(gpxPathWithUserId).removeEventListener(uploadGpxFileValueEventListener);
        databaseRef.child(gpxPathWithUserId).addValueEventListener(uploadGpxFileValueEventListener);
    }

    private void removeGpxListener() {
        String gpxPathWithUserId = PATH_GPX_FLAG.replace("@id", this.shopperId);
        databaseRef.child(gpxPathWithUserId).removeEventListener(uploadGpxFileValueEventListener);
    }


    /**
     * Does nothing until begin() has set a shopper id. A listener is attached only when the
     * repository reports the chat as newly inserted, so calling this twice for one order attaches
     * a single listener.
     */
    public void addListenerToNewPath(String orderUUID, String newPathId, boolean isOldOrder) {

        if(this.shopperId != null) {
            String replacePath = newPathId.replace(baseUrl, "").replace("/chatrooms", "");
            boolean isNew = FirebaseChatRepository.getInstance().insertFirebaseChat(orderUUID, newPathId, isOldOrder);
            if (isNew) {
                databaseRef.child(replacePath).addValueEventListener(messageValueEventListener);
            }
        }
    }

    public void removeListener(String itemPath) {
        // The path must be rewritten exactly as it was when the listener was added, or
        // removeEventListener targets a different reference and the listener stays attached.
        String replacePath = FirebaseChatRepository.getInstance().getPath(itemPath).replace(getRootUrl(), "").replace("/chatrooms", "");
        databaseRef.child(replacePath).removeEventListener(messageValueEventListener);
        FirebaseChatRepository.getInstance().removeFirebaseChat(itemPath);
    }

    private void removeMessageEventListener() {

        for (String key : FirebaseChatRepository.getInstance().getFirebasePaths()) {
            String replacePath = key.replace(getRootUrl(), "").replace("/chatrooms", "");
            if (databaseRef != null) {
                databaseRef.child(replacePath).removeEventListener(messageValueEventListener);
            }
        }
        // The repository is cleared only after listeners are detached, because their paths are
        // read from it.
        FirebaseChatRepository.getInstance().clearAll();
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Only a real transition does work. On login, each known chat path's message listener is
     * removed and then re-added, so it is attached exactly once.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        // Repeated true or false signals from auth callbacks and retries become no-ops.
        if (isLoggedIn == this.isLoggedIn) return;
        this.isLoggedIn = isLoggedIn;
        if (isLoggedIn) {
            for (String key : FirebaseChatRepository.getInstance().getFirebasePaths()) {
                String replacePath = key.replace(getRootUrl(), "").replace("/chatrooms", "");
                databaseRef.child(replacePath).removeEventListener(messageValueEventListener);
                databaseRef.child(replacePath).addValueEventListener(messageValueEventListener);
            }
        }
    }

    public String getRootUrl() {
        return baseUrl;
    }

    /**
     * get counter of all recent orders
     *
     * @return int count
     */
    public synchronized int getCounterForRecentOrders() {
        return FirebaseChatRepository.getInstance().getCounterForAllRecentOrders(shopperId);
    }

    /**
     * get counter of all chatRooms on a specific order (past or current)
     *
     * @param orderUuid
     * @return int count
     */
    public synchronized int getCounterForSpecificOrderUUID(String orderUuid) {
        return FirebaseChatRepository.getInstance().getCounterForAllChatRoomsOnSpecificOrderUUID(orderUuid, shopperId);
    }

    /**
     * get counter of a specific chatRoom on a specific order (past or current)
     *
     * @param orderUuid
     * @param chatRoomName
     * @return int count
     */
    @Override
    public synchronized int getCounterForSpecificRoomOnSpecificOrderUUID(String orderUuid, String chatRoomName) {
        return FirebaseChatRepository.getInstance().getCounterForSpecificChatRoomOnSpecificOrderUUID(chatRoomName, shopperId, orderUuid);
    }

    /**
     * get counter on a chatRoom of any order
     *
     * @param orderUuid
     * @param chatRoomName
     * @return int count
     */
    private synchronized int getCounter(String orderUuid, String chatRoomName) {
        return FirebaseChatRepository.getInstance().getCounter(orderUuid, chatRoomName, shopperId);
    }

    /**
     * get the last message of a chatRoom on a specific order
     *
     * @param orderContact
     * @param orderID
     * @return ChatMessage
     */
    public ChatMessage getLastMessage(OrderContact orderContact, String orderID) {
        String chatRoom = getChatRoomName(orderContact);
        return FirebaseChatRepository.getInstance().getLastMessageFromChatUsingOrderUUID(chatRoom, orderID);
    }

    public String getChildPath(String currentPath, String orderUUID) {
        return currentPath.replace(this.baseUrl, "") + "/" + orderUUID + "/messages";
    }

    /**
     * @param orderContact picker, driver or SOM
     * @return chatroom -> ChatRoom name
     */
    public String getChatRoomName(OrderContact orderContact) {

        // Room naming is order-sensitive: picker rooms are "picker:shopper", driver rooms are
        // "shopper:driver", and SOM rooms are "som:shopper". Swapping the order addresses a
        // different room.
        if (orderContact.isPicker()) {
            //picker:shopper
            return orderContact.getId() + ":" + shopperId;
        } else if (orderContact.isDriver()) {
            //shopper:driver
            return shopperId + ":" + orderContact.getId();
        } else if (orderContact.isSom()) {
            //som:shopper
            return getSomRoomName();
        }

        // Any contact that is not a picker, driver or SOM is rejected rather than mapped to a
        // guessed room.
        throw new UnsupportedOperationException("OrderContact type not supported");
    }

    private String getSomRoomName() {
        String store_id = shopperId;
        return "som:" + store_id;
    }

    /**
     * @return Set<String> orders
     */
    public Set<String> getActiveOrdersUuids() {
        return FirebaseChatRepository.getInstance().getActiveOrdersUuid();
    }

    /**
     * @return Set<String> orders
     */
    public Set<String> getRecentOrdersUuids() {
        return FirebaseChatRepository.getInstance().getRecentOrdersUuid();
    }

    /**
     * This registers itself as an auth state listener before signing in, so the login flag follows
     * later auth changes too. With a null or empty token the failure listener is called
     * synchronously and no sign-in is attempted.
     */
    public void authenticate(OnCompleteListener<AuthResult> onCompleteListener, OnFailureListener onFailureListener) {
        if (token != null && !token.isEmpty()) {
            auth.addAuthStateListener(this);
            auth.signInWithCustomToken(token)
                    .addOnCompleteListener(onCompleteListener)
                    .addOnFailureListener(onFailureListener);
        } else {
            onFailureListener.onFailure(new Exception("Invalid Firebase token. Please provide a valid token"));
            setLoggedIn(false);
        }
    }

    public void authenticate() {
        authenticate(new OnCompleteListener<AuthResult>() {

            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                setLoggedIn(task.isSuccessful());
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                setLoggedIn(false);
                // After a failed sign-in, the singleton is handed to FirebaseErrorUtils to retry.
                FirebaseErrorUtils.getInstance().retry(FirebaseUtils.getInstance());
            }
        });
    }


    /**
     * Writes the object under a new push key in chatPath. The view is notified and
     * re-authentication is attempted only when a ChatMessage write fails and a view is present.
     */
    public void pushValue(final String chatPath, final Object object, final ChatPresenter.IChat mView) {
        databaseRef.child(chatPath).push().setValue(object, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null && object instanceof ChatMessage) {
                    if (mView != null) {
                        mView.onMessageFailed();
                        fetchFirebaseTokenAndAuthenticateAgain(databaseError.getCode());
                    }
                }
            }
        });
    }

    /**
     * For every message in chatRoomRoot, adds "@<shopperUUID>" with a server timestamp to
     * seen_by_user unless the key is already there. Each message is a separate write, one read
     * produces many writes, and a cancelled read is ignored.
     */
    public void updateSeenByUserOnEveryMessage(final String shopperUUID, final String chatRoomRoot) {
        if (databaseRef != null) {
            databaseRef.child(chatRoomRoot).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {

                    if (dataSnapshot.getValue() != null && dataSnapshot.hasChildren()) {

                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            if (child != null) {
                                HashMap<String, Object> messageObj = (HashMap<String, Object>) child.getValue();
                                // A message without a seen_by_user map gets a new map containing
                                // only this shopper. An existing map is extended and written back
                                // whole.
                                if (messageObj.containsKey(SEEN_BY_USER_FIELD)) {
                                    HashMap<String, Object> seenByCollection = (HashMap<String, Object>) messageObj.get(SEEN_BY_USER_FIELD);
                                    if (seenByCollection != null && !seenByCollection.containsKey("@" + shopperUUID)) {
                                        seenByCollection.put("@" + shopperUUID, ServerValue.TIMESTAMP);
                                        databaseRef.child(chatRoomRoot + "/" + child.getKey() + "/" + SEEN_BY_USER_FIELD).setValue(seenByCollection);
                                    }
                                } else {
                                    //nothing seen_by_user, UPDATE!
                                    HashMap<String, Object> update = new HashMap<>();
                                    update.put("@" + shopperUUID, ServerValue.TIMESTAMP);
                                    databaseRef.child(chatRoomRoot + "/" + child.getKey() + "/" + SEEN_BY_USER_FIELD).setValue(update);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Uploads the image to storage at chatPath/currentTime, fetches its download URL, appends an
     * attachment to the message, and then pushes the message. The message is pushed only after
     * both storage steps succeed, and a failure in either step reports onImageFailed.
     */
    public void pushImage(final Context context, final String chatPath, String currentTime, final ChatMessage chatMessage, final Uri imageUri, final ChatPresenter.IChat mView) {
        mView.onImageStarted();

        // storageRef is a shared field that pushGpx also reassigns. The nested getDownloadUrl call
        // reads whatever reference is current when the upload finishes.
        storageRef = storage.getReference(chatPath + "/" + currentTime);
        storageRef.putFile(imageUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot) {
                storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {

                    @Override
                    public void onSuccess(Uri imageUrl) {
                        // An attachment is appended to any existing ones. Otherwise a new list is
                        // created, so a null or empty list is handled the same way.
                        if (Utils.checkListNotEmpty(chatMessage.getAttachments())) {
                            chatMessage.getAttachments().add(new ChatAttachment(Utils.getMimeType(context, imageUri), imageUrl.toString()));
                        } else {
                            ArrayList<ChatAttachment> arrayList = new ArrayList<>();
                            arrayList.add(new ChatAttachment(Utils.getMimeType(context, imageUri), imageUrl.toString()));
                            chatMessage.setAttachments(arrayList);
                        }

                        pushValue(chatPath, chatMessage, mView);
                        mView.onImageReady(chatMessage, imageUrl.toString());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        mView.onImageFailed(chatMessage);
                    }
                });


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                mView.onImageFailed(chatMessage);
            }
        });
    }

    private void pushGpx(Uri fileUri) {
        if (fileUri != null) {
            // Each upload overwrites the same file per shopper, so only the latest session's GPX
            // is kept.
            storageRef = storage.getReference().child("/locations/" + shopperId + "/session-locations.gpx");
            StorageMetadata metadata = new StorageMetadata.Builder()
                    .setContentType("application/gpx+xml")
                    .build();
            storageRef.putFile(fileUri, metadata)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot) {
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(TAG, "Gpx file failed!" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * The GPX listener is removed only when a shopper id is set, because its path needs the id.
     * Chat listeners are removed, auth is signed out, and the auth listener is unregistered.
     */
    @Override
    public void dispose() {
        if (shopperId != null) {
            removeGpxListener();
        }
        removeMessageEventListener();
        if (auth != null) {
            auth.signOut();
            auth.removeAuthStateListener(FirebaseUtils.this);
        }
    }

    /**
     * Only token, disconnect and permission errors trigger fetching a new token followed by
     * begin() and sign-in again. Other error codes are ignored.
     */
    private void fetchFirebaseTokenAndAuthenticateAgain(int errorCode) {

        if (errorCode == DatabaseError.INVALID_TOKEN ||
                errorCode == DatabaseError.EXPIRED_TOKEN ||
                errorCode == DatabaseError.DISCONNECTED ||
                errorCode == DatabaseError.PERMISSION_DENIED) {

            RestApi.getFirebaseToken(new Callback<FirebaseToken>() {
                @Override
                public void success(FirebaseToken firebaseToken, Response response) {
                    FirebaseUtils firebaseUtils = FirebaseUtils.getInstance();
                    firebaseUtils.begin(firebaseToken, shopperId)
                            .authenticate(new OnCompleteListener<AuthResult>() {

                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    setLoggedIn(task.isSuccessful());
                                }
                            }, new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    setLoggedIn(false);
                                }
                            });
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    setLoggedIn(false);
                }
            });
        }
    }

    @Override
    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
        if (firebaseAuth.getCurrentUser() != null) {
            setLoggedIn(true);
        } else {
            setLoggedIn(false);
        }
    }

    /**
     * Reacts to the remote upload_gpx flag. When it is true, logs location diagnostics and uploads
     * the current locations file.
     */
    private ValueEventListener uploadGpxFileValueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                boolean enabled = false;
                try {
                    // A non-boolean value throws ClassCastException and is treated as disabled.
                    // Note that the surrounding check has already ruled out null.
                    enabled = (boolean) dataSnapshot.getValue();
                } catch (ClassCastException e) {
                    // not a boolean flag, treated as disabled
                }
                if (enabled) {
                    LocationReporter locationReporter = LocationReporter.getInstance();
                    if (locationReporter != null) {
                        LocationService locationService = locationReporter.getLocationService();
                        if (locationService != null) {
                            CrashlyticsUtils.logExceptionFakeLocationAndAllAppsInstalled(locationService.getApplicationContext());
                            File file = locationService.getLocationsFile();
                            if (file != null) {
                                pushGpx(Uri.fromFile(file));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Log.e(TAG, "onCancelled: " + databaseError.getDetails());
        }
    };


    /**
     * The snapshot key is the order UUID. Orders not in the repository, or without a "chatrooms"
     * child, are ignored.
     */
    private ValueEventListener messageValueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            String orderUUID = dataSnapshot.getKey();
            FirebaseChat firebaseChat = FirebaseChatRepository.getInstance().getFirebaseChatByOrderUUID(orderUUID);
            if (firebaseChat != null && dataSnapshot.hasChild("chatrooms")) {
                processDataSnapshotChatRooms(orderUUID, firebaseChat, dataSnapshot.child("chatrooms"));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Log.d(TAG, "database error: " + databaseError.getDetails() + " " + databaseError.getMessage());
        }
    };

    /**
     * Old orders read only the SOM room. New orders read every room key under chatrooms. A room
     * whose counter rises after its message list is replaced is collected into one
     * FriendlyMessageReminder. A badge update is posted after every snapshot, even when no room
     * grew.
     */
    private void processDataSnapshotChatRooms(String orderUUID, FirebaseChat firebaseChat, DataSnapshot chatrooms) {
        if(chatrooms != null) {
            Set<String> chatRooms;
            if (firebaseChat.isOldOrder()) {
                //only som chatroom
                chatRooms = new HashSet<>(Collections.singletonList(getSomRoomName()));
            } else {
                chatRooms = ((HashMap<String, Object>) chatrooms.getValue()).keySet();
            }
            Set<String> roomsToAlert = new HashSet<>();

            for (String chatRoom : chatRooms) {
                int counter = getCounter(orderUUID, chatRoom);
                DataSnapshot chatRoomMessages = chatrooms.child(chatRoom).child("messages");
                FirebaseChatRepository.getInstance().insertFirebaseChatRoom(orderUUID, chatRoom);

                ArrayList<ChatMessage> messages = new ArrayList<>();

                for (DataSnapshot oneMessage : chatRoomMessages.getChildren()) {
                    messages.add(oneMessage.getValue(ChatMessage.class));
                }

                FirebaseChatRepository.getInstance().updateChatRoomMessageList(orderUUID, chatRoom, messages);
                // Compares the counter from before the message list was updated with the counter
                // after it, so only growth caused by this snapshot triggers an alert.
                if (getCounter(orderUUID, chatRoom) > counter) {
                    roomsToAlert.add(chatRoom);
                }
            }
            if (!roomsToAlert.isEmpty()) {
                BusStation.postOnMain(new FriendlyMessageReminder(orderUUID, roomsToAlert));
            }
            BusStation.postOnMain(new UpdateChatBadgeEvent());
        }
    }

    public List<ChatMessage> getMessagesFromOrderUUIDFromChatRoom(String orderUUID, String chatRoom) {
        return FirebaseChatRepository.getInstance().getMessagesFromChatRoomByOrderUUID(orderUUID, chatRoom);
    }
}
