/*
 * Shows the delivery orders that share one key, taken from the "pool_delivery_key" extra, along
 * with a map of the branch and each client's location. The first fetch starts when the map becomes
 * ready. Each later resume refetches. The presenter answers through onDeliveriesStarted,
 * onDeliveriesSuccess or onDeliveriesFailed, which rebuild the markers, the camera bounds and the
 * sectioned list from the orders field. Tapping an order goes through the presenter's
 * getOrderDetails, and the result arrives in onDeliverySuccess, which opens the screen for the
 * order's status. Bus events received between onResume and onPause update the chat badge or raise
 * local notifications.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.PoolDeliveriesRecyclerAdapter;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.ActivityPoolDeliveriesBinding;
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder;
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.events.FirstPutAllOrdersReadyToGoEvent;
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnOrderClicked;
import com.evtenix.shopper.android.network.error.CustomMessageParser;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;
import com.evtenix.shopper.android.ui.BasePoolDeliveriesActivity;
import com.evtenix.shopper.android.ui.accept.AcceptDeliveryOrderActivity;
import com.evtenix.shopper.android.ui.orders.delivery.DeliveryReadyToGoActivity;
import com.evtenix.shopper.android.ui.orders.delivery.FinishDeliveringOrderActivity;
import com.evtenix.shopper.android.ui.orders.delivery.StartDeliveryActivity;
import com.evtenix.shopper.android.ui.orders.delivery.VerifyIdentityActivity;
import com.evtenix.shopper.android.ui.orders.delivery.VerifyingIdentityActivity;
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.view.DeliveringOrderActivity;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.ExpandableTextUtil;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.NotificationHelper;
import com.evtenix.shopper.android.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the map-ready callback, the adapter's click listener and the
 * pull-to-refresh listener, so all four paths call back into this one instance and share its
 * fields.
 */
public class PoolDeliveriesActivity extends BasePoolDeliveriesActivity implements PoolDeliveryContract.View, OnMapReadyCallback, OnOrderClicked, SwipeRefreshLayout.OnRefreshListener {

    /**
     * View binding inflated in onCreate; every view access goes through it, so no view-touching
     * method may run before onCreate.
     */
    private ActivityPoolDeliveriesBinding binding;

    /**
     * Created and attached in onCreate, detached in onDestroy. Its answers (getActiveOrder,
     * areAllOrdersReadyToGo, shouldShowGoToBranchButton) drive both loading and navigation
     * decisions.
     */
    private PoolDeliveryContract.Presenter poolDeliveriesPresenter;

    /**
     * Null until onMapReady stores it. Several paths test it to choose between loading the map
     * first and fetching deliveries directly.
     */
    private GoogleMap googleMap;
    /**
     * Bounds accumulator recreated on each successful load. updateBranchMap and updateClientMap
     * add points to it, so it must exist before either of them runs.
     */
    private LatLngBounds.Builder builder;
    /**
     * Key for the group of deliveries. It is read from the launch extras, kept across instance
     * state, and passed to every fetch and to the screens opened from here.
     */
    private String poolKey;
    /**
     * Last non-empty delivery list from onDeliveriesSuccess, null until the first success. The
     * badge, notification, list and go-to-branch paths check it for emptiness first.
     */
    private List<OrderResponse> orders;

    /**
     * Otto subscriber built once in onCreate. It is registered in onResume and unregistered in
     * onPause, so events reach this screen only while it is in the foreground.
     */
    protected Object busEventsListener;

    /**
     * Opens this screen with branchId stored under "pool_delivery_key", which onCreate reads back
     * into poolKey.
     */
    public static void launch(Activity activity, String branchId) {
        Intent intent = new Intent(activity, PoolDeliveriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pool_delivery_key", branchId);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    public void onOrderAssigned() {
        // Refetches only when a presenter exists and a key is known, because getDeliveries needs
        // the key.
        if (poolDeliveriesPresenter != null && Utils.checkStringNotNullOrEmpty(poolKey)) {
            poolDeliveriesPresenter.getDeliveries(poolKey);
        }
    }

    @Override
    public void onOrderRevoked(String id) {
        // Refetches under the same conditions as onOrderAssigned, then still lets the base class
        // handle the revoked id.
        if (poolDeliveriesPresenter != null && Utils.checkStringNotNullOrEmpty(poolKey)) {
            poolDeliveriesPresenter.getDeliveries(poolKey);
        }
        super.onOrderRevoked(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoolDeliveriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.DELIVERY), R.menu.menu_order_summary);
        checkIfFirebaseIsLoggedAndTryToReconnect();



        // Extras may be absent. poolKey then stays null unless onRestoreInstanceState later fills
        // it from saved state.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            poolKey = extras.getString("pool_delivery_key");
        }

