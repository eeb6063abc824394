/*
 * Binds the no-GPS screen layout: a MapView inside a frame container, plus a LinearLayout, a
 * progress bar and a toolbar under a CoordinatorLayout root. bind resolves the five children in
 * declaration order and passes them with the root to the constructor. A missing child stops the
 * remaining lookups and raises NullPointerException naming that child. The binding only holds the
 * MapView reference. MapView needs its host to forward lifecycle calls to it, and nothing here
 * does that.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;

public final class ActivityNoGpsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final MapView mapNoGps;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityNoGpsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout frameMapContainer,
      @NonNull MapView mapNoGps, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.container = container;
    this.frameMapContainer = frameMapContainer;
    this.mapNoGps = mapNoGps;
    this.progressBar = progressBar;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A true attachToParent adds the root afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_no_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoGpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns the first view carrying
      // this id. If another view in the tree shares the generic R.id.container, which one is
      // returned depends on its position in the tree.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.map_no_gps;
      MapView mapNoGps = rootView.findViewById(id);
      if (mapNoGps == null) {
        break missingId;
      }

      // Unlike the other ids in this layout, this id is camelCase, and it must match the layout's
      // spelling exactly for the lookup to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; another root class throws ClassCastException
      // here.
      return new ActivityNoGpsBinding((CoordinatorLayout) rootView, container, frameMapContainer,
          mapNoGps, progressBar, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
