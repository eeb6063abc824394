/*
 * Extends OrderInstruction with a list of ImageModel records, which the caller either sets
 * directly or getStoredImages loads from the database by the instruction's remote identifier.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

@SuppressWarnings("unused")
public class OrderImageInstructionModel extends OrderInstruction {

    List<ImageModel> images;

    public OrderImageInstructionModel() {
    }

    public OrderImageInstructionModel(String remoteIdentifier,
                                      String orderUUID,
                                      String text) {
        super(remoteIdentifier, orderUUID, text);
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    /**
     * Queries only when images is null or empty, and keeps the result in images. An empty result
     * leaves the list empty, so the next call queries again.
     */
    public List<ImageModel> getStoredImages() {
        if (images == null || images.isEmpty()) {
            images = SQLite.select()
                .from(ImageModel.class)
                .where(ImageModel_Table.remote_identifier.eq(remoteIdentifier))
                .queryList();
        }

        return images;
    }
}
