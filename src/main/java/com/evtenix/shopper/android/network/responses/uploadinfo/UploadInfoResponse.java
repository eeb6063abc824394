/*
 * Holds the list of upload entries that Gson fills from the JSON field upload_info; the list stays
 * null when that field is absent.
 */
package com.evtenix.shopper.android.network.responses.uploadinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadInfoResponse {

    @SerializedName("upload_info")
    private List<UploadInfo> uploadInfoList;

    public List<UploadInfo> getUploadInfoList() {
        return uploadInfoList;
    }

    public void setUploadInfoList(List<UploadInfo> uploadInfoList) {
        this.uploadInfoList = uploadInfoList;
    }
}
