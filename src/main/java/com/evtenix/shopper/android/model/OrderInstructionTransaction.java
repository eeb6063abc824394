/*
 * Turns instruction responses from the server into DBFlow OrderInstruction models and stores those
 * whose remote identifier is not already saved, then reports how many it inserted through a
 * Command. Each response becomes a plain, product, sampling or image instruction.
 * storeOrderInstructions builds these models and runs them through one asynchronous
 * ProcessModelTransaction, which checks the matching subtype table by remote identifier and saves
 * new rows with status NOT_SHOWN. As each model is processed, the images of an image instruction
 * are saved in their own asynchronous transaction and prefetched through Fresco. Each
 * storeOrderInstructions call creates a fresh counter that the transaction callbacks share.
 */
package com.evtenix.shopper.android.model;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse;
import com.evtenix.shopper.android.entity.responses.imageinstruction.OrderImageInstructionResponse;
import com.evtenix.shopper.android.enums.InstructionType;
import com.evtenix.shopper.android.model.entities.ImageModel;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel_Table;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.entities.OrderInstruction_Table;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction_Table;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction_Table;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderInstructionTransaction {
    private static final String TAG = "OrderInstructionTransac";
    /**
     * Replaced by every storeOrderInstructions call; processModel increments it and the success
     * callback reads it when the transaction completes.
     */
    ModelProcessedCounter modelProcessedCounter;
    /**
     * Must be non-null when storeOrderInstructions runs. The success callback reads this field
     * when it fires, not when the transaction starts.
     */
    private Command       command;

    public OrderInstructionTransaction(Command command) {
        this.command = command;
    }

    public void storeOrderInstructions(String orderId, List<OrderInstructionResponse> instructionList) {
        // A null or empty orderId throws InvalidParameterException before any model is built or
        // any transaction starts.
        if (TextUtils.isEmpty(orderId)) {
            throw new InvalidParameterException();
        }
        if (this.command == null) {
            throw new InvalidParameterException("A command must be provided");
        }

        this.modelProcessedCounter = new ModelProcessedCounter();

        final List<OrderInstruction> orderInstructions = new ArrayList<>();

        // Models are built in response order. A null instructionList makes the loop throw
        // NullPointerException.
        getInstructionModelList(orderInstructions, orderId, instructionList);

        ProcessModelTransaction<OrderInstruction> transaction = getProcessModelTransaction(orderInstructions);

        // The transaction runs asynchronously, so this method returns before anything is saved and
        // the result reaches the caller only through the command.
        FlowManager.getDatabase(OrderDatabase.class)
                .beginTransactionAsync(transaction)
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        // Only new inserts are counted: with 5 responses of which 2 are already
                        // stored, the command receives 3, assuming each save returns true.
                        command.execute(modelProcessedCounter.getModelInsertedCount().get());
                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        // On error the command is never called, so the caller gets no count for a
                        // failed batch.
                        Log.e(TAG, "onError: An error ocurrs during transaction. " + transaction.toString(), error);
                        transaction.cancel();
                    }
                })
                .build()
                .execute();
    }


    /**
     * Appends to the caller's list without clearing it, so entries already in the list stay ahead
     * of the new ones.
     */
    public static void getInstructionModelList(List<OrderInstruction> orderInstructions, String orderId, List<OrderInstructionResponse> instructionList) {
        for (OrderInstructionResponse orderInstructionResponse : instructionList) {
            OrderInstruction instruction = getOrderInstruction(orderInstructionResponse, orderId);
            orderInstructions.add(instruction);
        }
    }

    /**
     * The subclass is chosen from the detail's type, and any other type falls through to a plain
     * OrderInstruction. Author, statuses and creation time are then set the same way for every
     * kind.
     */
    public static OrderInstruction getOrderInstruction(OrderInstructionResponse orderInstructionResponse, String orderId) {
        OrderInstruction instruction;
        if (orderInstructionResponse.getOrderInstructionDetail().getType() == InstructionType.ORDER_PRODUCT_INSTRUCTION) {
            final OrderProductInstruction productInstruction = new OrderProductInstruction(
                    orderInstructionResponse.getId(),
                    orderId,
                    orderInstructionResponse.getOrderInstructionDetail().getText());
            instruction = productInstruction;
            productInstruction.setProductIdentifier(orderInstructionResponse.getOrderInstructionDetail().getProductIdentifier());
        } else if (orderInstructionResponse.getOrderInstructionDetail().getType() == InstructionType.SAMPLING_ORDER_INSTRUCTION) {
            final SamplingOrderInstruction sampleInstruction = new SamplingOrderInstruction(orderInstructionResponse.getId(), orderId, orderInstructionResponse.getOrderInstructionDetail().getText());
            instruction = sampleInstruction;
            // A sampling instruction must carry sample details; if getSampleInstruction returns
            // null, this line throws NullPointerException.
            sampleInstruction.setSampleImageUrl(orderInstructionResponse.getOrderInstructionDetail().getSampleInstruction().getSampleImageUrl());
            sampleInstruction.setSampleName(orderInstructionResponse.getOrderInstructionDetail().getSampleInstruction().getSampleName());
        } else if (orderInstructionResponse.getOrderInstructionDetail().getType() == InstructionType.ORDER_IMAGE_INSTRUCTION) {
            final OrderImageInstructionModel imageInstruction = new OrderImageInstructionModel(
                    orderInstructionResponse.getId(),
                    orderId,
                    orderInstructionResponse.getOrderInstructionDetail().getText());
            instruction = imageInstruction;

            // An image instruction must carry an image list; a null list throws
            // NullPointerException in the loop below.
            List<OrderImageInstructionResponse> orderImageInstructionResponseList = orderInstructionResponse.getOrderInstructionDetail().getOrderImageInstructionList();

            List<ImageModel> imageModelList = new ArrayList<>();
            for (OrderImageInstructionResponse orderImageInstructionResponse : orderImageInstructionResponseList) {
                final ImageModel imageModel = new ImageModel();
                // Each image is tied to its parent instruction's remote id, and both its id and
                // imageId take the server's image id.
                imageModel.setInstructionRemoteId(orderInstructionResponse.getId());
                imageModel.setContentType(orderImageInstructionResponse.getContentType());
                imageModel.setFilename(orderImageInstructionResponse.getFilename());
                imageModel.setUrl(orderImageInstructionResponse.getUrl());
                imageModel.setId(orderImageInstructionResponse.getImageId());
                imageModel.setImageId(orderImageInstructionResponse.getImageId());

                imageModelList.add(imageModel);
            }
            imageInstruction.setImages(imageModelList);
        } else {
            instruction = new OrderInstruction(orderInstructionResponse.getId(),
                    orderId,
                    orderInstructionResponse.getOrderInstructionDetail().getText());
        }
        instruction.setAuthorName(orderInstructionResponse.getAuthor().getName());
        instruction.setAuthorPictureUrl(orderInstructionResponse.getAuthor().getPictureUrl());
        instruction.setAuthorRole(orderInstructionResponse.getAuthor().getRole());
        instruction.setStartStatus(orderInstructionResponse.getStartStatus());
        instruction.setReadStatus(orderInstructionResponse.getReadStatus());
        instruction.setEndStatus(orderInstructionResponse.getEndStatus());
        // A response without a creation time is stamped with the current device time instead.
        if (orderInstructionResponse.getCreatedAt() != null) {
            instruction.setCreatedAt(orderInstructionResponse.getCreatedAt());
        } else {
            instruction.setCreatedAt(new Date());
        }
        return instruction;
    }

    private ProcessModelTransaction<OrderInstruction> getProcessModelTransaction(List<OrderInstruction> orderInstructions) {
        return new ProcessModelTransaction.Builder<>(
                new ProcessModelTransaction.ProcessModel<OrderInstruction>() {
                    @Override
                    public void processModel(OrderInstruction model, DatabaseWrapper wrapper) {
                        // The duplicate check queries the table of the model's own subclass,
                        // matching by remote_identifier. The subclasses are tested before the
                        // plain case because each of them is also an OrderInstruction.
                        long count = 0L;
                        if (model instanceof OrderProductInstruction) {
                            count = SQLite.selectCountOf(OrderProductInstruction_Table.remote_identifier)
                                    .from(OrderProductInstruction.class)
                                    .where(OrderProductInstruction_Table.remote_identifier.eq(model.getRemoteIdentifier())).count(wrapper);

                        } else if (model instanceof SamplingOrderInstruction) {
                            count = SQLite.selectCountOf(SamplingOrderInstruction_Table.remote_identifier)
                                    .from(SamplingOrderInstruction.class)
                                    .where(SamplingOrderInstruction_Table.remote_identifier.eq(model.getRemoteIdentifier())).count(wrapper);
                        } else if (model instanceof OrderImageInstructionModel) {
                            count = SQLite.selectCountOf(OrderImageInstructionModel_Table.remote_identifier)
                                    .from(OrderImageInstructionModel.class)
                                    .where(OrderImageInstructionModel_Table.remote_identifier.eq(model.getRemoteIdentifier())).count(wrapper);
                        } else {
                            count = SQLite.selectCountOf(OrderInstruction_Table.remote_identifier)
                                    .from(OrderInstruction.class)
                                    .where(OrderInstruction_Table.remote_identifier.eq(model.getRemoteIdentifier())).count(wrapper);
                        }

                        // Only instructions not found are saved, each marked NOT_SHOWN; an
                        // instruction that already exists keeps its stored fields and status.
                        if (count <= 0L) {
                            model.setStatus(InstructionStatus.NOT_SHOWN);
                            // The insert counter grows only when save reports success, so a failed
                            // save lowers the number the command receives.
                            if (model.save(wrapper)) {
                                modelProcessedCounter.getModelInsertedCount().getAndIncrement();
                            }
                        }
                    }
                })
                .processListener(new ProcessModelTransaction.OnModelProcessListener<OrderInstruction>() {
                    @Override
                    public void onModelProcessed(long current, long total, OrderInstruction modifiedModel) {
                        // Runs for every model in the batch, including ones skipped as already
                        // stored, so their images are saved and fetched again.
                        storeImagesFromModel(modifiedModel);
                    }
                })
                .addAll(orderInstructions)
                .build();
    }

    private void storeImagesFromModel(OrderInstruction modifiedModel) {
        // Only image instructions have images to store; every other model passes through
        // unchanged.
        if (modifiedModel instanceof OrderImageInstructionModel) {
            OrderImageInstructionModel orderImageInstructionModel = (OrderImageInstructionModel) modifiedModel;
            String remoteIdentifier = orderImageInstructionModel.getRemoteIdentifier();
            List<ImageModel> imageModelList = orderImageInstructionModel.getImages();
            storeImages(remoteIdentifier, imageModelList);
        }
    }

    private void storeImages(String remoteIdentifier, List<ImageModel> imageModelList) {
        for (ImageModel imageModel : imageModelList) {
            // Fills in the parent id only where it is missing; getOrderInstruction normally sets
            // it already.
            if (imageModel.getInstructionRemoteId() == null || imageModel.getInstructionRemoteId().isEmpty()) {
                imageModel.setInstructionRemoteId(remoteIdentifier);
            }
        }

        // This is a separate asynchronous transaction with no success or error handler, so image
        // failures are not reported, and the command may run before the images are saved.
        FlowManager.getDatabase(OrderDatabase.class)
                .beginTransactionAsync(getImageModelProcessTransaction(imageModelList))
                .build()
                .execute();
    }

    private ProcessModelTransaction<ImageModel> getImageModelProcessTransaction(List<ImageModel> imageModelList) {
        Log.d(TAG, "getImageModelProcessTransaction() called with: imageModelList = [" + imageModelList + "]");
        return new ProcessModelTransaction.Builder<>(
                new ProcessModelTransaction.ProcessModel<ImageModel>() {
                    @Override
                    public void processModel(ImageModel model, DatabaseWrapper wrapper) {
                        // The result of save is ignored, so the image is still fetched even if its
                        // row failed to save.
                        model.save(wrapper);
                    }
                })
                .processListener(new ProcessModelTransaction.OnModelProcessListener<ImageModel>() {
                    @Override
                    public void onModelProcessed(long current, long total, ImageModel modifiedModel) {
                        Log.d(TAG, "onModelProcessed() called with: current = [" + current + "], total = [" + total + "], modifiedModel = [" + modifiedModel + "]");
                        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        Uri imageUri = Uri.parse(modifiedModel.getUrl());
                        // The encoded image is requested only so that Fresco caches it; the
                        // returned data source is not kept and no caller context is passed.
                        imagePipeline.fetchEncodedImage(getImageRequest(imageUri), null);
                    }
                })
                .addAll(imageModelList)
                .build();
    }

    /**
     * FULL_FETCH lets the request go to the network when the image is not cached, and DEFAULT
     * picks Fresco's main cache rather than the small-image cache.
     */
    private ImageRequest getImageRequest(Uri imageUri) {
        return ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setLocalThumbnailPreviewsEnabled(true)
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(true).build();
    }

    /**
     * Replacing the command also changes which one a transaction still in progress will call when
     * it succeeds.
     */
    public void setCommand(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return this.command;
    }

    /**
     * Receives the number of instructions newly inserted by one storeOrderInstructions call.
     */
    public interface Command {
        void execute(int executedItems);
    }

    /**
     * Atomic counters, because the transaction callbacks update them off the thread that started
     * storeOrderInstructions.
     */
    public class ModelProcessedCounter {
        private AtomicInteger modelInsertedCount = new AtomicInteger(0);
        private AtomicInteger modelUpdatedCount = new AtomicInteger(0);

        public AtomicInteger getModelInsertedCount() {
            return modelInsertedCount;
        }

        public AtomicInteger getModelUpdatedCount() {
            return modelUpdatedCount;
        }
    }
}
