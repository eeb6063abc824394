/*
 * Binds the permission prompt layout, rooted at a ConstraintLayout, to an accept button, a decline
 * button, an icon and three text views. inflate loads the layout and hands the root to bind, which
 * finds the six views in a fixed order. bind returns a binding only when every view exists, and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentManagePermissionBinding implements ViewBinding
{
    private final ConstraintLayout rootView;
    public final Button btnAcceptPermission;
    public final Button btnNoThanks;
    public final ImageView ivPermissionIcon;
    public final TextView tvPermissionDescription;
    public final TextView tvPermissionSubTitle;
    public final TextView tvPermissionTitle;
    /**
     * Private so that instances come only from bind, which has already checked each view for null.
     */
    private FragmentManagePermissionBinding(final ConstraintLayout rootView, final Button btnAcceptPermission, final Button btnNoThanks, final ImageView ivPermissionIcon, final TextView tvPermissionDescription, final TextView tvPermissionSubTitle, final TextView tvPermissionTitle) {
        this.rootView = rootView;
        this.btnAcceptPermission = btnAcceptPermission;
        this.btnNoThanks = btnNoThanks;
        this.ivPermissionIcon = ivPermissionIcon;
        this.tvPermissionDescription = tvPermissionDescription;
        this.tvPermissionSubTitle = tvPermissionSubTitle;
        this.tvPermissionTitle = tvPermissionTitle;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentManagePermissionBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The inflater is told not to attach so it returns the new root rather than viewGroup.
     * Attaching is then done by hand when attachToParent is true, and viewGroup must be non-null
     * in that case.
     */
    public static FragmentManagePermissionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_manage_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentManagePermissionBinding bind(final View view) {
        // id is reassigned before each lookup so the throw names the view that failed. For
        // example, if both buttons and the icon are found but tv_permission_description is
        // missing, the message ends with that resource's name, even if the two text views after it
        // are missing as well.
        int id = R.id.btn_accept_permission;
        final Button button = view.findViewById(R.id.btn_accept_permission);
        if (button != null) {
            id = R.id.btn_no_thanks;
            final Button button2 = view.findViewById(R.id.btn_no_thanks);
            if (button2 != null) {
                id = R.id.iv_permission_icon;
                final ImageView imageView = view.findViewById(R.id.iv_permission_icon);
                if (imageView != null) {
                    id = R.id.tv_permission_description;
                    final TextView textView = view.findViewById(R.id.tv_permission_description);
                    if (textView != null) {
                        id = R.id.tv_permission_sub_title;
                        final TextView textView2 = view.findViewById(R.id.tv_permission_sub_title);
                        if (textView2 != null) {
                            id = R.id.tv_permission_title;
                            final TextView textView3 = view.findViewById(R.id.tv_permission_title);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // pass; a different root type throws ClassCastException here.
                                return new FragmentManagePermissionBinding((ConstraintLayout)view, button, button2, imageView, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here; getResourceName converts the numeric ID into the name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
