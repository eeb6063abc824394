/*
 * Builds the home screen's mixed list of headers, order groups, task groups, separators, empty
 * placeholders and receipt image upload rows from one ordered list of OrderHomeWrapper entries.
 * Callers append rows in display order with the add methods; the headers and taskGroups lists
 * block duplicate headers and turn a repeated task group into an in-place replacement. Image rows
 * are keyed by receipt id and follow an upload's progress, and through OnProgressImageClicked
 * their holders can ask to remove a receipt or retry its upload, which reads and writes the
 * Receipt content provider. clear() drops every row except image rows, so uploads in progress stay
 * visible across reloads.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.asynctasks.ReceiptsDeleteTask;
import com.evtenix.shopper.android.databinding.EmptyItemRowBinding;
import com.evtenix.shopper.android.databinding.OrderHeaderItemRowBinding;
import com.evtenix.shopper.android.databinding.OrdersAdapterItemBinding;
import com.evtenix.shopper.android.databinding.OrdersSeparatorItemRowBinding;
import com.evtenix.shopper.android.databinding.ProgressImageItemRowBinding;
import com.evtenix.shopper.android.databinding.TasksOrdersBinding;
import com.evtenix.shopper.android.entity.orders.Header;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.interfaces.OnOrderClicked;
import com.evtenix.shopper.android.interfaces.OnProgressImageClicked;
import com.evtenix.shopper.android.interfaces.OnTaskGroupClicked;
import com.evtenix.shopper.android.network.ProgressImage;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.sql.Receipt;
import com.evtenix.shopper.android.ui.checkout.receipt.ContextServiceManager;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.EmptyViewHolder;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.HeaderViewHolder;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.ImageViewHolder;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.OrderViewHolder;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.SeparatorViewHolder;
import com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter.TaskGroupViewHolder;
import com.evtenix.shopper.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OrdersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnProgressImageClicked {

    /**
     * Public choices for addEmptyView: picking gets the picking placeholder text, any other value
     * gets the delivery one.
     */
    final public static int TYPE_ORDER_PICKING = 0;
    final public static int TYPE_ORDER_DELIVERY = 1;

    /**
     * These ids are compared with the ordinal of OrderHomeWrapper.Type, so they must follow that
     * enum's declaration order.
     */
    final private int HEADER = 0;
    final private int ORDER = 1;
    final private int TASK = 2;
    final private int IMAGE = 3;
    final private int SEPARATOR = 4;
    final private int EMPTY = 5;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Synchronized because image updates may arrive from several callers; addOrUpdateImage also
     * holds this list's lock while its helpers iterate it.
     */
    private final List<OrderHomeWrapper> objects = Collections.synchronizedList(new ArrayList<>());
    /**
     * Header texts already added, used to skip a repeat header until clear().
     */
    private List<String> headers;
    /**
     * Task group ids already in objects; a repeat id replaces the existing row instead of adding
     * another.
     */
    private List<String> taskGroups;

    private OnTaskGroupClicked onTaskGroupClicked;
    private OnOrderClicked onOrderClicked;

    public OrdersRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.headers = new ArrayList<>();
        this.taskGroups = new ArrayList<>();
    }

    public void addHeader(String response, Header.Type type) {
        // A header with the same text is added only once; the type of a repeat is ignored.
        if (!headers.contains(response)) {
            headers.add(response);
            OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.HEADER, new Header(type, response));
            objects.add(orderHomeWrapper);
        }
    }

    /**
     * The whole list becomes one ORDER row, not one row per order.
     */
    public void addAllPicking(List<OrderResponse> responses) {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.ORDER, responses);
        objects.add(orderHomeWrapper);
    }

    public void addAllDelivery(List<OrderResponse> responses) {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.ORDER, responses);
        objects.add(orderHomeWrapper);
    }

    public void addTask(TaskGroupResponse taskGroupResponse) {
        // Replaces every TASK row with this id in place, keeping its position; the caller must
        // refresh the view, because no change is notified here.
        if (taskGroups.contains(taskGroupResponse.getId())) {
            for (int i = 0; i < objects.size(); i++) {
                OrderHomeWrapper orderHomeWrapper = objects.get(i);
                if (orderHomeWrapper.getType() == OrderHomeWrapper.Type.TASK && orderHomeWrapper.getObject() instanceof TaskGroupResponse) {
                    if (taskGroupResponse.getId().equals(((TaskGroupResponse) orderHomeWrapper.getObject()).getId())) {
                        OrderHomeWrapper orderHomeWrapperReplacement = new OrderHomeWrapper(OrderHomeWrapper.Type.TASK, taskGroupResponse);
                        objects.set(i, orderHomeWrapperReplacement);
                    }
                }
            }
        } else {
            taskGroups.add(taskGroupResponse.getId());
            OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.TASK, taskGroupResponse);
            objects.add(orderHomeWrapper);
        }
    }


    public void addSeparator() {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.SEPARATOR, null);
        objects.add(orderHomeWrapper);
    }


    /**
     * The placeholder text comes from string resources and depends on whether this is the picking
     * or the delivery section.
     */
    public void addEmptyView(int type) {
        String textEmpty;
        if (type == TYPE_ORDER_PICKING) {
            textEmpty = context.getString(R.string.NO_PICKINGS_PLACEHOLDER);
        } else {
            textEmpty = context.getString(R.string.NO_DELIVERIES_PLACEHOLDER);
        }
        OrderHomeWrapper order = new OrderHomeWrapper(OrderHomeWrapper.Type.EMPTY, textEmpty);
        objects.add(order);
    }


    /**
     * Three cases by progress: 100 removes the first row for this receipt and appends the finished
     * one at the end; 0 to 99 updates the existing row in place, for example progress 40 for a
     * receipt at index 3 replaces index 3 and notifies a change there, or appends if no row
     * exists; a negative value is treated like 100 and moves the row to the end.
     */
    public synchronized void addOrUpdateImage(ProgressImage progressImage) {
        synchronized (objects) {
            if (progressImage != null) {
                if (progressImage.getProgress() >= 0) {
                    if (progressImage.getProgress() == 100) {
                        removeDuplicatedReceipt(progressImage);
                        addImageToList(progressImage);
                    } else {
                        if (doesImageExist(progressImage.getReceiptId())) {
                            OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.IMAGE, progressImage);
                            int imageIndex = getImageIndex(progressImage.getReceiptId());
                            objects.set(imageIndex, orderHomeWrapper);
                            notifyItemChanged(imageIndex);
                        } else {
                            addImageToList(progressImage);
                        }
                    }
                } else {
                    removeDuplicatedReceipt(progressImage);
                    addImageToList(progressImage);
                }
            }
        }
    }


    /**
     * Rows with a null or empty receipt id are skipped, so they never match.
     */
    private boolean doesImageExist(String receiptId) {
        for (OrderHomeWrapper orderHomeWrapper : objects) {
            if (orderHomeWrapper.getObject() instanceof ProgressImage) {
                ProgressImage progressImage = (ProgressImage) orderHomeWrapper.getObject();
                if (Utils.checkStringNotNullOrEmpty(progressImage.getReceiptId())) {
                    if (progressImage.getReceiptId().equals(receiptId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the absolute position across all rows; with no match it returns objects.size(), so
     * callers check doesImageExist first.
     */
    private int getImageIndex(String receiptId) {
        int index = 0;
        for (OrderHomeWrapper orderHomeWrapper : objects) {
            if (orderHomeWrapper.getObject() instanceof ProgressImage) {
                ProgressImage progressImage = (ProgressImage) orderHomeWrapper.getObject();
                if (Utils.checkStringNotNullOrEmpty(progressImage.getReceiptId())) {
                    if (progressImage.getReceiptId().equals(receiptId)) {
                        return index;
                    }
                }
            }
            index++;
        }
        return index;
    }

    /**
     * Appends at the end and notifies that last position.
     */
    private void addImageToList(ProgressImage progressImageResponse) {
        OrderHomeWrapper orderHomeWrapper = new OrderHomeWrapper(OrderHomeWrapper.Type.IMAGE, progressImageResponse);
        objects.add(orderHomeWrapper);
        notifyItemInserted(objects.size() - 1);
    }

    /**
     * Counts every row, image or not, so the index passed to notifyItemRemoved is the row's
     * position in the list.
     */
    private void removeDuplicatedReceipt(ProgressImage progressImage) {
        if (progressImage != null) {
            int i = 0;
            for (OrderHomeWrapper orderHomeWrapper : objects) {
                if (orderHomeWrapper.getObject() instanceof ProgressImage) {
                    ProgressImage progressImageResponse = (ProgressImage) orderHomeWrapper.getObject();
                    if (Utils.checkStringNotNullOrEmpty(progressImageResponse.getReceiptId())) {
                        if (progressImageResponse.getReceiptId().equals(progressImage.getReceiptId())) {
                            // Only the first matching row is removed; the break is needed because
                            // removing during a for-each would otherwise throw
                            // ConcurrentModificationException on the next step.
                            if (progressImageResponse.getProgress() <= 100) {
                                objects.remove(orderHomeWrapper);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                    }
                }
                i++;
            }
        }
    }

    /**
     * Looks up the stored receipt and deletes its database row and image file only when
     * can_be_deleted is 1; the list row is removed either way.
     */
    private void removeImage(ProgressImage progressImage) {
        if (progressImage != null) {
            // String.valueOf turns a null receipt id into "null" instead of failing.
            Cursor receiptCursor = context.getContentResolver().query(
                    Receipt.CONTENT_URI,
                    null,
                    "receipt_id = ?",
                    new String[]{String.valueOf(progressImage.getReceiptId())},
                    null);

            boolean canBeDeleted = false;
            if (receiptCursor != null) {
                if (receiptCursor.moveToFirst()) {
                    if (receiptCursor.getInt(receiptCursor.getColumnIndex("can_be_deleted")) == 1) {
                        canBeDeleted = true;
                    }
                }
                // Closed whether or not a row was found.
                receiptCursor.close();
            }

            if (canBeDeleted) {
                context.getContentResolver().delete(Receipt.CONTENT_URI, "receipt_id = ?", new String[]{String.valueOf(progressImage.getReceiptId())});
                removeImageFromDisk(progressImage);
            }

            // Same position tracking as removeDuplicatedReceipt, with a break after the single
            // removal.
            int i = 0;
            for (OrderHomeWrapper orderHomeWrapper : objects) {
                if (orderHomeWrapper.getObject() instanceof ProgressImage) {
                    if (Utils.checkStringNotNullOrEmpty(((ProgressImage) orderHomeWrapper.getObject()).getReceiptId())) {
                        if (((ProgressImage) orderHomeWrapper.getObject()).getReceiptId().equals(progressImage.getReceiptId())) {
                            objects.remove(orderHomeWrapper);
                            notifyItemRemoved(i);
                            break;
                        }
                    }
                }
                i++;
            }
        }
    }

    private void removeImageFromDisk(ProgressImage progressImageResponse) {
        File imageFile = progressImageResponse.getImageFile();
        if (imageFile != null) {
            imageFile.delete();
        }
    }

    public void setOnTaskGroupClicked(OnTaskGroupClicked onTaskGroupClicked) {
        this.onTaskGroupClicked = onTaskGroupClicked;
    }

    public void setOnOrderClicked(OnOrderClicked onOrderClicked) {
        this.onOrderClicked = onOrderClicked;
    }

    /**
     * Uses the iterator's remove so deleting rows during the loop does not throw; image rows stay,
     * and both dedupe lists reset so the next reload can add the same headers and task groups
     * again.
     */
    public void clear() {
        Iterator<OrderHomeWrapper> orderHomeWrapperIterator = objects.iterator();
        while (orderHomeWrapperIterator.hasNext()) {
            OrderHomeWrapper orderHomeWrapper = orderHomeWrapperIterator.next();
            if (!(orderHomeWrapper.getObject() instanceof ProgressImage)) {
                orderHomeWrapperIterator.remove();
            }
        }
        taskGroups.clear();
        headers.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, matched by the int constants above.
        return objects.get(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                OrderHeaderItemRowBinding headerItemRowBinding = OrderHeaderItemRowBinding.inflate(inflater, parent, false);
                return new HeaderViewHolder(headerItemRowBinding);
            case ORDER:
                OrdersAdapterItemBinding adapterItemBinding = OrdersAdapterItemBinding.inflate(inflater, parent, false);
                return new OrderViewHolder(adapterItemBinding, onOrderClicked);
            case TASK:
                TasksOrdersBinding tasksOrdersBinding = TasksOrdersBinding.inflate(inflater, parent, false);
                return new TaskGroupViewHolder(tasksOrdersBinding, onTaskGroupClicked);
            case IMAGE:
                ProgressImageItemRowBinding progressImageItemRowBinding = ProgressImageItemRowBinding.inflate(inflater, parent, false);
                return new ImageViewHolder(progressImageItemRowBinding, this);
            case EMPTY:
                EmptyItemRowBinding emptyItemRowBinding = EmptyItemRowBinding.inflate(inflater, parent, false);
                return new EmptyViewHolder(emptyItemRowBinding);
            // Any type without a case, including SEPARATOR, gets a separator row.
            default:
                OrdersSeparatorItemRowBinding separatorItemRowBinding = OrdersSeparatorItemRowBinding.inflate(inflater, parent, false);
                return new SeparatorViewHolder(separatorItemRowBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHomeWrapper orderHomeWrapper = objects.get(position);
        // SEPARATOR has no case because its row has nothing to bind.
        switch (orderHomeWrapper.getType()) {
            case HEADER:
                ((HeaderViewHolder) holder).bind(orderHomeWrapper);
                break;
            case ORDER:
                ((OrderViewHolder) holder).bind(orderHomeWrapper);
                break;
            case TASK:
                ((TaskGroupViewHolder) holder).bind(orderHomeWrapper);
                break;
            case IMAGE:
                ((ImageViewHolder) holder).bind(orderHomeWrapper);
                break;
            case EMPTY:
                ((EmptyViewHolder) holder).bind(orderHomeWrapper);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onRemoveImage(ProgressImage progressImageResponse) {
        removeImage(progressImageResponse);
    }

    @Override
    public void onUploadReceiptPhoto(ProgressImage progressImageResponse) {
        uploadReceiptPhoto(progressImageResponse);
    }

    /**
     * Does nothing but show a short network error toast when offline; with no cursor returned
     * nothing happens at all.
     */
    private void uploadReceiptPhoto(ProgressImage progressImage) {
        if (Utils.hasActiveInternetConnection(context)) {
            String selection = "receipt_id = ?";
            String[] selectionArgs = {String.valueOf(progressImage.getReceiptId())};
            Cursor receiptCursor = context.getContentResolver().query(Receipt.CONTENT_URI, null, selection, selectionArgs, null);

            if (receiptCursor != null) {
                // With a stored receipt, an existing image file is uploaded through the service;
                // if the file is gone, the receipt is deleted by its idempotency key instead.
                if (receiptCursor.moveToFirst()) {
                    com.evtenix.shopper.android.network.responses.Receipt receipt = com.evtenix.shopper.android.network.responses.Receipt.cursorToReceipt(receiptCursor);
                    File file = new File(progressImage.getImageFile().getAbsolutePath());
                    if (file.exists()) {
                        new ContextServiceManager(context).startUploadReceiptsService(
                                String.valueOf(progressImage.getOrderId()),
                                progressImage.getOrderUUID(),
                                progressImage.getImageFile().getAbsolutePath(),
                                progressImage.getReceiptId()
                        );
                    } else {
                        new ReceiptsDeleteTask(context, progressImage.getOrderId(), null).execute(receipt.getIdempotencyKey());
                    }
                    // Removes the current row for this receipt after either path.
                    removeDuplicatedReceipt(progressImage);
                } else {
                    // No stored receipt means the row points at nothing, so it is removed like a
                    // user removal.
                    removeImage(progressImage);
                }
                receiptCursor.close();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.NETWORKING_ERROR_TITLE) + ". " + context.getString(R.string.NETWORKING_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
        }
    }
}
