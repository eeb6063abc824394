/*
 * Shows the customer's details and a map for an order being delivered. On each resume it reads the
 * order row from the content provider, fills the header with the avatar, name and address, and
 * parses the JSON address into clientLatitude/clientLongitude. It then asks for the map
 * asynchronously. onMapReady keeps the map and posts a delayed update, and updateMap later draws
 * the destination from the stored coordinates. The map view's resume, pause and destroy calls are
 * forwarded from the fragment lifecycle, and isFragmentVisible is true only between onResume and
 * onPause.
 */
package com.evtenix.shopper.android.fragments;

import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.FragmentHomeBinding;
import com.evtenix.shopper.android.entity.responses.OrderAddress;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.commons.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

public class FinishDeliveringOrderFragment extends BaseMapFragment implements OnMapReadyCallback {
    static final String ORDER_ID = "order_id";

    /**
     * Both coordinates keep the -1 start value when the address is missing or cannot be read, so
     * updateMap then draws at (-1, -1).
     */
    private double clientLatitude = -1;
    private double clientLongitude = -1;

    private FragmentHomeBinding binding;
    private GoogleMap googleMap;
    private boolean isFragmentVisible = true;

    public static FinishDeliveringOrderFragment newInstance(String orderId) {

        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);

        FinishDeliveringOrderFragment fragment = new FinishDeliveringOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater);
        // The map is created before hideUI, so the screen opens with the progress bar showing and
        // the map container gone.
        safeOnCreateForMap(binding.mapFinishDelivering, savedInstanceState);
        hideUI();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateMap reads this flag, so map drawing stops while paused and starts again here.
        isFragmentVisible = true;
        if (binding.mapFinishDelivering != null) {
            binding.mapFinishDelivering.onResume();
        }
        // The row is re-read on every resume, so the header reflects changes made while the screen
        // was hidden.
        loadCursorFromOrderTable();
    }

    @Override
    public void onPause() {
        isFragmentVisible = false;
        if (binding.mapFinishDelivering != null) {
            binding.mapFinishDelivering.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (binding.mapFinishDelivering != null) {
            binding.mapFinishDelivering.onDestroy();
        }
        super.onDestroyView();
    }

    private void loadCursorFromOrderTable() {
        if (isFragmentAlive()) {
            // Queries the single order row whose id is appended to the order content URI, with no
            // projection or selection.
            Cursor cursor = getActivity().getContentResolver().query(Uri.withAppendedPath(Order.CONTENT_URI, orderId),
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String customerImage = cursor.getString(cursor.getColumnIndex("customer_image_url"));
                    // The customer name comes from a shared helper that reads the same cursor row,
                    // so the cursor must still be on its first row here.
                    String customerName = Utils.solveCustomerNameFromOrderCursor(cursor);

                    ImageLoader.with(getActivity())
                            .load(customerImage)
                            .resize(128, 128)
                            .centerCrop()
                            .placeholder(R.drawable.avatar)
                            .into(binding.directionsHeader.clientAvatar);

                    binding.directionsHeader.clientName.setText(customerName);

                    // With a null address the header address text is left unchanged and the
                    // coordinates stay at -1.
                    if (address != null) {
                        try {
                            Gson gson = new Gson();
                            OrderAddress orderAddressObj = gson.fromJson(address, OrderAddress.class);
                            // A null result from Gson skips both the address text and the
                            // coordinates.
                            if (orderAddressObj != null) {
                                if (orderAddressObj.getFormattedAddress() != null
                                        && orderAddressObj.getFormattedAddress().length() > 1) {
                                    // Capitalises only the first character; for example "main
                                    // street 5" becomes "Main street 5". Addresses of one
                                    // character or fewer are not shown.
                                    String addressString = orderAddressObj.getFormattedAddress().substring(0, 1).toUpperCase()
                                            + orderAddressObj.getFormattedAddress().substring(1);
                                    binding.directionsHeader.clientAddress.setText(addressString);
                                }

                                // If getAddressComponents() returns null, the NullPointerException
                                // is caught below before either field is assigned, so both
                                // coordinates keep their earlier values.
                                clientLatitude = orderAddressObj.getAddressComponents().getLat();
                                clientLongitude = orderAddressObj.getAddressComponents().getLng();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // The details container is shown even when the map cannot load, but the
                    // progress bar stays visible until showUI runs.
                    binding.linearLayoutContainer.setVisibility(View.VISIBLE);

                    // The map is requested only when the Play Services check passes; otherwise
                    // onMapReady never runs and googleMap stays null.
                    if (com.evtenix.shopper.android.utils.Utils.checkPlayServices(getActivity())) {
                        binding.mapFinishDelivering.getMapAsync(this);
                    }
                }
                // The cursor is closed whether or not it had a row.
                cursor.close();
            }
        }
    }

    @Override
    protected void updateMap(Location lastLocation) {
        // Draws only while resumed and after onMapReady has stored the map.
        if (isFragmentVisible) {
            if (googleMap != null) {
                addDestinationOnMap(googleMap, clientLatitude, clientLongitude);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            // Enabling the my-location layer throws SecurityException without location permission;
            // catching it keeps the rest of the map set-up working.
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        postDelayedUpdateDistanceAndMapView();
    }

    public void hideUI() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.linearLayoutContainer.setVisibility(View.INVISIBLE);
        binding.frameMapContainer.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBar.setVisibility(View.GONE);
        binding.linearLayoutContainer.setVisibility(View.VISIBLE);
        binding.frameMapContainer.setVisibility(View.VISIBLE);
    }
}
