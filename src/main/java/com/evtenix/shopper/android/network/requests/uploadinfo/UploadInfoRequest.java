/*
 * Gson body that wraps FileFieldRequest entries under file_fields; the list is null until
 * setFileFieldList stores the caller's list as given.
 */
package com.evtenix.shopper.android.network.requests.uploadinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadInfoRequest {
    @SerializedName("file_fields")
    private List<FileFieldRequest> fileFieldList;

    public List<FileFieldRequest> getFileFieldList() {
        return fileFieldList;
    }

    public void setFileFieldList(List<FileFieldRequest> fileFieldList) {
        this.fileFieldList = fileFieldList;
    }
}