        // The MapView has to receive onCreate with the saved state before getMapAsync is used; the
        // helper reports a failure here rather than letting it crash the activity.
        safeOnCreateForMap(binding.mapPoolDeliveries, savedInstanceState);

        poolDeliveriesPresenter = PoolDeliveryContract.Presenter.Companion.createPresenter();
        // Attached before any getDeliveries call, since every result is delivered back through
        // this view.
        poolDeliveriesPresenter.attachView(this);

        binding.recyclerViewDeliveries.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewDeliveries.setHasFixedSize(true);

        binding.pullToRefreshLayout.setOnRefreshListener(this);

        // Retry on the error placeholder. With a connection, it shows progress, hides the
        // placeholder, and then either loads the map (whose callback fetches) or fetches directly
        // when the map already exists. Without a connection it only shows a toast.
        binding.layoutPlaceholderError.buttonPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.hasActiveInternetConnection(PoolDeliveriesActivity.this)) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.GONE);
                    if (googleMap == null) {
                        loadMap();
                    } else {
                        poolDeliveriesPresenter.getDeliveries(poolKey);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.buttonGoToBranch.setOnClickListener(v-> goToBranch());

        // Starts in the loading state, with progress visible and content hidden, until a result
        // calls showUI.
        hideUI();
        // The first fetch is issued from onMapReady, so loading the map is what starts the data
        // load.
        loadMap();
        // Only built here; registration happens in onResume.
        initializeBusEventsListener();
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter stops calling back into a view that is being
        // destroyed.
        poolDeliveriesPresenter.detachView();
        super.onDestroy();
    }

    private void initializeBusEventsListener() {
        // Each @Subscribe method forwards to a public handler on the activity. Otto routes events
        // to them by their single parameter type.
        busEventsListener = new Object() {

            @Subscribe
            public void onNewChatMessage(UpdateChatBadgeEvent event) {
                newChatMessages(event);
            }

            @Subscribe
            public void onReceiveMessage(FriendlyMessageReminder friendlyMessageReminder) {
                receiveMessage(friendlyMessageReminder);
            }

            @Subscribe
            public void onReceiveInstruction(InstructionMessageEvent instructionMessageEvent) {
                receiveInstruction(instructionMessageEvent);
            }

            @Subscribe
            public void onReceiveFirstPutAllOrdersReadyToGo(FirstPutAllOrdersReadyToGoEvent event) {
                showFirstPutAllOrdersReadyToGoDialog();
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the key so a recreated activity can query the same group again.
        outState.putString("pool_delivery_key", poolKey);
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Runs after onCreate and overwrites whatever onCreate read from the extras with the saved
        // key.
        poolKey = inState.getString("pool_delivery_key");
    }

    private void loadMap() {
        // Asynchronous; the map arrives later in onMapReady.
        binding.mapPoolDeliveries.getMapAsync(this);
    }

    /**
     * Sums each order's unread counter from FirebaseUtils by UUID and shows the total as the
     * badge, for example counters 2, 0 and 3 give "5". With no orders loaded, the badge is left as
     * it was. It is synchronized because resume, bus events and delivery results all reach it.
     */
    private synchronized void calculateAndSetBadgeCount() {
        int quantity = 0;
        if (Utils.checkListNotEmpty(orders)) {
            for (OrderResponse order : orders) {
                quantity += FirebaseUtils.getInstance().getCounterForSpecificOrderUUID(order.getUuid());
            }
            setBadgeCount(String.valueOf(quantity));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the rest of resume so that events raised during it are received.
        BusStation.getBus().register(busEventsListener);
        if (binding.mapPoolDeliveries != null) {
            // MapView needs the activity's lifecycle calls forwarded to it.
            binding.mapPoolDeliveries.onResume();
        }

        calculateAndSetBadgeCount();

        // On first start the map is not ready yet, so only onMapReady fetches; later resumes, with
        // the map present, refetch here.
        if (googleMap != null) {
            poolDeliveriesPresenter.getDeliveries(poolKey);
        }
    }

    @Override
    protected void onPause() {
        if (binding.mapPoolDeliveries != null) {
            // The MapView is paused and the bus unregistered before super, mirroring the order
            // used in onResume.
            binding.mapPoolDeliveries.onPause();
        }
        BusStation.getBus().unregister(busEventsListener);
        super.onPause();
    }

    @SuppressWarnings("unused")
    public void newChatMessages(UpdateChatBadgeEvent updateChatBadgeEvent) {
        // A chat badge event just triggers a recount over the current orders.
        calculateAndSetBadgeCount();
    }

    @SuppressWarnings("unused")
    public void receiveMessage(FriendlyMessageReminder friendlyMessageReminder) {
        // Posts a chat notification titled with the message's order UUID, but only while this
        // screen has orders loaded.
        if (Utils.checkListNotEmpty(orders)) {
            NotificationHelper.showNotification(
                    this,
                    NotificationGroup.CHAT,
                    getString(R.string.ORDER_UUID, friendlyMessageReminder.getOrderUUID()),
                    getString(R.string.NEW_MESSAGES));
        }
    }

    @SuppressWarnings("unused")
    public void receiveInstruction(InstructionMessageEvent instructionMessageEvent) {
        if (Utils.checkListNotEmpty(orders)) {

            // Uses the plural text, formatted with the count, when more than one instruction is
            // stored. For example, 3 gives the plural text with 3, while 1 or 0 gives the singular
            // text.
            String body = instructionMessageEvent.getNewInstructionsStored() > 1 ?
                    getString(R.string.NEW_INSTRUCTION_MESSAGE_PLURALIZE, instructionMessageEvent.getNewInstructionsStored()) :
                    getString(R.string.NEW_INSTRUCTION_MESSAGE);

            NotificationHelper.showNotification(
                    this,
                    NotificationGroup.INSTRUCTION,
                    getString(R.string.ORDER_UUID, instructionMessageEvent.getOrderUUID()),
                    body);
        }
    }

    /**
     * Fills the branch header only when isAlive() is true. An empty name or address leaves that
     * view's existing text. A non-empty address is shown collapsed to two lines with expand and
     * collapse icons.
     */
    private void fillBranchDetails(String imageLink, String branchName, String branchAddress, double latitude, double longitude) {
        if (isAlive()) {

            ImageLoader.with(this).load(imageLink).into(binding.imageViewBranch);

            if (Utils.checkStringNotNullOrEmpty(branchName))
                binding.textViewBranchName.setText(branchName);

            if (Utils.checkStringNotNullOrEmpty(branchAddress)) {

                new ExpandableTextUtil.Builder()
                        .setExpandMoreDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_expand_more_24px))
                        .setExpandLessDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_expand_less_24px))
                        .setLines(2)
                        .build()
                        .applyExpandTextTo(binding.textViewBranchAddress, branchAddress);
            }

            // Whether the branch pin is drawn enabled comes from the presenter; this call also
            // adds the branch to the camera bounds.
            updateBranchMap(latitude, longitude, poolDeliveriesPresenter.shouldEnableStoreMapPin());
        }
    }

    /**
     * Stores the order id, the DELIVERY type and the UUID in preferences before navigating, so the
     * next screen can read them back.
     */
    private void onDeliveryClicked(OrderResponse order, int deliveryIndex) {
        Utils.storeValueInPreferences(this, "order_id", order.getId());
        Utils.storeValueInPreferences(this, "order_type", OrderTypes.DELIVERY.name());
        Utils.storeValueInPreferences(this, "order_uuid", order.getUuid());
        startActivity(order.getDeliveryStatus(), order.getId(), deliveryIndex, order.isRejectable());
    }

    /**
     * Chooses the next screen by delivery status. ASSIGNED opens the accept screen with the
     * rejectable flag, and WAITING_HANDOFF opens start delivery with the branch key. ON_THE_WAY
     * opens the delivering screen. READY_TO_GO opens the ready screen only if every order is
     * ready, otherwise a dialog. ON_DESTINATION opens identity verification when verification info
     * is stored for the order, otherwise the finish screen. Any other status opens nothing and is
     * reported to Crashlytics.
     */
    private void startActivity(OrderStatuses orderStatus, String orderId, int deliveryIndex, boolean isRejectable) {
        // The delivery index is saved for every status, including those that end up opening no
        // screen.
        Utils.storeValueInPreferences(this, "pool_delivery_position", deliveryIndex);
        if (orderStatus == OrderStatuses.DELIVERY_ASSIGNED) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("order_is_rejectable", isRejectable);
            bundle.putString("order_id", orderId);
            startActivity(new Intent(PoolDeliveriesActivity.this, AcceptDeliveryOrderActivity.class).putExtras(bundle));

        } else if (orderStatus == OrderStatuses.DELIVERY_WAITING_HANDOFF) {

            Bundle bundle = new Bundle();
            bundle.putString("branch_id", poolKey);
            bundle.putString("order_id", orderId);
            startActivity(new Intent(PoolDeliveriesActivity.this, StartDeliveryActivity.class).putExtras(bundle));

        } else if (orderStatus == OrderStatuses.DELIVERY_ON_THE_WAY) {

            Intent intent = new Intent(PoolDeliveriesActivity.this, DeliveringOrderActivity.class);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
        } else if (orderStatus == OrderStatuses.DELIVERY_READY_TO_GO) {
            if (poolDeliveriesPresenter.areAllOrdersReadyToGo()) {
                Intent intentReadyToGo = new Intent(PoolDeliveriesActivity.this, DeliveryReadyToGoActivity.class);
                intentReadyToGo.putExtra("order_id", orderId);
                startActivity(intentReadyToGo);
            } else {
                showFirstPutAllOrdersReadyToGoDialog();
            }
        } else if (orderStatus == OrderStatuses.DELIVERY_ON_DESTINATION) {

            if (VerifyingIdentityActivity.OrderVerificationInfo.getOrderVerificationInfo(PoolDeliveriesActivity.this, String.valueOf(orderId)) != null) {
                Intent intent = new Intent(PoolDeliveriesActivity.this, VerifyIdentityActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PoolDeliveriesActivity.this, FinishDeliveringOrderActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }

        } else {
            // Throwing and catching here gives Crashlytics a non-fatal exception with a stack
            // trace while the activity keeps running.
            try {
                throw new InvalidParameterException("Delivery status: " + orderStatus.name());
            } catch (InvalidParameterException e) {
                FirebaseCrashlytics.getInstance().log("Delivery status: " + orderStatus.name());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Runs for every status, unknown ones included, so the presenter records the last order
        // opened.
        poolDeliveriesPresenter.saveLastOrderIdOpen(orderId);

        // notify the in-app manager to activities context
        Injection.provideInAppNotificationManager().changeOrdersActivityContext();
        // Reverses the hideUI done by onDeliveryStarted while the order details were loading.
        showUI();
    }

    /**
     * Adds the branch marker, using the store circle when isActiveOrder is true and the disabled
     * circle otherwise. The point goes into builder, so builder must already exist. With no map,
     * neither the marker nor the bounds point is added.
     */
    private void updateBranchMap(double branchLat, double branchLng, boolean isActiveOrder) {
        if (googleMap != null) {
            LatLng branchLatLng = new LatLng(branchLat, branchLng);
            if (isActiveOrder)
                googleMap.addMarker(new MarkerOptions()
                        .position(branchLatLng)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(PoolDeliveriesUtils.getStoreCircleBitmap(this))));
            else
                googleMap.addMarker(new MarkerOptions()
                        .position(branchLatLng)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(PoolDeliveriesUtils.getDisabledStoreCircleBitmap(this))));
            builder.include(branchLatLng);
        }
    }

    /**
     * Adds one marker per order at its address coordinates. Orders whose shouldEnableBranchMapPin
     * is true get a circle built from their delivery index, and the rest get a disabled circle.
     * Every point extends the bounds. orders must be non-null here.
     */
    private void updateClientMap() {
        if (googleMap != null) {
            for (OrderResponse order : orders) {
                LatLng clientLatLng = new LatLng(order.getAddress().getAddressComponents().getLat(), order.getAddress().getAddressComponents().getLng());
                if (order.shouldEnableBranchMapPin()) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(clientLatLng)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(PoolDeliveriesUtils.getClientCircleBitmap(this, order.getDeliveryIndex()))));
                } else {
                    googleMap.addMarker(new MarkerOptions()
                            .position(clientLatLng)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(PoolDeliveriesUtils.getDisabledClientCircleBitmap(this))));
                }
                builder.include(clientLatLng);
            }
        }
    }

    /**
     * Builds a new adapter on each load, in this order: an optional not-accepted header with the
     * pending orders, then the in-progress header with the other orders or an empty view, then a
     * trailing instruction header. For example, 2 pending and 1 in progress gives header, 2
     * orders, header, 1 order, header. An empty list finishes the activity.
     */
    private void populateList() {
        if (Utils.checkListNotEmpty(orders)) {
            PoolDeliveriesRecyclerAdapter adapter = new PoolDeliveriesRecyclerAdapter(this);
            adapter.setOnOrderClicked(this);

            List<OrderResponse> availableOrders = new ArrayList<>();
            List<OrderResponse> inProgressOrders = new ArrayList<>();

            for (OrderResponse order : orders) {
                if (order.isPending()) {
                    availableOrders.add(order);
                } else {
                    inProgressOrders.add(order);
                }
            }

            if (Utils.checkListNotEmpty(availableOrders)) {

                // Position 0 keeps this section first in the list.
                adapter.addHeader(getString(R.string.NOT_ACCEPTED_SECTION_TITLE), 0);
                for (OrderResponse order : availableOrders) {
                    adapter.addOrder(order);
                }

            }

            // Using getItemCount as the position appends the header after everything added so far.
            adapter.addHeader(getString(R.string.IN_PROGRESS_STATUS), adapter.getItemCount());

            if (Utils.checkListNotEmpty(inProgressOrders)) {
                for (OrderResponse order : inProgressOrders) {
                    adapter.addOrder(order);
                }
            } else {
                adapter.addEmptyView(1);
            }

            adapter.addHeader(getString(R.string.FOLLOW_DELIVERY_ORDER_INSTRUCTION), adapter.getItemCount());

            adapter.notifyDataSetChanged();

            binding.recyclerViewDeliveries.setAdapter(adapter);
        } else {
            finish();
        }
    }

    /**
     * Shows the error placeholder with the given title and paragraph. hideUI turns progress on, so
     * progress is switched off again after it; that order matters.
     */
    private void showPlaceholder(String placeholderTitle, String placeholderParagraph) {
        binding.layoutPlaceholderError.layoutPlaceholderInstructionsContainer.setVisibility(View.VISIBLE);

        hideUI();
        binding.container.setVisibility(View.GONE);
        binding.buttonGoToBranch.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        binding.layoutPlaceholderError.textTitlePlaceholder.setText(placeholderTitle);
        binding.layoutPlaceholderError.textParagraphPlaceholder.setText(placeholderParagraph);
    }

    /**
     * Targets the first DELIVERY_ACCEPTED order, or else the first order. It saves that order's
     * details in preferences and opens GoToBranchActivity with the pool key, every order's UUID as
     * the chat list, and the chosen order's id. Nothing happens when there are no orders.
     */
    private void goToBranch() {
        if( Utils.checkListNotEmpty(orders) ) {

            OrderResponse activeOrder = null;
            ArrayList<String> chatUrl = new ArrayList<>();
            for( OrderResponse order : orders ) {
                chatUrl.add(order.getUuid());
                // The null check keeps the first accepted order found; later matches are ignored.
                if( activeOrder == null && order.getDeliveryStatus().equals(OrderStatuses.DELIVERY_ACCEPTED) ) {
                    activeOrder = order;
                }
            }

            if( activeOrder == null ) {
                activeOrder = orders.get(0);
            }

            Utils.storeValueInPreferences(this, "pool_delivery_position", activeOrder.getDeliveryIndex());
            Utils.storeValueInPreferences(this, "order_id", activeOrder.getId());
            Utils.storeValueInPreferences(this, "order_type", OrderTypes.DELIVERY.name());
            Utils.storeValueInPreferences(this, "order_uuid", activeOrder.getUuid());

            Bundle bundle = new Bundle();
            bundle.putString("pool_delivery_key", poolKey);
            bundle.putStringArrayList("pool_delivery_chat_url", chatUrl);
            bundle.putString("order_id", activeOrder.getId());

            startActivity(new Intent(this, GoToBranchActivity.class).putExtras(bundle));

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            // Hides the map toolbar and zoom buttons. The my-location layer is turned on only if
            // fine location permission is granted, because the map requires that permission for
            // it.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            // Stored before the fetch so the success callback finds a map to draw on.
            this.googleMap = googleMap;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
            // The first fetch for this screen.
            poolDeliveriesPresenter.getDeliveries(poolKey);
        }
    }

    /**
     * Loading state; pull-to-refresh is disabled so that no refresh can start during a load.
     */
    @Override
    public void hideUI() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.GONE);
        binding.frameMapContainer.setVisibility(View.GONE);
        binding.buttonGoToBranch.setVisibility(View.GONE);
        binding.pullToRefreshLayout.setEnabled(false);
    }

    @Override
    public void showUI() {
        binding.progressBar.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
        binding.frameMapContainer.setVisibility(View.VISIBLE);
        // Also ends any pull-to-refresh spinner. Whether the go-to-branch button shows depends on
        // the presenter.
        binding.buttonGoToBranch.setVisibility( poolDeliveriesPresenter.shouldShowGoToBranchButton() ? View.VISIBLE : View.GONE);
        binding.pullToRefreshLayout.setEnabled(true);
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    /**
     * Informational dialog whose OK just closes it. It is shown for a READY_TO_GO tap while not
     * every order is ready, and on the matching bus event.
     */
    private void showFirstPutAllOrdersReadyToGoDialog() {
        if (isAlive()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.DELIVERY_MISSING_ALERT_TITLE))
                    .message(getString(R.string.DELIVERY_MISSING_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shown when a different order is active. OK still fetches the tapped order's details, while
     * cancel only dismisses.
     */
    private void showAnotherActiveOrderDialog(OrderResponse order) {
        if (isAlive()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.ANOTHER_ACTIVE_ORDER_ALERT_TITLE))
                    .message(getString(R.string.ANOTHER_ACTIVE_ORDER_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .positiveColor(ActivityCompat.getColor(this, R.color.accentColor))
                    .positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            poolDeliveriesPresenter.getOrderDetails(order);
                        }
                    })
                    .negativeText(getString(R.string.CANCEL))
                    .negativeColor(ActivityCompat.getColor(this, R.color.primaryColor))
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same flow as the other-active-order dialog, but used when the active order is READY_TO_GO.
     */
    private void showIncorrectOrderDialog(OrderResponse order) {
        if (isAlive()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.FOLLOW_DELIVERY_ORDER_ALERT_TITLE))
                    .message(getString(R.string.FOLLOW_DELIVERY_ORDER_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .positiveColor(ActivityCompat.getColor(this, R.color.accentColor))
                    .positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            poolDeliveriesPresenter.getOrderDetails(order);
                        }
                    })
                    .negativeText(getString(R.string.CANCEL))
                    .negativeColor(ActivityCompat.getColor(this, R.color.primaryColor))
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shown from notSoFast; OK only closes it.
     */
    private void showNotSoFastGoDialog() {
        if (isAlive()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.NOT_THAT_FAST_ALERT_TITLE))
                    .message(getString(R.string.NOT_THAT_FAST_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .positiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through refreshDeliveryOrders, not getDeliveries.
        poolDeliveriesPresenter.refreshDeliveryOrders(poolKey);
    }

    @Override
    public void onDeliveriesStarted() {
        hideUI();
    }

    @Override
    public void onDeliveriesSuccess(OrderStoreBranchResponse storeBranch, ArrayList<OrderResponse> deliveries) {
        // The loading state ends on every result, even an empty one that then finishes the screen.
        showUI();

        if (Utils.checkListNotEmpty(deliveries)) {
            orders = deliveries;
            calculateAndSetBadgeCount();
            binding.buttonGoToBranch.setVisibility( poolDeliveriesPresenter.shouldShowGoToBranchButton() ? View.VISIBLE : View.GONE );

            // A fresh builder is required before any point is included.
            builder = new LatLngBounds.Builder();

            // Clearing first stops repeated loads from stacking old markers.
            if (googleMap != null)
                googleMap.clear();

            if (storeBranch != null) {
                // Uses getImage if non-empty, else getImageUrl if non-empty, else an empty string.
                String storeImage = Utils.checkStringNotNullOrEmpty(storeBranch.getImage()) ? storeBranch.getImage() :
                        Utils.checkStringNotNullOrEmpty(storeBranch.getImageUrl()) ? storeBranch.getImageUrl() : "";
                fillBranchDetails(storeImage, storeBranch.getBranchName(), storeBranch.getAddress(), storeBranch.getLatitude(), storeBranch.getLongitude());
            }

            updateClientMap();

            // build() needs at least one point, added by the branch and client updates above.
            LatLngBounds bounds = builder.build();

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // The height is 280dp converted to pixels, while the width is the full
            // screen width in pixels.
            int height = Utils.dpToPx(280);

            // If moving with 20 px padding throws IllegalStateException, the move is retried once
            // with 10 px padding. A second failure is not caught.
            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 20));
            } catch (IllegalStateException e) {
                e.printStackTrace();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 10));
            }

            // The list is rebuilt last, after the map has been updated.
            populateList();
        } else {
            // An empty result closes the screen.
            finish();
        }
    }

    @Override
    public void onDeliveriesFailed(UserError error) {
        // Progress is hidden first. A null parsed message falls back to the generic networking
        // title.
        binding.progressBar.setVisibility(View.GONE);

        String errorMessage = error.getMessage(new CustomMessageParser(this));
        showPlaceholder(errorMessage == null ? getString(R.string.NETWORKING_ERROR_TITLE) : errorMessage,
                getString(R.string.NETWORKING_ERROR_MESSAGE));
    }

    @Override
    public void onDeliveryStarted() {
        // Content stays hidden while the details of a tapped order load; showUI follows when
        // navigation runs.
        hideUI();
    }

    @Override
    public void onDeliverySuccess(OrderResponse order) {
        // Navigation uses the order's own delivery index as the list position.
        onDeliveryClicked(order, order.getDeliveryIndex());
    }

    @Override
    public void notSoFast() {
        // The dialog is shown, then showUI restores the content that was hidden while loading.
        showNotSoFastGoDialog();
        showUI();
    }

    @Override
    public void onOrderClicked(View view, int orderPosition, OrderResponse order) {
        // The check compares object references. When a different order is active, a dialog is
        // shown whose OK continues anyway: the incorrect-order dialog if the active order is
        // READY_TO_GO, otherwise the other-active-order dialog. Otherwise the details are fetched
        // directly.
        if (poolDeliveriesPresenter.getActiveOrder() != null && poolDeliveriesPresenter.getActiveOrder() != order) {
            if (poolDeliveriesPresenter.getActiveOrder().getDeliveryStatus() == OrderStatuses.DELIVERY_READY_TO_GO) {
                showIncorrectOrderDialog(order);
            } else {
                showAnotherActiveOrderDialog(order);
            }
            showUI();
        } else {
            poolDeliveriesPresenter.getOrderDetails(order);
        }
    }

    @Override
    public void onOrdersClicked(View view, int orderPosition, OrderTypes orderType, ArrayList<OrderResponse> orders) {
        // Not needed here
    }

    private void openPoolChat() {
        // Opens the chat room for the whole pool key rather than for a single order.
        startChatRoomForDeliveryPool(poolKey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shouldBeHaveActionOptions = super.onCreateOptionsMenu(menu);
        // Only for menu_order_summary: the item's action view opens the pool chat on tap, and its
        // badge text view is passed to setTextBadgeIcon. The base result is returned unchanged.
        if (getMenuResource() != null && getMenuResource() == R.menu.menu_order_summary) {
            View view = menu.findItem(R.id.menu_order_summary).getActionView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoolChat();
                }
            });
            TextView textBadgeQuantity = view.findViewById(R.id.text_badge_quantity);
            setTextBadgeIcon(textBadgeQuantity);
        }
        return shouldBeHaveActionOptions;
    }

    /**
     * Catches any Throwable, including errors, and reports it to Crashlytics. The map then stays
     * uncreated, but getMapAsync is still called later.
     */
    protected void safeOnCreateForMap(MapView mapView, final Bundle savedInstanceState) {
        try {
            mapView.onCreate(savedInstanceState);
        } catch (Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button follows the same path as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity and removes its task, rather than returning to a previous
        // screen.
        finishAndRemoveTask();
    }

}
