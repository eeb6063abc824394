/*
 * Binds the issue response layout, rooted at a RelativeLayout, to its action button, image,
 * message text and title text. inflate loads the layout and passes the root to bind, which looks
 * up the four views in that order. bind returns a binding only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentIssueResponseBinding implements ViewBinding
{
    private final RelativeLayout rootView;
    public final Button buttonIssueResponseAction;
    public final ImageView imageViewIssueResponseImage;
    public final TextView textViewIssueResponseMessage;
    public final TextView textViewIssueResponseTitle;
    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private FragmentIssueResponseBinding(final RelativeLayout rootView, final Button buttonIssueResponseAction, final ImageView imageViewIssueResponseImage, final TextView textViewIssueResponseMessage, final TextView textViewIssueResponseTitle) {
        this.rootView = rootView;
        this.buttonIssueResponseAction = buttonIssueResponseAction;
        this.imageViewIssueResponseImage = imageViewIssueResponseImage;
        this.textViewIssueResponseMessage = textViewIssueResponseMessage;
        this.textViewIssueResponseTitle = textViewIssueResponseTitle;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentIssueResponseBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates without attaching so the inflater returns the new root. It is added to viewGroup
     * afterwards only when attachToParent is true, which needs a non-null viewGroup.
     */
    public static FragmentIssueResponseBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_issue_response, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentIssueResponseBinding bind(final View view) {
        // id holds the ID of the current lookup. For example, if the button and image are found
        // but textView_issue_response_message is not, the throw reports that resource name.
        int id = R.id.button_issue_response_action;
        final Button button = view.findViewById(R.id.button_issue_response_action);
        if (button != null) {
            id = R.id.image_view_issue_response_image;
            final ImageView imageView = view.findViewById(R.id.image_view_issue_response_image);
            if (imageView != null) {
                id = R.id.textView_issue_response_message;
                final TextView textView = view.findViewById(R.id.textView_issue_response_message);
                if (textView != null) {
                    id = R.id.textView_issue_response_title;
                    final TextView textView2 = view.findViewById(R.id.textView_issue_response_title);
                    if (textView2 != null) {
                        // The root is cast to RelativeLayout only after all four lookups succeed;
                        // any other root type throws ClassCastException here.
                        return new FragmentIssueResponseBinding((RelativeLayout)view, button, imageView, textView, textView2);
                    }
                }
            }
        }
        // Every failed check falls through to this line, and getResourceName turns the numeric ID
        // into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
