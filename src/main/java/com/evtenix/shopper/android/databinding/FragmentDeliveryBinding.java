/*
 * Ties the delivery screen layout to typed references to its views. inflate loads the layout and
 * hands the root to bind, which looks up each required child by ID in a fixed order and only then
 * calls the private constructor. All fields are final, so a binding holds the views found at bind
 * time and never looks them up again. If any required view is absent, bind throws a
 * NullPointerException naming the first missing ID rather than returning a partial binding. The
 * header is not a plain view: bind wraps the included view in a nested
 * LayoutAddressDirectionsHeaderBinding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDeliveryBinding implements ViewBinding
{
    /**
     * Root of the inflated tree. It is private and reached only through getRoot, which is the view
     * callers attach to a container or hand back to the framework.
     */
    private final ConstraintLayout rootView;
    public final BottomSheetLayout bottomSheetLayout;
    public final TextView bottomSheetSubtitle;
    public final TextView bottomSheetTitle;
    public final FloatingActionButton fab;
    public final LinearLayout footerLayout;
    public final TextView footerSubtitle;
    public final TextView footerTitle;
    public final FrameLayout frameMapContainer;
    public final View greyLine;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
     * references in the layout, so one call here can show or hide several of the fields below at
     * once.
     */
    public final Group group;
    /**
     * Sub-binding for the included header, so its children are reached through this object instead
     * of through lookups from the root.
     */
    public final LayoutAddressDirectionsHeaderBinding includeHeader;
    public final MapView mapDeliveryOnDestination;
    public final ProgressBar progressBar;
    public final Button readyButton;
    public final Button useMapsLayout;
    public final Button useWazeLayout;
    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found and is non-null.
     */
    private FragmentDeliveryBinding(final ConstraintLayout rootView, final BottomSheetLayout bottomSheetLayout, final TextView bottomSheetSubtitle, final TextView bottomSheetTitle, final FloatingActionButton fab, final LinearLayout footerLayout, final TextView footerSubtitle, final TextView footerTitle, final FrameLayout frameMapContainer, final View greyLine, final Group group, final LayoutAddressDirectionsHeaderBinding includeHeader, final MapView mapDeliveryOnDestination, final ProgressBar progressBar, final Button readyButton, final Button useMapsLayout, final Button useWazeLayout) {
        this.rootView = rootView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.bottomSheetSubtitle = bottomSheetSubtitle;
        this.bottomSheetTitle = bottomSheetTitle;
        this.fab = fab;
        this.footerLayout = footerLayout;
        this.footerSubtitle = footerSubtitle;
        this.footerTitle = footerTitle;
        this.frameMapContainer = frameMapContainer;
        this.greyLine = greyLine;
        this.group = group;
        this.includeHeader = includeHeader;
        this.mapDeliveryOnDestination = mapDeliveryOnDestination;
        this.progressBar = progressBar;
        this.readyButton = readyButton;
        this.useMapsLayout = useMapsLayout;
        this.useWazeLayout = useWazeLayout;
    }
    
    /**
     * Returns the same ConstraintLayout that bind received, which is the top of the tree rather
     * than one of its children.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates with no parent and no attaching, so the caller gets a detached root and must add it
     * to a container itself.
     */
    public static FragmentDeliveryBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static FragmentDeliveryBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, because
        // attaching there would make it return the parent instead of the new root. The parent is
        // still passed so the root's layout params can be built for it.
        final View inflate = layoutInflater.inflate(R.layout.fragment_delivery, viewGroup, false);
        // Attaching is done by hand after inflation. viewGroup must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after attaching, so if a view is missing, the throw comes while the new
        // root is already inside the parent.
        return bind(inflate);
    }
    
    /**
     * Works on any view whose subtree holds these IDs, whether or not it came from inflate. The
     * view itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    public static FragmentDeliveryBinding bind(final View view) {
        // id always holds the ID of the lookup about to be tried, so when a check fails and the
        // nested ifs fall through to the throw, the message names that view. For example, if
        // bottom_sheet_layout and bottom_sheet_subtitle are found but bottom_sheet_title is not,
        // id is R.id.bottom_sheet_title when the throw runs.
        int id = R.id.bottom_sheet_layout;
        final BottomSheetLayout bottomSheetLayout = view.findViewById(R.id.bottom_sheet_layout);
        if (bottomSheetLayout != null) {
            id = R.id.bottom_sheet_subtitle;
            final TextView textView = view.findViewById(R.id.bottom_sheet_subtitle);
            if (textView != null) {
                id = R.id.bottom_sheet_title;
                final TextView textView2 = view.findViewById(R.id.bottom_sheet_title);
                if (textView2 != null) {
                    id = R.id.fab;
                    final FloatingActionButton floatingActionButton = view.findViewById(R.id.fab);
                    if (floatingActionButton != null) {
                        id = R.id.footer_layout;
                        final LinearLayout linearLayout = view.findViewById(R.id.footer_layout);
                        if (linearLayout != null) {
                            id = R.id.footer_subtitle;
                            final TextView textView3 = view.findViewById(R.id.footer_subtitle);
                            if (textView3 != null) {
                                id = R.id.footer_title;
                                final TextView textView4 = view.findViewById(R.id.footer_title);
                                if (textView4 != null) {
                                    id = R.id.frame_map_container;
                                    final FrameLayout frameLayout = view.findViewById(R.id.frame_map_container);
                                    if (frameLayout != null) {
                                        id = R.id.grey_line;
                                        final View viewById = view.findViewById(R.id.grey_line);
                                        if (viewById != null) {
                                            id = R.id.group;
                                            final Group group = view.findViewById(R.id.group);
                                            if (group != null) {
                                                id = R.id.include_header;
                                                // The include is found as a plain View and then
                                                // passed to the header binding's own bind, which
                                                // does its lookups only inside that included
                                                // subtree.
                                                final View viewById2 = view.findViewById(R.id.include_header);
                                                if (viewById2 != null) {
                                                    final LayoutAddressDirectionsHeaderBinding bind = LayoutAddressDirectionsHeaderBinding.bind(viewById2);
                                                    id = R.id.map_delivery_on_destination;
                                                    final MapView mapView = view.findViewById(R.id.map_delivery_on_destination);
                                                    if (mapView != null) {
                                                        // This ID comes from another package's R class, not
                                                        // the app's own, so the layout must give its
                                                        // progress bar that exact ID.
                                                        id = io.intercom.android.R.id.progress_bar;
                                                        final ProgressBar progressBar = view.findViewById(io.intercom.android.R.id.progress_bar);
                                                        if (progressBar != null) {
                                                            id = R.id.ready_button;
                                                            final Button button = view.findViewById(R.id.ready_button);
                                                            if (button != null) {
                                                                id = R.id.use_maps_layout;
                                                                final Button button2 = view.findViewById(R.id.use_maps_layout);
                                                                if (button2 != null) {
                                                                    id = R.id.use_waze_layout;
                                                                    final Button button3 = view.findViewById(R.id.use_waze_layout);
                                                                    if (button3 != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root cast happens here, after every lookup has
                                                                        // been tried.
                                                                        return new FragmentDeliveryBinding((ConstraintLayout)view, bottomSheetLayout, textView, textView2, floatingActionButton, linearLayout, textView3, textView4, frameLayout, viewById, group, bind, mapView, progressBar, button, button2, button3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here; getResourceName turns the numeric ID in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
