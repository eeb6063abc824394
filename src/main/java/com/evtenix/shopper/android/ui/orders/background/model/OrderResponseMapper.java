/*
 * Builds a RecentOrderModel from an OrderResponse. The order id, uuid, store branch details, SOM
 * and customer contacts, instructions, chat URL, picker and driver are shared by every order type.
 * The order type then decides which time window is used and which multiplier and extra fields are
 * set. All members are static and keep no state.
 */
package com.evtenix.shopper.android.ui.orders.background.model;

import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.entity.responses.ShopperInfo;
import com.evtenix.shopper.android.enums.InstructionType;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction;
import com.evtenix.shopper.android.ui.recentorders.RecentOrderModel;
import com.evtenix.shopper.android.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@Deprecated
public class OrderResponseMapper {

    /**
     * The store branch must be non-null for every order. PICKING orders also need an order
     * summary. Every other type needs an address with address components. The contacts and
     * instructions are optional and stay null when missing.
     */
    public static RecentOrderModel from(OrderResponse orderResponse) {
        RecentOrderModel model;
        final String uuid = orderResponse.getUuid();
        final String id = orderResponse.getId();
        final String storeBranchLogoUrl = orderResponse.getStoreBranch().getImage();
        final String storeBrandColor = orderResponse.getStoreBranch().getStoreBrandColor();
        final String storeBranchName = orderResponse.getStoreBranch().getBranchName();
        OrderContact orderSom = null;
        OrderContact orderCustomer = null;
        String chatUrl = orderResponse.getChatUrl();
        ShopperInfo picker = orderResponse.getPicker();
        ShopperInfo driver = orderResponse.getDriver();
        ArrayList<OrderInstruction> orderInstructions = null;

        if (orderResponse.getSomInfo() != null) {
            orderSom = OrderContact
                    .createSomOrderContact(
                            orderResponse.getSomInfo().getFullName(),
                            orderResponse.getSomInfo().getProfilePictureUrl()
                    );
        }

        if (orderResponse.getCustomer() != null) {
            orderCustomer = OrderContact
                    .createClientOrderContact(
                            "",
                            orderResponse.getCustomer().getFullName().replace('|', ' '),
                            orderResponse.getCustomer().getAvatar()
                    );
        }

        // Instructions stay null unless both the wrapper and its list exist; an empty list gives
        // an empty ArrayList.
        if (orderResponse.getInstructionsWrapper() != null &&
                orderResponse.getInstructionsWrapper().getOrderInstructionList() != null) {
            orderInstructions = generateOrderInstructions(orderResponse);
        }

        // PICKING orders use the picking window and set the picking multiplier and the total item
        // count; every other type uses the delivery window and sets the delivery multiplier and
        // the locality.
        if (orderResponse.getType() == OrderTypes.PICKING) {
            String timeInterval = null;
            if (orderResponse.getStartPickingTime() != null && orderResponse.getEndPickingTime() != null) {
                // The interval is built only when both ends are present; otherwise null is passed
                // to the builder.
                timeInterval = generateOrderIntervalFormatted(orderResponse.getStartPickingTime(), orderResponse.getEndPickingTime());
            }
            model = RecentOrderModel.buildRecentOrderModel(
                    id, uuid, timeInterval, storeBranchLogoUrl, storeBrandColor, storeBranchName, orderSom, orderCustomer,
                    orderInstructions, chatUrl, picker, driver);
            model.setPickingMultiplier(orderResponse.getMultiplier());
            model.setDeliveredProductsQuantity(orderResponse.getOrderSummary().getTotalItems());
        } else {
            String timeInterval = null;
            if (orderResponse.getStartDeliveryTime() != null && orderResponse.getEndDeliveryTime() != null) {
                timeInterval = generateOrderIntervalFormatted(orderResponse.getStartDeliveryTime(), orderResponse.getEndDeliveryTime());
            }
            // Uses the city when the locality is null or empty.
            String orderLocality = Utils.checkStringNotNullOrEmpty(orderResponse.getAddress().getAddressComponents().getLocality()) ?
                    orderResponse.getAddress().getAddressComponents().getLocality() : orderResponse.getAddress().getAddressComponents().getCity();
            model = RecentOrderModel.buildRecentOrderModel(
                    id, uuid, timeInterval, storeBranchLogoUrl, storeBrandColor, storeBranchName, orderSom, orderCustomer,
                    orderInstructions, chatUrl, picker, driver);
            model.setDeliveryMultiplier(orderResponse.getMultiplier());
            model.setOrderLocality(orderLocality);
        }
        return model;
    }

    /**
     * Both times are parsed as ISO-8601 by Joda and formatted with a 12-hour "hh:mm a" pattern in
     * the default locale; a start of 09:05 and an end of 13:30 give "09:05 AM - 01:30 PM" under an
     * English locale.
     */
    private static String generateOrderIntervalFormatted(String startTime, String endTime) {
        Date startDate = DateTime.parse(startTime).withZone(DateTimeZone.UTC).toDate();
        Date endDate = DateTime.parse(endTime).withZone(DateTimeZone.UTC).toDate();
        DateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return formatter.format(startDate) + " - " + formatter.format(endDate);
    }

    /**
     * Each entry becomes an OrderProductInstruction when its type is ORDER_PRODUCT_INSTRUCTION,
     * which also carries the product identifier, and a plain OrderInstruction otherwise. Both
     * kinds are keyed by the order uuid and get the same author and status fields. Each entry
     * needs a non-null detail and author.
     */
    private static ArrayList<OrderInstruction> generateOrderInstructions(OrderResponse orderResponse) {
        ArrayList<OrderInstruction> orderInstructions = new ArrayList<>();
        for (OrderInstructionResponse orderInstruction : orderResponse.getInstructionsWrapper().getOrderInstructionList()) {
            OrderInstruction instruction;
            if (orderInstruction.getOrderInstructionDetail().getType() == InstructionType.ORDER_PRODUCT_INSTRUCTION) {
                instruction = new OrderProductInstruction(
                        orderInstruction.getId(), orderResponse.getUuid(), orderInstruction.getOrderInstructionDetail().getText());
                ((OrderProductInstruction) instruction).setProductIdentifier(orderInstruction.getOrderInstructionDetail().getProductIdentifier());
            } else {
                instruction = new OrderInstruction(
                        orderInstruction.getId(), orderResponse.getUuid(), orderInstruction.getOrderInstructionDetail().getText());
            }
            instruction.setAuthorName(orderInstruction.getAuthor().getName());
            instruction.setAuthorPictureUrl(orderInstruction.getAuthor().getPictureUrl());
            instruction.setAuthorRole(orderInstruction.getAuthor().getRole());
            instruction.setStartStatus(orderInstruction.getStartStatus());
            instruction.setEndStatus(orderInstruction.getEndStatus());
            if (orderInstruction.getCreatedAt() != null) {
                instruction.setCreatedAt(orderInstruction.getCreatedAt());
            } else {
                // A missing creation time is replaced with the current time, so every instruction
                // has a createdAt.
                instruction.setCreatedAt(new Date());
            }
            orderInstructions.add(instruction);
        }
        return orderInstructions;
    }

}
