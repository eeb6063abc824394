/*
 * Binds the activity_chat_room layout: an app bar, a fragment container, an included progress-bar
 * layout and the toolbar, under a ConstraintLayout root. bind resolves each by ID from the root.
 * The include is found as a plain View and wrapped by ProgressbarDefaultBinding.bind, so callers
 * reach its children through a nested binding. Any missing view ends in one NullPointerException
 * naming its ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityChatRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * This holds a nested binding for the included layout, not the view itself. Its children are
     * reached through it.
     */
    @NonNull
    public final ProgressbarDefaultBinding progressBarContainer;

    @NonNull
    public final Toolbar toolbarActionbar;

    private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fragmentContainer,
            @NonNull ProgressbarDefaultBinding progressBarContainer,
            @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressBarContainer = progressBarContainer;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached only on request, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatRoomBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar_container;
            // The include is fetched as a plain View because only its presence matters here. Typed
            // wrapping happens after the null check, so bind is never handed null.
            View progressBarContainer = rootView.findViewById(id);
            if (progressBarContainer == null) {
                break missingId;
            }
            // Wrapping happens before the toolbar lookup. If the toolbar is then missing, this
            // nested binding is built and discarded when the method throws.
            ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = rootView.findViewById(id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            return new ActivityChatRoomBinding((ConstraintLayout) rootView, appBarLayout,
                    fragmentContainer, binding_progressBarContainer, toolbarActionbar);
        }
        // This line is reached only via a break, so id is the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
