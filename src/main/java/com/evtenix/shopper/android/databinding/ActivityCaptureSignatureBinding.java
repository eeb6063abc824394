/*
 * Binds the activity_capture_signature layout, giving fields for the clear and done buttons, the
 * signature line, the SignatureView and the toolbar. inflate builds the tree detached and
 * delegates to bind. bind resolves each child by ID from the root, in field order, before calling
 * the private constructor. A binding exists only when all five views were found, so its fields are
 * never null, and the root must be a CoordinatorLayout.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.SignatureView;

public final class ActivityCaptureSignatureBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton cleanButton;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final View signatureLine;

    @NonNull
    public final SignatureView signatureView;

    @NonNull
    public final Toolbar toolbarActionbar;

    private ActivityCaptureSignatureBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton cleanButton, @NonNull Button doneButton,
            @NonNull View signatureLine, @NonNull SignatureView signatureView,
            @NonNull Toolbar toolbarActionbar) {
        this.rootView = rootView;
        this.cleanButton = cleanButton;
        this.doneButton = doneButton;
        this.signatureLine = signatureLine;
        this.signatureView = signatureView;
        this.toolbarActionbar = toolbarActionbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters. When attachToParent is true, parent must be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_capture_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureSignatureBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Every failed lookup breaks out of this block to the error lines after it, while full
        // success returns from inside it. For example, if signature_line is absent, id was last
        // set to R.id.signature_line, so the exception names that resource. signature_view and
        // toolbar_actionbar are then never looked up.
        missingId: {
            id = R.id.clean_button;
            ImageButton cleanButton = rootView.findViewById(id);
            if (cleanButton == null) {
                break missingId;
            }

            id = R.id.done_button;
            Button doneButton = rootView.findViewById(id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.signature_line;
            View signatureLine = rootView.findViewById(id);
            if (signatureLine == null) {
                break missingId;
            }

            id = R.id.signature_view;
            SignatureView signatureView = rootView.findViewById(id);
            if (signatureView == null) {
                break missingId;
            }

            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = rootView.findViewById(id);
            if (toolbarActionbar == null) {
                break missingId;
            }

            return new ActivityCaptureSignatureBinding((CoordinatorLayout) rootView, cleanButton,
                    doneButton, signatureLine, signatureView, toolbarActionbar);
        }
        // This line is reached only through a break, so id is always the ID whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
