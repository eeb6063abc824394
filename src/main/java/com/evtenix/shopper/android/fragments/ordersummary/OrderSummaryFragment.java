/*
 * Shows the summary screen for one order: the cards for instructions, contacts, addresses,
 * promised delivery, products, order information, issue categories and options, and lets the user
 * act on that order. newInstance packs the arguments, onCreate reads them back, and onCreateView
 * builds an OrderSummaryContract presenter, attaches it and wires the tap listeners. onViewCreated
 * asks the presenter to configure the view, and the presenter answers through the show, hide, open
 * and navigate methods implemented here. Order events arrive on an Otto bus listener, registered
 * in onResume and unregistered in onPause, and they trigger badge refreshes. The reject-order and
 * switch flows share one progress dialog, which their success and error callbacks close.
 */
package com.evtenix.shopper.android.fragments.ordersummary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.chat.ui.util.TextDrawable;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.FragmentOrderSummaryBinding;
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent;
import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse;
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.events.NewChatMessageEvent;
import com.evtenix.shopper.android.fragments.BaseFragment;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.interfaces.IOrderSummary;
import com.evtenix.shopper.android.measures.util.DistanceUnit;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.calls.CallsHistoryActivity;
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter;
import com.evtenix.shopper.android.ui.orders.delivery.ProductsByStatusActivity;
import com.evtenix.shopper.android.ui.orders.issuecategory.adapter.CategoryAdapter;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity;
import com.evtenix.shopper.android.ui.orders.summary.InstructionsActivity;
import com.evtenix.shopper.android.ui.sampling.view.SamplingsActivity;
import com.evtenix.shopper.android.ui.views.PresentErrorView;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.DateFormatter;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.ExtKt;
import com.evtenix.shopper.android.utils.MutiplierExtKt;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;
import com.evtenix.shopper.android.utils.ui.ViewUtilsKt;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.commons.ScreenSource;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class OrderSummaryFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, OrderSummaryContract.View, PresentErrorView {

    /**
     * Argument key for the order type, stored as the enum's name() so onCreate can restore it with
     * OrderTypes.valueOf.
     */
    public static final String ORDER_TYPE = "order_type";

    private String orderId;
    /**
     * Keeps its true default only when the fragment has no arguments; otherwise onCreate
     * overwrites it, and a missing key yields false because Bundle.getBoolean defaults to false.
     */
    private Boolean customerCallEnabled = true;
    /**
     * Sent as "SCREEN_SOURCE" in every contact bundle built by buildGenericBundleForOrderContact;
     * DEFAULT stays only when there are no arguments.
     */
    private ScreenSource screenSource = ScreenSource.DEFAULT;

    /**
     * Null outside the span from onCreateView to onDestroyView, so every method that touches a
     * view must run inside that span.
     */
    private FragmentOrderSummaryBinding binding;

    /**
     * Shared by the reject-order and switch flows; whichever flow runs last sets the message
     * shown.
     */
    private ProgressDialog progressDialog;
    /**
     * The host activity, cast in onAttach, which receives load failures, the banner consideration
     * and the order UUID.
     */
    private IOrderSummary orderSummaryListener;

    protected Object busOrderEventListener;
    OrderTypes orderType;

    /**
     * Created anew on each onCreateView, so any state the presenter keeps lasts only as long as
     * one view.
     */
    private OrderSummaryContract.Presenter presenter;

    /**
     * The keys written here must match the ones onCreate reads; orderType and screenSource must be
     * non-null because name() is called on both.
     */
    public static OrderSummaryFragment newInstance(String orderId,
                                                   OrderTypes orderType,
                                                   boolean hasCustomerCall,
                                                   ScreenSource screenSource) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString(ORDER_TYPE, orderType.name());
        bundle.putBoolean("customer_call_available", hasCustomerCall);
        bundle.putString("screen_source", screenSource.name());
        OrderSummaryFragment fragment = new OrderSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the extras shared by all three contact screens. IS_PICKING is true only for
     * OrderTypes.PICKING, orderStatuses must be non-null for name(), and CALL_CONSIDERATION is
     * added only when a consideration exists. The callers then put their own "order_id", which
     * replaces the one written here.
     */
    private Bundle buildGenericBundleForOrderContact(String orderId,
                                                     String orderUUIID,
                                                     OrderTypes orderType,
                                                     OrderStatuses orderStatuses,
                                                     ConsiderationResponse considerationResponse) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PICKING", orderType == OrderTypes.PICKING);
        bundle.putString("order_id", orderId);
        bundle.putString("ORDER_UUID", orderUUIID);
        bundle.putString("SCREEN_SOURCE", screenSource.name());
        bundle.putString("PICKING_STATUS", orderStatuses.name());
        if (considerationResponse != null) {
            bundle.putParcelable("CALL_CONSIDERATION", Parcels.wrap(considerationResponse));
        }
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderId stays null and the enum fields keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString("order_id");
            // Enum.valueOf throws when the stored name is null or does not match a constant, so
            // the arguments must come from newInstance.
            orderType = OrderTypes.valueOf(args.getString(ORDER_TYPE));
            customerCallEnabled = args.getBoolean("customer_call_available");

            this.screenSource = ScreenSource.valueOf(args.getString("screen_source"));
        }
    }

    private void initializeBusOrderListener() {
        // Otto finds the handlers through their @Subscribe annotations on this object's class, so
        // the object itself is what gets registered.
        busOrderEventListener = new Object() {
            @Subscribe
            public void onReceiveInstructionEvent(InstructionMessageEvent instructionMessage) {
                // Two checks must pass: the event reported stored instructions, and the order,
                // looked up by UUID with its current status, still has new instructions. Only then
                // are the badges refreshed.
                if (instructionMessage.getNewInstructionsStored() > 0) {
                    OrderStatuses orderStatus = OrderRepository.getInstance().getOrderStatus(instructionMessage.getOrderUUID());
                    if (OrderInstruction.existsNewInstructions(instructionMessage.getOrderUUID(), orderStatus) > 0) {
                        presenter.refreshBadges();
                    }
                }
            }

            @Subscribe
            public void onNewChatMessageEvent(NewChatMessageEvent customerChatMessageEvent) {
                // Passes only the chat room id; the presenter decides which chat badge is
                // affected.
                presenter.onCustomerChatMessageEvent(customerChatMessageEvent.getRoomId());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentOrderSummaryBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        // The preference is read with 1L as the default and turned into a string; for example, a
        // stored 42 becomes "42".
        String shopperId = String.valueOf(Utils.getPreferenceValue(requireContext(), "shopper_id", 1L));

        presenter = OrderSummaryContract.Presenter.Companion.createOrderSummaryPresenter(shopperId, orderId, orderType);
        // Each view gets its own presenter, attached here and detached in onDestroyView, so no
        // presenter callback arrives after the binding is set to null.
        presenter.attachView(this);

        // Runs each time the view is created, including when the fragment comes back from the back
        // stack.
        presenter.trackOpenInformationTabEvent();

        // These steps need the binding and the presenter created above, and the bus listener must
        // exist before onResume registers it.
        setupListeners();
        setupProgressDialog();
        initializeBusOrderListener();

        return rootView;
    }

    private void setupProgressDialog() {
        // Built with the current activity, which is attached by the time onCreateView runs.
        progressDialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        // Not cancelable, so the dialog stays until a success or error callback calls
        // dismissProgressDialog.
        progressDialog.setCancelable(false);
    }

    private void showProgressDialog(String text) {
        // Rebuilt here in case it was never set up; otherwise the same dialog is reused and gets
        // the new message.
        if (progressDialog == null) {
            setupProgressDialog();
        }

        progressDialog.setMessage(text);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // dismiss can throw these exceptions when the dialog's window is already gone; they are
        // printed and swallowed so the calling callback can finish.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        // A pull-to-refresh asks the presenter to reload, and showViewAfterRefresh later stops the
        // spinner.
        binding.swipeRefreshOrderSummary.setOnRefreshListener(() -> presenter.refreshOrderSummary());

        // Each tap target is registered through setSafeOnClickListener with 1000 as its interval
        // argument; the lambdas return null because that listener type expects a return value.
        ViewExtKt.setSafeOnClickListener(binding.layoutInstructions, 1000, view -> {
            presenter.tapOnInstructions();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutSomContact, 1000, view -> {
            presenter.onTapSomContact();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutShopperContact, 1000, view -> {
            presenter.onTapShopperContact();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutClientContact, 1000, view -> {
            // The flag read from the arguments is passed at tap time, and the presenter uses it to
            // build the customer contact screen.
            presenter.onTapCustomerContact(this.customerCallEnabled);
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutBranchAddress, 1000, view -> {
            presenter.tapOnBranchAddress();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutClientAddress, 1000, view -> {
            presenter.tapOnClientAddress();
            return null;
        });

        // Rejecting goes through the reason dialog first; the presenter is called only once text
        // is entered.
        ViewExtKt.setSafeOnClickListener(binding.layoutRejectOrder, 1000, view -> {
            showRejectOrderDialog();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutFoundProducts, 1000, view -> {
            presenter.onTapFoundProduct();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutPartiallyProducts, 1000, view -> {
            presenter.onTapPartialyFoundProduct();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutRefundedProducts, 1000, view -> {
            presenter.onTapRefoundedProduct();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutReplacedProducts, 1000, view -> {
            presenter.onTapReplacedProduct();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.layoutSamplings, 1000, view -> {
            presenter.onTapSamplings();
            return null;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configuration happens here rather than in onCreateView, so the presenter's callbacks
        // find the root view already in place.
        setupViews();
    }

    public void setupViews() {
        // Also called after a pull-to-refresh, so the presenter reconfigures the whole view with
        // the reloaded data.
        presenter.configureView();
    }

    public void refreshBadges() {
        // Public so the host can request a badge update; it also runs on every onResume.
        presenter.refreshBadges();
    }

    @Override
    public void navigateToProductStatus(String orderId, ProductStatuses status) {
        // The status enum goes in as a Serializable extra.
        startActivity(new Intent(getActivity(), ProductsByStatusActivity.class)
                .putExtra("product_status", status)
                .putExtra("order_id", orderId));
    }

    @Override
    public void navigateToSamplings(String orderId) {
        // Samplings open with readOnly set to true every time.
        startActivity(new Intent(getActivity(), SamplingsActivity.class)
                .putExtra("readOnly", true)
                .putExtra("order_id", orderId));
    }

    private void showRejectOrderDialog() {
        // A single-line text dialog; only its positive input callback leads to a reject request.
        new DialogUtils.Builder(getActivity())
                .title(getString(R.string.REJECT_ORDER_ALERT_TITLE))
                .hint(getString(R.string.INSERT_A_REJECT_REASON_PLACEHOLDER))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputListener(new DialogUtils.InputCallback() {
                    @Override
                    public void onInput(AlertDialog dialog, CharSequence input) {
                        rejectOrder(input.toString());
                    }
                })
                .negativeColor(ActivityCompat.getColor(getActivity(), R.color.dialog_negative_option))
                .positiveColor(ActivityCompat.getColor(getActivity(), R.color.primaryColor))
                .positiveText(getString(R.string.REJECT_ORDER_OPTION_OK))
                .negativeText(getString(android.R.string.cancel)).show();
    }

    private void rejectOrder(String reason) {
        // The dialog is shown before the request, so rejectOrderSucceeded or rejectOrderError can
        // close it.
        showProgressDialog(getString(R.string.REJECTING_ORDER_MESSAGE));
        presenter.rejectOrderRequest(reason);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean enable) {
        // Fires only after setupAndShowSwitchDisconnectMe attaches this listener, so setting the
        // switch's initial state sends no request.
        changeRejectNextOrdersOption(enable);
    }

    private void changeRejectNextOrdersOption(boolean rejectNextOrders) {

        String message = getString(R.string.DEACTIVATE_TAG_LAST_ORDER_MESSAGE);
        // The message follows the new switch state: true shows the activate message and false the
        // deactivate one.
        if (rejectNextOrders) {
            message = getString(R.string.ACTIVATE_TAG_LAST_ORDER_MESSAGE);
        }
        showProgressDialog(message);

        presenter.changeRejectNextOrdersOption(rejectNextOrders);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement IOrderSummary; otherwise the ClassCastException is rethrown
            // with the context's name in its message.
            orderSummaryListener = (IOrderSummary) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IOrderSummary");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the binding is cleared, keeping to the rule stated in
        // onCreateView.
        presenter.detachView();

        binding = null;
    }

    @Override
    public void showPickingTemplateView(boolean isProductListAvailable) {
        // Hides the loading spinner, then shows the picking cards; the products card appears only
        // when a product list is available.
        binding.progressBarOrderSummary.setVisibility(View.GONE);

        if (isProductListAvailable) {
            binding.cardLayoutOrderProducts.setVisibility(View.VISIBLE);
        } else {
            binding.cardLayoutOrderProducts.setVisibility(View.GONE);
        }
        binding.cardLayoutInstructions.setVisibility(View.VISIBLE);
        binding.cardLayoutContacts.setVisibility(View.VISIBLE);
        binding.cardLayoutPromiseDelivery.setVisibility(View.VISIBLE);
        binding.cardLayoutBranchAddress.setVisibility(View.VISIBLE);
        binding.cardLayoutOrderDetails.setVisibility(View.VISIBLE);
        binding.cardOrderOptions.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeliveryTemplateView() {
        // Unlike the picking template, this shows the client address row and always shows the
        // products card.
        binding.progressBarOrderSummary.setVisibility(View.GONE);
        binding.cardLayoutInstructions.setVisibility(View.VISIBLE);
        binding.cardLayoutContacts.setVisibility(View.VISIBLE);
        binding.cardLayoutPromiseDelivery.setVisibility(View.VISIBLE);
        binding.cardLayoutBranchAddress.setVisibility(View.VISIBLE);
        binding.layoutClientAddress.setVisibility(View.VISIBLE);
        binding.cardLayoutOrderDetails.setVisibility(View.VISIBLE);
        binding.cardOrderOptions.setVisibility(View.VISIBLE);
        binding.cardLayoutOrderProducts.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChatTemplateView() {
        // Only the instructions and contacts cards are shown; the shopper and client rows and both
        // separators are hidden, and the SOM contact row is left untouched.
        binding.cardLayoutInstructions.setVisibility(View.VISIBLE);
        binding.cardLayoutContacts.setVisibility(View.VISIBLE);
        binding.progressBarOrderSummary.setVisibility(View.GONE);
        binding.viewSeparatorContactsOne.setVisibility(View.GONE);
        binding.viewSeparatorContactsTwo.setVisibility(View.GONE);
        binding.layoutShopperContact.setVisibility(View.GONE);
        binding.layoutClientContact.setVisibility(View.GONE);

        // All the order-specific cards are hidden in the chat template.
        binding.cardLayoutPromiseDelivery.setVisibility(View.GONE);
        binding.cardLayoutBranchAddress.setVisibility(View.GONE);
        binding.layoutClientAddress.setVisibility(View.GONE);
        binding.cardLayoutOrderDetails.setVisibility(View.GONE);
        binding.cardLayoutOrderProducts.setVisibility(View.GONE);
        binding.cardOrderOptions.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(int error) {
        // Passes the error id to the host instead of showing it in this fragment.
        orderSummaryListener.failedToLoadSummary(error);
    }

    @Override
    public void showClientNameAndPhoto(String fullName, String avatarUrl) {
        // The same name fills both the client and the customer rows.
        binding.textClientName.setText(fullName);
        binding.textCustomerName.setText(fullName);

        final int sizeInDp = 54;

        TextDrawable drawable;

        // A rounded text drawable is built from the name at 54 by 54 on a translucent background.
        drawable = ViewUtilsKt.createRoundedTextDrawable(requireActivity(),
                fullName, sizeInDp, sizeInDp, R.color.blackTransparentBackground);

        // When the text drawable exists, both avatars get it. Otherwise only imageClientAvatar
        // loads avatarUrl, cropped to 256 by 256, with the default avatar as placeholder and error
        // image.
        if (drawable != null) {
            Drawable icDrawable = drawable;

            binding.imageClientAvatar.setImageDrawable(icDrawable);
            binding.imageCustomerAvatar.setImageDrawable(icDrawable);
        } else {
            ImageLoader.with(getActivity())
                    .load(avatarUrl)
                    .resize(256, 256).centerCrop()
                    .error(R.drawable.avatar)
                    .placeholder(R.drawable.avatar)
                    .into(binding.imageClientAvatar);
        }
    }

    @Override
    public void showShopperContactCard(OrderContact shopper, boolean isPickingOrder) {
        binding.textShopperName.setText(shopper.getFullName());
        // The role label is the PICKER or DRIVER string with ": " appended; for example, a picking
        // order shows the PICKER string followed by ": ".
        if (isPickingOrder) {
            binding.textShopperRoleLabel.setText(getString(R.string.PICKER) + ": ");
        } else {
            binding.textShopperRoleLabel.setText(getString(R.string.DRIVER) + ": ");
        }

        ImageLoader.with(getActivity()).
                load(shopper.getAvatarUrl()).
                resize(256, 256).
                centerCrop().
                error(R.drawable.avatar).
                placeholder(R.drawable.avatar).
                into(binding.imageShopperAvatar);

        // Showing the row also restores the separator that hideShopperContactCard and the chat
        // template hide.
        binding.viewSeparatorContactsOne.setVisibility(View.VISIBLE);
        binding.layoutShopperContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShopperContactCard() {
        binding.viewSeparatorContactsOne.setVisibility(View.GONE);
        binding.layoutShopperContact.setVisibility(View.GONE);
    }

    @Override
    public void setupAndShowSwitchDisconnectMe() {
        // Reads "can_autoassign_orders" with false as the default, the same key
        // tagLastOrderSucceeded writes.
        boolean isMarkedToDisconnect =
                (Boolean) Utils.getPreferenceValue(getActivity(), "can_autoassign_orders", false);

        // The state is set before the listener is attached, so this setChecked does not call
        // onCheckedChanged.
        binding.switchDisconnectMe.setChecked(isMarkedToDisconnect);
        binding.switchDisconnectMe.setOnCheckedChangeListener(this);
    }

    @Override
    public void setupAndShowDisclaimerDisconnectMe() {
        // Reads "last_order_disclaimer" with an empty default.
        String disclaimer = (String) Utils.getPreferenceValue(getContext(), "last_order_disclaimer", "");

        // A null or empty value leaves the text view unchanged.
        if (Utils.checkStringNotNullOrEmpty(disclaimer)) {
            binding.textDisclaimerDisconnectMe.setText(disclaimer);
        }
    }

    @Override
    public void setupProductsStatusQuantities(String replacedProductsQty, String refundedProductsQty,
                                              String partiallyProductsQty, String foundProductsQty) {
        // The counts arrive already formatted as strings and are shown as given.
        binding.replacedProductsNumber.setText(replacedProductsQty);
        binding.refundedProductsNumber.setText(refundedProductsQty);
        binding.partiallyProductsNumber.setText(partiallyProductsQty);
        binding.foundProductsNumber.setText(foundProductsQty);
    }

    @Override
    public void showBannerConsideration(DefaultConsiderationResponse considerationResponse) {
        // The host shows the consideration banner.
        orderSummaryListener.setupBannerConsideration(considerationResponse);
    }

    @Override
    public void showPromisedDeliveryTime(Date promisedDate, AsapOrderInfo asapOrderInfo) {
        // The same default locale formats both the time and the date.
        Locale locale = Injection.getDefaultLocale();
        String promisedDeliveryTime = getPromisedDeliveryTime(promisedDate, locale, asapOrderInfo);

        binding.textPromiseDeliveryTime.setText(promisedDeliveryTime);

        // The date pattern comes from a string resource, so each translation can set its own
        // format.
        DateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.PROMISED_DATE_FORMAT),
                ExtKt.forceDefaultLocation(locale));
        binding.textPromiseDeliveryDate.setText(simpleDateFormat.format(promisedDate));
    }

    private String getPromisedDeliveryTime(Date promisedDate, Locale locale, AsapOrderInfo asapOrderInfo) {
        // The time is formatted on a 12-hour clock with an AM/PM marker; "hh" alone yields the
        // two-digit hour used to pick the plural form.
        String hourMinOfDayPattern = "hh:mm a";
        String hourOfDayPattern = "hh";

        String promisedDeliveryTime = DateFormatter.getStringCustomTime(promisedDate, hourMinOfDayPattern, locale);

        // Only ASAP orders get the "today before" wording; other orders show the bare time.
        if (asapOrderInfo != null && asapOrderInfo.getEnabled()) {

            String hourOfDay = DateFormatter.getStringCustomTime(promisedDate, hourOfDayPattern, locale);
            // The hour is 1 to 12, and only exactly 1 takes the singular. For example, 1:30 PM
            // gives "01", which parses to 1 and selects TODAY_BEFORE, while 3:00 PM gives "03",
            // which parses to 3 and selects TODAY_BEFORE_PLURALIZE.
            boolean isMultipleHour = Integer.parseInt(hourOfDay) > 1;

            if (isMultipleHour) {
                promisedDeliveryTime = getString(R.string.TODAY_BEFORE_PLURALIZE, promisedDeliveryTime);
            } else {
                promisedDeliveryTime = getString(R.string.TODAY_BEFORE, promisedDeliveryTime);
            }
        }

        return promisedDeliveryTime;
    }

    @Override
    public void hidePromisedDeliveryTimeCard() {
        binding.cardLayoutPromiseDelivery.setVisibility(View.GONE);
    }

    @Override
    public void showClientAddress(String address) {
        binding.textClientAddress.setText(address);
        // Sets the text and makes the row visible together, so an earlier hideClientAddressCard is
        // undone.
        binding.layoutClientAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void makeCustomerAddressClickable(Boolean clickable) {
        // A null Boolean throws here on unboxing. When the value is false, nothing changes and the
        // listener from setupListeners stays in place; when true, a plain click listener is set on
        // the row.
        if (clickable) {
            binding.layoutClientAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.tapOnClientAddress();
                }
            });
        }
    }

    @Override
    public void hideClientAddressCard() {
        binding.layoutClientAddress.setVisibility(View.GONE);
    }

    @Override
    public void showRejectOrderCard() {
        binding.cardRejectOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRejectOrderCard() {
        binding.cardRejectOrder.setVisibility(View.GONE);
    }

    @Override
    public void showOrderUUID(String orderUUID) {
        orderSummaryListener.setupOrderUUID(orderUUID);
    }

    @Override
    public void showSomNameAndImage(String name, String businessLogo) {
        // Falls back to the SOM string when the name is null or empty.
        if (com.evtenix.shopper.commons.Utils.checkStringNotNullOrEmpty(name)) {
            binding.textSomName.setText(name);
        } else {
            binding.textSomName.setText(getString(R.string.SOM));
        }

        // The logo is loaded at 256 by 256, centre-cropped, with the default avatar as placeholder
        // and error image.
        ImageLoader.with(getActivity())
                .load(businessLogo)
                .resize(256, 256).centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.imageSomAvatar);
    }

    @Override
    public void showStoreTitleAndBranchAddress(String title, String branchAddress) {
        binding.textTitleStoreAndBranch.setText(title);
        binding.textBranchAddress.setText(branchAddress);
    }

    @Override
    public void showDisclaimerRejectOrder(String disclaimer) {
        binding.textDisclaimerRejectOrder.setText(disclaimer);
    }

    @Override
    public void showOrderProductsQuantityAndTotal(int quantityAvailableProducts,
                                                  int orderUnitsNumber, double orderTotal, String orderCurrency) {

        // Only a count of exactly 1 uses the singular string, so 0 gets the plural form.
        String quantityText = quantityAvailableProducts == 1 ? getString(R.string.SHOPPING_ITEMS,
                String.valueOf(quantityAvailableProducts)) : getString(R.string.SHOPPING_ITEMS_PLURALIZE,
                String.valueOf(quantityAvailableProducts));

        String quantityUnitsText = orderUnitsNumber == 1 ? getString(R.string.SHOPPING_UNITS,
                String.valueOf(orderUnitsNumber)) : getString(R.string.SHOPPING_UNITS_PLURALIZE,
                String.valueOf(orderUnitsNumber));

        // For example, 3 products and 7 units give the plural items text, then " (", the plural
        // units text and ")".
        binding.textOrderProductsQuantity.setText(quantityText + " (" + quantityUnitsText + ")");

        // Without a currency, the total shows "--" instead of being formatted.
        if (orderCurrency != null) {
            String total = CurrencyUtilsKt.formatCurrency(new AmountResponse(orderTotal, orderCurrency),
                    Injection.getDefaultLocale());
            binding.textOrderTotal.setText(total);
        } else {
            binding.textOrderTotal.setText("--");
        }
    }

    @Override
    public void showMultiplier(String multiplier) {
        // Built with an empty prefix, so the spannable carries only the multiplier.
        SpannableStringBuilder spannable = MutiplierExtKt.applySpannable("", multiplier);
        binding.textOrderMultiplier.setText(spannable);
        binding.layoutOrderMultiplier.setVisibility(View.VISIBLE);
    }

    @Override
    public void openCustomerContactView(ContactModel contactModel, String orderId, String branchId) {
        // Starts from the common contact bundle, then adds the customer-only flags: call
        // availability, whether the picker can call the client and whether shopping has started.
        Bundle bundle = buildGenericBundleForOrderContact(contactModel.getOrderId(),
                contactModel.getOrderUuid(), contactModel.getOrderType(), contactModel.getPickingStatus(), contactModel.getCallConsiderations());
        bundle.putBoolean("customer_call_available", contactModel.getCustomerCallEnabled());
        bundle.putParcelable("ORDER_CONTACT", Parcels.wrap(contactModel.getOrderContact()));
        bundle.putBoolean("CAN_PICKER_CALL_CLIENT", contactModel.getCanPickerCallClient());
        bundle.putBoolean("HAS_ALREADY_START_SHOPPING", contactModel.getHasAlreadyStartShopping());
        // chat_config is put as a Parcelable directly, while the contact is wrapped with Parcels.
        bundle.putParcelable("chat_config", contactModel.getChatConfig());

        // Replaces the "order_id" written by buildGenericBundleForOrderContact, so the id passed
        // in is the one the contact screen gets.
        bundle.putString("order_id", orderId);
        bundle.putString("branch_id", branchId);

        openOrderContactView(bundle);
    }

    @Override
    public void openSomContactView(ContactModel contactModel, String orderId, String branchId) {
        // The SOM bundle carries the contact and chat config but none of the customer flags.
        Bundle bundle = buildGenericBundleForOrderContact(contactModel.getOrderId(),
                contactModel.getOrderUuid(), contactModel.getOrderType(), contactModel.getPickingStatus(), contactModel.getCallConsiderations());
        bundle.putParcelable("ORDER_CONTACT", Parcels.wrap(contactModel.getOrderContact()));
        bundle.putParcelable("chat_config", contactModel.getChatConfig());

        bundle.putString("order_id", orderId);
        bundle.putString("branch_id", branchId);

        openOrderContactView(bundle);
    }

    @Override
    public void openShopperContactView(ContactModel contactModel, String orderId, String branchId) {
        // The shopper bundle carries only the contact on top of the common extras, with no chat
        // config.
        Bundle bundle = buildGenericBundleForOrderContact(contactModel.getOrderId(),
                contactModel.getOrderUuid(), contactModel.getOrderType(), contactModel.getPickingStatus(), contactModel.getCallConsiderations());
        bundle.putParcelable("ORDER_CONTACT", Parcels.wrap(contactModel.getOrderContact()));

        bundle.putString("order_id", orderId);
        bundle.putString("branch_id", branchId);

        openOrderContactView(bundle);
    }

    @Override
    public void rejectOrderSucceeded() {
        // Returns early when isFragmentAlive reports false, before any view or activity is
        // touched.
        if (!isFragmentAlive()) {
            return;
        }

        dismissProgressDialog();

        // RESULT_OK goes to whoever started the host, and the host activity is finished.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void rejectOrderError() {
        // On failure, only the progress dialog is closed; the reject card and the screen stay as
        // they were.
        if (!isFragmentAlive()) {
            return;
        }

        dismissProgressDialog();
    }

    @Override
    public void tagLastOrderSucceeded(boolean canAutoassignOrders) {
        if (!isFragmentAlive()) {
            return;
        }

        // Stores the value the presenter returned, which setupAndShowSwitchDisconnectMe reads the
        // next time.
        Utils.storeValueInPreferences(requireActivity(), "can_autoassign_orders",
                canAutoassignOrders);

        dismissProgressDialog();
    }

    @Override
    public void tagLastOrderError(boolean isMarkedToDisconnect) {
        if (!isFragmentAlive()) {
            return;
        }

        // The listener is detached while the switch is reverted, so the revert does not call
        // onCheckedChanged and send a new request. For example, a failed attempt to turn it on
        // with true sets it back to false.
        binding.switchDisconnectMe.setOnCheckedChangeListener(null);
        binding.switchDisconnectMe.setChecked(!isMarkedToDisconnect);
        binding.switchDisconnectMe.setOnCheckedChangeListener(this);

        dismissProgressDialog();
    }

    @Override
    public void showInstructionsBadge(String instructionsBadgeNumber) {
        // A badge shows the given text; the matching hide method only sets it to GONE and leaves
        // the old text.
        binding.instructionsBadge.setText(instructionsBadgeNumber);
        binding.instructionsBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShopperChatBadge(String chatBadgeNumber) {
        binding.textShopperChatCounter.setText(chatBadgeNumber);
        binding.textShopperChatCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSomChatBadge(String chatBadgeNumber) {
        binding.textSomChatCounter.setText(chatBadgeNumber);
        binding.textSomChatCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCustomerChatBadge(String chatBadgeNumber) {
        binding.textCustomerChatCounter.setText(chatBadgeNumber);
        binding.textCustomerChatCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCustomerChatBadge() {
        binding.textCustomerChatCounter.setVisibility(View.GONE);
    }

    @Override
    public void hideInstructionsBadge() {
        binding.instructionsBadge.setVisibility(View.GONE);
    }

    @Override
    public void hideShopperChatBadge() {
        binding.textShopperChatCounter.setVisibility(View.GONE);
    }

    @Override
    public void hideSomChatBadge() {
        binding.textSomChatCounter.setVisibility(View.GONE);
    }

    @Override
    public void showMap(Double latitude, Double longitude, String streetLocation) {
        // The location URI is built from the coordinates and the street text.
        Uri gmmIntentUri = Utils.googleLocationSearch(latitude, longitude, streetLocation);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Starts the map only when some installed app can handle ACTION_VIEW for this URI, so
        // startActivity never receives an intent that nothing resolves; otherwise the tap does
        // nothing.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @Override
    public void showViewAfterRefresh() {
        // Stops the refresh spinner, then reruns the whole configuration.
        binding.swipeRefreshOrderSummary.setRefreshing(false);
        setupViews();
    }

    @Override
    public void openOrderContactView(Bundle bundle) {
        // All three contact paths end here and open the calls history screen with their bundle.
        startActivity(CallsHistoryActivity.createIntent(requireActivity(), bundle));
    }

    @Override
    public void showInstructionsView(Bundle bundle) {
        // "order_id" is put after the bundle's extras, so this fragment's orderId replaces any
        // "order_id" the bundle carries.
        startActivity(new Intent(getActivity(), InstructionsActivity.class)
                .putExtras(bundle)
                .putExtra("order_id", orderId));
    }

    @Override
    public void showReadOnlySamplingOption() {
        // The samplings card is only made visible here; navigateToSamplings always opens it
        // read-only.
        binding.cardLayoutSamplings.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSamplingOption() {
        binding.cardLayoutSamplings.setVisibility(View.GONE);
    }

    @Override
    public void showCategoryElements(List<? extends CategoryElementModel> categoryList) {
        // A null or empty list hides the issues card and returns before any adapter is built.
        if (categoryList == null || categoryList.size() <= 0) {
            binding.cardLayoutOrderIssues.setVisibility(View.GONE);
            return;
        }

        CategoryAdapter adapter = new CategoryAdapter(getContext(),
                new IssueCategoryActivity.OnClickCategoryListener() {
                    @Override
                    public void onCategoryClick(CategoryModel categoryModel) {
                        // The help-center event is tracked before the category screen opens.
                        presenter.trackOpenHelpCenterEvent(categoryModel.getCategoryId());
                        Intent intent = new Intent(getContext(), IssueCategoryActivity.class);
                        intent.putExtra("selected_order_id", orderId);
                        intent.putExtra("issue_category_id", Parcels.wrap(categoryModel));
                        // The order id and the wrapped category go to the issue screen, which is
                        // started with request code 565.
                        startActivityForResult(intent, 565);
                    }
                });

        // A new adapter is built on each call, so a refresh replaces the list instead of appending
        // to it.
        adapter.setObjectList(categoryList);
        binding.recyclerViewOrderIssues.setAdapter(adapter);
        binding.recyclerViewOrderIssues.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewOrderIssues.setVisibility(View.VISIBLE);

        binding.cardLayoutOrderIssues.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(UserError error) {
        // A new error presenter is created for each error and shown on the current activity.
        new GenericUserErrorPresenter().present(getActivity(), error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume and refreshes the badges at once, so changes that happened
        // while paused are shown.
        BusStation.getBus().register(busOrderEventListener);
        refreshBadges();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so no bus event reaches this fragment while it is
        // paused.
        BusStation.getBus().unregister(busOrderEventListener);
        super.onPause();
    }

    @Override
    public void showLoyalty(LoyaltyResponse loyalty) {
        // With a null loyalty, nothing is set and the loyalty row keeps its current visibility.
        if (loyalty != null) {
            binding.textCustomerLoyaltyNumber.setText(loyalty.getId());

            // The icon is chosen by the iconset and scaled to fit inside the image view.
            Picasso.get()
                    .load(loyalty.getIconset().getCorrectDensityIcon())
                    .fit()
                    .centerInside()
                    .into(binding.imageClientLoyaltyAvatar);

            binding.layoutClientLoyalty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayOrderInformation(final StoreInformationModel storeInfo, final OrderInformationModel orderInfo) {
        // Shows the card first, then fills the store header and the disclaimer.
        binding.cvOrderInformation.setVisibility(View.VISIBLE);

        ImageLoader.with(getActivity())
                .load(storeInfo.getStoreLogoUrl())
                .error(R.drawable.image_broken_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .into(binding.ivOrderInformationStoreLogo);

        binding.tvOrderInformationBranchAddress.setText(storeInfo.getStoreAddress());
        binding.tvOrderInformationBranchStoreName.setText(storeInfo.getStoreName());
        binding.tvOrderInformationDisclaimer.setText(orderInfo.getDisclaimer());

        final LinearLayout infoViewContainer = binding.clOrderInfomation;
        // Cleared before the rows are rebuilt, so repeated calls do not stack duplicate rows.
        infoViewContainer.removeAllViews();

        for (OrderInformationItemModel item : orderInfo.getItems()) {
            // Each row is inflated with the container as parent but not attached; it is added only
            // when its item type matches one of the four branches.
            final View v = getLayoutInflater().inflate(R.layout.item_order_information, infoViewContainer, false);

            // Text items show their raw text, amount items a locale-formatted price, distance
            // items a locale-chosen unit, and duration items hours and minutes. A row for any
            // other type is inflated but never added.
            if (item instanceof OrderInformationTextItemModel) {
                TextView tvLabel = v.findViewById(R.id.tv_order_information_item_title);
                TextView tvText = v.findViewById(R.id.tv_order_information_item_value);
                OrderInformationTextItemModel itemModel = (OrderInformationTextItemModel) item;

                tvLabel.setText(itemModel.getLabel());
                tvText.setText(itemModel.getText());

                infoViewContainer.addView(v);
            } else if (item instanceof OrderInformationAmountItemModel) {
                TextView tvLabel = v.findViewById(R.id.tv_order_information_item_title);
                TextView tvText = v.findViewById(R.id.tv_order_information_item_value);
                OrderInformationAmountItemModel itemModel = (OrderInformationAmountItemModel) item;

                tvLabel.setText(itemModel.getLabel());
                tvText.setText(CurrencyUtilsKt.formatCurrency(itemModel.getPrice(), Injection.getDefaultLocale()));

                infoViewContainer.addView(v);
            } else if (item instanceof OrderInformationDistanceItemModel) {
                TextView tvLabel = v.findViewById(R.id.tv_order_information_item_title);
                TextView tvText = v.findViewById(R.id.tv_order_information_item_value);
                OrderInformationDistanceItemModel itemModel = (OrderInformationDistanceItemModel) item;

                tvLabel.setText(itemModel.getLabel());
                // The distance is given in meters and converted to the unit chosen for the default
                // locale.
                tvText.setText(
                        DistanceUnit.Companion
                                .getFrom(Injection.getDefaultLocale())
                                .convertFromMeters(itemModel.getDistance(), Injection.getDefaultLocale(), getResources(), true));

                infoViewContainer.addView(v);
            } else if (item instanceof OrderInformationDurationItemModel) {
                TextView tvLabel = v.findViewById(R.id.tv_order_information_item_title);
                TextView tvText = v.findViewById(R.id.tv_order_information_item_value);
                OrderInformationDurationItemModel itemModel = (OrderInformationDurationItemModel) item;

                tvLabel.setText(itemModel.getLabel());

                StringBuilder value = new StringBuilder();
                // Duration is given in seconds
                final long duration = itemModel.getDuration();

                // Whole hours and the remaining whole minutes are taken, and leftover seconds are
                // dropped. For example, 3725 seconds gives 1 hour and 125 / 60 = 2 minutes.
                long hour = duration / 3600L;
                long minutes = (duration % 3600L) / 60L;

                // The hours part appears only when nonzero, so 59 seconds shows "0m" and 3725
                // seconds shows "1h 2m".
                if (hour > 0) {
                    value.append(hour).append("h").append(" ");
                }

                value.append(minutes).append("m");
                tvText.setText(value.toString());

                infoViewContainer.addView(v);
            }
        }
    }

    @Override
    public void hideOrderInformation() {
        // Hides only the card; its rows stay until displayOrderInformation rebuilds them.
        binding.cvOrderInformation.setVisibility(View.GONE);
    }
}
