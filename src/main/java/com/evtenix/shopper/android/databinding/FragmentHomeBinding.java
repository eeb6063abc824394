/*
 * Binds the home layout, whose root is a FrameLayout, to a map container, a map view, a
 * LinearLayout container, a progress bar and a nested header binding. inflate loads the layout and
 * hands the root to bind. bind checks the header first and wraps it in
 * LayoutAddressDirectionsHeaderBinding, then finds the remaining views in order. A missing view
 * ends binding with a NullPointerException naming its ID, so no binding with null fields is ever
 * returned.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;

public final class FragmentHomeBinding implements ViewBinding
{
    private final FrameLayout rootView;
    /**
     * Nested binding for the included header; its children are reached through it rather than
     * looked up from the root.
     */
    public final LayoutAddressDirectionsHeaderBinding directionsHeader;
    public final FrameLayout frameMapContainer;
    public final LinearLayout linearLayoutContainer;
    public final MapView mapFinishDelivering;
    public final ProgressBar progressBar;
    private FragmentHomeBinding(final FrameLayout rootView, final LayoutAddressDirectionsHeaderBinding directionsHeader, final FrameLayout frameMapContainer, final LinearLayout linearLayoutContainer, final MapView mapFinishDelivering, final ProgressBar progressBar) {
        this.rootView = rootView;
        this.directionsHeader = directionsHeader;
        this.frameMapContainer = frameMapContainer;
        this.linearLayoutContainer = linearLayoutContainer;
        this.mapFinishDelivering = mapFinishDelivering;
        this.progressBar = progressBar;
    }
    
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
    
    public static FragmentHomeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates without attaching so the new root is returned, then adds it to viewGroup only when
     * attachToParent is true; viewGroup must then be non-null.
     */
    public static FragmentHomeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static FragmentHomeBinding bind(final View view) {
        // The header is checked first, so if it is missing the message names directions_header
        // even when later views are missing too.
        int id = R.id.directions_header;
        final View viewById = view.findViewById(R.id.directions_header);
        if (viewById != null) {
            // The header is wrapped before the remaining lookups, and its own bind searches only
            // inside the included view.
            final LayoutAddressDirectionsHeaderBinding bind = LayoutAddressDirectionsHeaderBinding.bind(viewById);
            id = R.id.frame_map_container;
            final FrameLayout frameLayout = view.findViewById(R.id.frame_map_container);
            if (frameLayout != null) {
                id = R.id.linearLayout_container;
                final LinearLayout linearLayout = view.findViewById(R.id.linearLayout_container);
                if (linearLayout != null) {
                    id = R.id.map_finish_delivering;
                    final MapView mapView = view.findViewById(R.id.map_finish_delivering);
                    if (mapView != null) {
                        // Uses a progress bar ID from another package's R class, so the layout
                        // must declare that exact ID.
                        id = io.intercom.android.R.id.progress_bar;
                        final ProgressBar progressBar = view.findViewById(io.intercom.android.R.id.progress_bar);
                        if (progressBar != null) {
                            // The root is cast to FrameLayout only after every lookup succeeds;
                            // any other root type throws ClassCastException here.
                            return new FragmentHomeBinding((FrameLayout)view, bind, frameLayout, linearLayout, mapView, progressBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
