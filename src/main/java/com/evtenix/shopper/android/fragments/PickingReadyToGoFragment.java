/*
 * The fragment shows the store a shopper heads to once picking is ready: a map with the store as
 * destination, the store's logo, name and address, and buttons to navigate with Google Maps or
 * Waze. onViewCreated hides the content behind a progress bar, starts the MapView and wires the
 * click listeners. onMapReady keeps the map, loads the store row for the inherited orderId and
 * schedules a distance and map update. Store coordinates start at -1 and are filled from that row.
 * updateMap draws the destination only while the fragment is visible and the map is ready. Resume,
 * pause and view destruction are forwarded to the MapView.
 */
package com.evtenix.shopper.android.fragments;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentPickingReadyToGoBinding;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;
import com.evtenix.shopper.android.utils.ExpandableTextUtil;
import com.evtenix.shopper.android.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PickingReadyToGoFragment extends BaseMapFragment implements View.OnClickListener, OnMapReadyCallback, LoadableUI, PresentErrorView {

    private GoogleMap googleMap;
    /**
     * -1 marks coordinates not yet loaded; the Waze button checks for it before navigating.
     */
    private double storeLatitude = -1;
    private double storeLongitude = -1;
    private FragmentPickingReadyToGoBinding binding;
    /**
     * Set false between onPause and onResume so location updates stop redrawing the map while
     * paused.
     */
    private boolean isFragmentVisible = true;

    public static PickingReadyToGoFragment newInstance(String orderId, String orderUuid) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("order_uuid", orderUuid);
        PickingReadyToGoFragment fragment = new PickingReadyToGoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPickingReadyToGoBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void updateMap(Location location) {
        // A location can arrive before onMapReady, so a null map is skipped.
        if (isFragmentVisible && googleMap != null) {
            addDestinationOnMap(googleMap, storeLatitude, storeLongitude);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the progress bar and hides the content and map until showUI is called.
        hideUI();
        // The MapView must get its onCreate before getMapAsync.
        safeOnCreateForMap(binding.mapPickingReadyToGo, savedInstanceState);
        binding.mapPickingReadyToGo.getMapAsync(this);
        binding.bottomSheetLayout.setFab(binding.fab);

        binding.useWazeLayout.setOnClickListener(this);
        binding.useMapsLayout.setOnClickListener(this);

        // One listener serves the FAB, footer and ready button: the FAB or bottom sheet id expands
        // the sheet; the ready button collapses it, notifies responseCallback and stops Waze
        // navigation; any other id does nothing.
        configureReadyButton(v -> {
            int buttonId = v.getId();
            switch (buttonId) {
                case R.id.fab:
                case R.id.bottom_sheet_layout:
                    binding.bottomSheetLayout.expandFab();
                    break;
                case R.id.ready_button:
                    binding.bottomSheetLayout.contractFab();
                    responseCallback.onFabClicked();
                    stopWazeNavigation();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.mapPickingReadyToGo != null) {
            binding.mapPickingReadyToGo.onResume();
        }
        isFragmentVisible = true;
    }

    @Override
    public void onPause() {
        // Cleared before the map is paused so updateMap stops drawing straight away.
        isFragmentVisible = false;
        if (binding.mapPickingReadyToGo != null) {
            binding.mapPickingReadyToGo.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (binding.mapPickingReadyToGo != null) {
            binding.mapPickingReadyToGo.onDestroy();
        }
        super.onDestroyView();
    }

    private void loadCursorFromOrderTable() {
        // The query goes through getActivity(), so nothing is loaded once the fragment is
        // detached.
        if (!isAdded()) return;
        Cursor cursor = createCursorWithStoreInfo(orderId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ImageLoader.with(getActivity())
                        .load(cursor.getString(cursor.getColumnIndex("logo")))
                        .into(binding.imageBranch);

                String storeName = cursor.getString(cursor.getColumnIndex("store"));
                String storeBranch = cursor.getString(cursor.getColumnIndex("branch"));

                // The header reads "store, branch" only when both are non-empty; otherwise the
                // text is left as it was.
                if (Utils.checkStringNotNullOrEmpty(storeBranch) && Utils.checkStringNotNullOrEmpty(storeName)) {
                    binding.textBranchName.setText(
                            String.format("%s, %s", storeName, storeBranch)
                    );
                }

                // Coordinates are stored before updateDistanceAndMapView so that call works from
                // the store position.
                storeLatitude = cursor.getDouble(cursor.getColumnIndex("store_lat"));
                storeLongitude = cursor.getDouble(cursor.getColumnIndex("store_lng"));

                updateDistanceAndMapView();

                String branchAddress = cursor.getString(cursor.getColumnIndex("store_address"));
                if (Utils.checkStringNotNullOrEmpty(branchAddress)) {
                    // A long address is collapsed to two lines, with expand and collapse icons to
                    // toggle it.
                    new ExpandableTextUtil.Builder()
                            .setExpandMoreDrawable(
                                    ContextCompat.getDrawable(
                                            getContext(), R.drawable.ic_baseline_expand_more_24px))
                            .setExpandLessDrawable(
                                    ContextCompat.getDrawable(
                                            getContext(), R.drawable.ic_baseline_expand_less_24px))
                            .setLines(2)
                            .build()
                            .applyExpandTextTo(binding.textBranchAddress, branchAddress);
                }

            } else {
                // An empty result is only logged; the moveToFirst in the message is called again
                // and is also false.
                FirebaseCrashlytics.getInstance().log("cursor empty on PickingReadyToGoFragment for order id: " + orderId +
                        " cursor: " + cursor + " moveToFirst: " + cursor.moveToFirst());
            }
            // The cursor is closed whether or not it had a row.
            cursor.close();
        }
    }

    /**
     * Reads the six store columns of the single order row whose id matches.
     */
    protected Cursor createCursorWithStoreInfo(String orderId) {
        String[] projection = {
                "branch"
                , "logo"
                , "store_address"
                , "store"
                , "store_lat"
                , "store_lng"
        };

        String[] argsSelection = {orderId};

        return getActivity().getContentResolver().query(Order.CONTENT_URI,
                projection,
                "id = ?",
                argsSelection,
                null);
    }

    public void configureReadyButton(View.OnClickListener onClickListener) {
        binding.fab.setOnClickListener(onClickListener);
        binding.footerLayout.setOnClickListener(onClickListener);
        binding.readyButton.setOnClickListener(onClickListener);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            // Without location permission this throws SecurityException, which is caught so the
            // map still loads without the my-location layer.
            this.googleMap.setMyLocationEnabled(true);

        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // The store row is loaded only once the map exists, so the destination can be drawn right
        // away.
        loadCursorFromOrderTable();
        postDelayedUpdateDistanceAndMapView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_maps_layout:
                // Maps is opened even if the coordinates are still -1, unlike the Waze branch
                // below.
                openMap(storeLatitude, storeLongitude, "");
                break;
            case R.id.use_waze_layout:
                // Waze is launched only once both coordinates are loaded and the fragment is
                // attached; otherwise a short snackbar is shown.
                if (storeLatitude != -1 && storeLongitude != -1 && isAdded()) {
                    navigateWithWaze(storeLatitude, storeLongitude);
                } else {
                    Snackbar.make(binding.group, R.string.ERROR_NO_OTHER_POSITION, Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void hideUI() {
        // The map container is GONE rather than INVISIBLE, so it takes no layout space while
        // loading.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.group.setVisibility(View.INVISIBLE);
        binding.frameMapContainer.setVisibility(View.GONE);

    }

    @Override
    public void showUI() {
        binding.progressBar.setVisibility(View.GONE);
        binding.group.setVisibility(View.VISIBLE);
        binding.frameMapContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(UserError userError) {
        new GenericUserErrorPresenter().present(getActivity(), userError);
    }
}
