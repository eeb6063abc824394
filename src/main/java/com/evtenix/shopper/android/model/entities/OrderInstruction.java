/*
 * A DBFlow model (BaseModel) for notes attached to an order, holding the author, the text, the
 * window of order statuses (startStatus to endStatus) in which the note applies, and whether it
 * has been seen. The static queries first gather every instruction of one order UUID from four
 * model classes through getAll, sorted by creation time. They then filter by the order's current
 * status, and optionally by a product identifier. Overloads that take a ContentResolverWrapper
 * first look up the order row by id and type to get its uuid and its picking or delivery status.
 * The existsNewInstructions methods promote NOT_SHOWN to UNSEEN and save the change, while the
 * counting methods only read status.
 */
package com.evtenix.shopper.android.model.entities;

import android.database.Cursor;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OrderInstruction extends BaseModel {
    String authorName;
    String authorPictureUrl;
    String authorRole;
    OrderStatuses startStatus;
    OrderStatuses endStatus;
    Date createdAt;
    String text;
    /**
     * New instances start as UNSEEN unless another status is set later.
     */
    InstructionStatus status = InstructionStatus.UNSEEN;
    String remoteIdentifier;
    String orderUUID;
    Long id;
    OrderStatuses readStatus;

    /**
     * Package-private no-argument constructor; the parcel reader creates empty instances through
     * it and then fills the fields.
     */
    OrderInstruction() {

    }

    public OrderInstruction(String remoteIdentifier, String orderUUID, String text) {
        this.remoteIdentifier = remoteIdentifier;
        this.orderUUID = orderUUID;
        this.text = text;
    }

    /**
     * Runs one query per model class, always filtering on the same
     * OrderInstruction_Table.order_uuid property. It merges the results into one mutable list
     * sorted by createdAt, oldest first.
     */
    public static List<OrderInstruction> getAll(String orderUUID) {
        List<Class<? extends OrderInstruction>> classes = Arrays.asList(OrderInstruction.class,
                                                                        OrderProductInstruction.class,
                                                                        SamplingOrderInstruction.class,
                                                                        OrderImageInstructionModel.class);

        List<OrderInstruction> instructions = new ArrayList<>();
        for (Class<? extends OrderInstruction> clazz : classes) {
            instructions.addAll(SQLite.select().from(clazz).where(OrderInstruction_Table.order_uuid.eq(orderUUID)).queryList());
        }

        Collections.sort(instructions, new Comparator<OrderInstruction>() {
            @Override
            public int compare(OrderInstruction instruction1, OrderInstruction instruction2) {
                return instruction1.getCreatedAt().compareTo(instruction2.getCreatedAt());
            }
        });

        return instructions;
    }

    public static List<OrderInstruction> getInstructions(String orderUUID, OrderStatuses currentStatus, String identifier) {
        List<OrderInstruction> in = getAll(orderUUID);
        List<OrderInstruction> out = new ArrayList<>();
        for (OrderInstruction instruction : in) {
            // An instruction applies when currentStatus is at or after startStatus and strictly
            // before endStatus, in enum declaration order. For example, with start at ordinal 2
            // and end at ordinal 5, a current status at ordinal 2, 3 or 4 passes and ordinal 5
            // fails. A null currentStatus leaves the result empty.
            if (currentStatus != null && currentStatus.compareTo(instruction.getStartStatus()) >= 0 && currentStatus.compareTo(instruction.getEndStatus()) < 0) {
                // With an identifier, only OrderProductInstruction rows whose product identifier
                // equals it are kept, and every other subclass is dropped. With a null identifier,
                // all in-window instructions are kept.
                if (identifier != null) {
                    if (instruction instanceof OrderProductInstruction) {
                        OrderProductInstruction productInstruction = (OrderProductInstruction) instruction;
                        if (productInstruction.getProductIdentifier().equals(identifier)) {
                            out.add(instruction);
                        }
                    }
                } else {
                    out.add(instruction);
                }
            }
        }
        return out;
    }

    /**
     * Matches product instructions of the order and item whose status is NOT_SHOWN or UNSEEN. The
     * two status tests are grouped into one OR clause so they are ANDed as a whole with the order
     * and item conditions. itemId is compared as its decimal string.
     */
    public static List<OrderProductInstruction> getUnseenProductInstructionsByItemId(String order_uuid, Long itemId) {
        return new ArrayList<>(SQLite.select().from(OrderProductInstruction.class).where(OrderProductInstruction_Table.order_uuid.eq(order_uuid))
                .and(OrderProductInstruction_Table.product_id.eq(itemId.toString())).and(
                        OperatorGroup.clause().or(OrderProductInstruction_Table.status.eq(InstructionStatus.NOT_SHOWN)).or(OrderProductInstruction_Table.status.eq(InstructionStatus.UNSEEN))
                ).queryList());
    }

    public static List<OrderProductInstruction> getProductInstructionsByItemId(String order_uuid, Long itemId) {
        return new ArrayList<>(SQLite.select().from(OrderProductInstruction.class).where(OrderProductInstruction_Table.order_uuid.eq(order_uuid))
                .and(OrderProductInstruction_Table.product_id.eq(itemId.toString())).queryList());
    }

    /**
     * Uses the status-window filter (inRange true).
     */
    public static List<OrderInstruction> getInstructions(ContentResolverWrapper resolver, String orderId, OrderTypes type, String identifier) {
        return getInstructions(resolver, orderId, type, identifier, true);
    }

    /**
     * orderUUID and currentStatus keep these initial values when the cursor is null or has no
     * matching row; PICKING_ASSIGNED is then the status used for filtering.
     */
    public static List<OrderInstruction> getInstructions(ContentResolverWrapper resolver, String orderId, OrderTypes type, String identifier, boolean inRange) {
        String orderUUID = "";
        OrderStatuses currentStatus = OrderStatuses.PICKING_ASSIGNED;

        String selection = "id= ? AND type = ?";
        String[] selectionArgs = new String[]{orderId, type.name()};
        Cursor cursor = resolver.query(com.evtenix.shopper.android.sql.Order.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orderUUID = cursor.getString(cursor.getColumnIndex("uuid"));
                // A PICKING order takes picking_status, and any other type takes delivery_status.
                // valueOf throws if the stored text is not an OrderStatuses constant.
                if (type == OrderTypes.PICKING) {
                    currentStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("picking_status")));
                } else {
                    currentStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("delivery_status")));
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        // inRange chooses between the start-to-end window filter and an exact match on
        // startStatus.
        if (inRange) {
            return getInstructions(orderUUID, currentStatus, identifier);
        } else {
            return getInstructionsByOrderStatus(orderUUID, currentStatus, identifier);
        }
    }

    /**
     * Keeps only instructions whose startStatus equals currentStatus, i.e. those that begin at the
     * current status, not every one still open. The identifier rule is the same as in the window
     * filter.
     */
    private static List<OrderInstruction> getInstructionsByOrderStatus(String orderUUID, OrderStatuses currentStatus, String identifier) {
        List<OrderInstruction> in = getAll(orderUUID);
        List<OrderInstruction> out = new ArrayList<>();
        for (OrderInstruction instruction : in) {
            if (currentStatus.compareTo(instruction.getStartStatus()) == 0) {
                if (identifier != null) {
                    if (instruction instanceof OrderProductInstruction) {
                        OrderProductInstruction productInstruction = (OrderProductInstruction) instruction;
                        if (productInstruction.getProductIdentifier().equals(identifier)) {
                            out.add(instruction);
                        }
                    }
                } else {
                    out.add(instruction);
                }
            }
        }
        return out;
    }

    /**
     * Same order lookup as above, but returns every instruction of the order with no status or
     * product filter.
     */
    public static List<OrderInstruction> getAllInstructions(ContentResolverWrapper resolver, String orderId, OrderTypes type) {
        String orderUUID = "";

        String selection = "id = ? AND type = ?";
        String[] selectionArgs = new String[]{orderId, type.name()};
        Cursor cursor = resolver.query(com.evtenix.shopper.android.sql.Order.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orderUUID = cursor.getString(cursor.getColumnIndex("uuid"));
            }
            cursor.close();
        }
        return getAll(orderUUID);
    }

    /**
     * Counts UNSEEN instructions in the current status window. NOT_SHOWN ones are not counted
     * here, unlike numberOfUnseenInstructionsByItemId.
     */
    public static int numberOfUnseenInstructions(ContentResolverWrapper resolver, String orderId, OrderTypes type) {
        int number = 0;
        for (OrderInstruction instruction : getInstructions(resolver, orderId, type, null)) {
            if (instruction.getStatus() == InstructionStatus.UNSEEN) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * Counts both NOT_SHOWN and UNSEEN product instructions for the item, with no status-window
     * filter.
     */
    public static int numberOfUnseenInstructionsByItemId(String orderUUID, Long itemId) {
        List<OrderProductInstruction> unseenInstructions = getUnseenProductInstructionsByItemId(orderUUID, itemId);
        return unseenInstructions.size();
    }

    /**
     * Only instructions starting exactly at the current status are considered (inRange false).
     * Each NOT_SHOWN one is set to UNSEEN in memory and saved, and it is counted only when
     * update() returns true.
     */
    public static int existsNewInstructions(ContentResolverWrapper resolver, String orderId, OrderTypes type) {
        int newCount = 0;
        for (OrderInstruction instruction : getInstructions(resolver, orderId, type, null, false)) {
            if (instruction.getStatus() == InstructionStatus.NOT_SHOWN) {
                instruction.setStatus(InstructionStatus.UNSEEN);
                if(instruction.update())
                    newCount += 1;
            }
        }
        return newCount;
    }

    /**
     * Same promotion, but it uses the given status and window filter without an order lookup. A
     * null status matches nothing, so the result is 0.
     */
    public static int existsNewInstructions(String orderUUID, OrderStatuses type) {
        int newCount = 0;
        for (OrderInstruction instruction : getInstructions(orderUUID, type, null)) {
            if (instruction.getStatus() == InstructionStatus.NOT_SHOWN) {
                instruction.setStatus(InstructionStatus.UNSEEN);
                if(instruction.update())
                    newCount += 1;
            }
        }
        return newCount;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorRole() {
        return authorRole;
    }

    public void setAuthorRole(String authorRole) {
        this.authorRole = authorRole;
    }

    public String getAuthorPictureUrl() {
        return authorPictureUrl;
    }

    public void setAuthorPictureUrl(String authorPictureUrl) {
        this.authorPictureUrl = authorPictureUrl;
    }

    public OrderStatuses getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(OrderStatuses startStatus) {
        this.startStatus = startStatus;
    }

    public OrderStatuses getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(OrderStatuses endStatus) {
        this.endStatus = endStatus;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public InstructionStatus getStatus() {
        return status;
    }

    public void setStatus(InstructionStatus status) {
        this.status = status;
    }

    public String getRemoteIdentifier() {
        return remoteIdentifier;
    }

    public Long getId() {
        return id;
    }

    public OrderStatuses getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(OrderStatuses readStatus) {
        this.readStatus = readStatus;
    }
}
