/*
 * Binds the instructions layout, whose root is itself a SwipeRefreshLayout, to its RecyclerView.
 * bind does only one lookup, because the swipe-refresh field is filled from the root view, so a
 * missing recycler view is the only case in which bind throws a NullPointerException.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentInstructionsBinding implements ViewBinding
{
    private final SwipeRefreshLayout rootView;
    public final RecyclerView instructionsRecyclerView;
    /**
     * The same object as rootView, not a separate child, so calls through either field act on one
     * view.
     */
    public final SwipeRefreshLayout instructionsSwipeRefresh;
    private FragmentInstructionsBinding(final SwipeRefreshLayout rootView, final RecyclerView instructionsRecyclerView, final SwipeRefreshLayout instructionsSwipeRefresh) {
        this.rootView = rootView;
        this.instructionsRecyclerView = instructionsRecyclerView;
        this.instructionsSwipeRefresh = instructionsSwipeRefresh;
    }
    
    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentInstructionsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates without attaching so the new root is returned, and adds it to viewGroup by hand
     * only when attachToParent is true.
     */
    public static FragmentInstructionsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_instructions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentInstructionsBinding bind(final View view) {
        final RecyclerView recyclerView = view.findViewById(R.id.instructions_recycler_view);
        if (recyclerView != null) {
            // The view is passed twice, as the root and as the swipe-refresh field; a root that is
            // not a SwipeRefreshLayout throws ClassCastException.
            return new FragmentInstructionsBinding((SwipeRefreshLayout)view, recyclerView, (SwipeRefreshLayout)view);
        }
        else {
            // With a single lookup there is no id variable to track, so the message names
            // instructions_recycler_view directly.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.instructions_recycler_view)));
        }
    }
}
