/*
 * Binds the activity_chat_new layout: an avatar image, a notification container, and text views
 * for the sender name and the message. bind looks each child up from the root in order and throws
 * on the first missing one. The root must be a FrameLayout. It is kept twice: as the private root
 * returned by getRoot, and as the public rootView field.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityChatNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ConstraintLayout notificationContainer;

    /**
     * This is the same FrameLayout as the private root field, because bind passes the cast root
     * for both.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textSenderName;

    private ActivityChatNewBinding(@NonNull FrameLayout root, @NonNull ImageView imageAvatar,
            @NonNull ConstraintLayout notificationContainer, @NonNull FrameLayout rootView,
            @NonNull TextView textMessage, @NonNull TextView textSenderName) {
        this.root = root;
        this.imageAvatar = imageAvatar;
        this.notificationContainer = notificationContainer;
        this.rootView = rootView;
        this.textMessage = textMessage;
        this.textSenderName = textSenderName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached by hand only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatNewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.image_avatar;
            ImageView imageAvatar = rootView.findViewById(id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.notification_container;
            ConstraintLayout notificationContainer = rootView.findViewById(id);
            if (notificationContainer == null) {
                break missingId;
            }

            // The root needs no lookup, so this step cannot break to the error path. A root that
            // is not a FrameLayout fails here with a ClassCastException, not the missing-view
            // message.
            FrameLayout rootView_ = (FrameLayout) rootView;
            id = R.id.text_message;
            TextView textMessage = rootView.findViewById(id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_sender_name;
            TextView textSenderName = rootView.findViewById(id);
            if (textSenderName == null) {
                break missingId;
            }

            return new ActivityChatNewBinding((FrameLayout) rootView, imageAvatar,
                    notificationContainer, rootView_, textMessage, textSenderName);
        }
        // id holds the last ID assigned before the break. For example, a missing text_sender_name
        // leaves id at R.id.text_sender_name, and getResourceName turns it into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
