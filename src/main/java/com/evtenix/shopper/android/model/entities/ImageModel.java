package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of an image instruction, stored through ImageModel_Table; instructionRemoteId links it
 * to its instruction's remote identifier.
 */
public class ImageModel extends BaseModel {

    long id;

    String instructionRemoteId;

    long imageId;

    String filename;

    String url;

    String localPath;

    String contentType;

    public void setId(long id) {
        this.id = id;
    }

    public String getInstructionRemoteId() {
        return instructionRemoteId;
    }

    public void setInstructionRemoteId(String instructionRemoteId) {
        this.instructionRemoteId = instructionRemoteId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
