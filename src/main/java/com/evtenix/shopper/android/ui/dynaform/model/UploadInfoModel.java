/*
 * Holds one upload target for a dynamic form field: destination, strategy type, related field name
 * and S3Signature params. Instances are built from network UploadInfo responses. The BEAN
 * serialization annotation means parcel copies go through these getters and setters, which
 * UploadInfoModel$$Parcelable calls.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.network.requests.S3Signature;
import com.evtenix.shopper.android.network.responses.uploadinfo.UploadInfo;
import com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType;

import java.util.ArrayList;
import java.util.List;

@org.parceler.Parcel(org.parceler.Parcel.Serialization.BEAN)
public class UploadInfoModel {
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_S3_SIGNATURE = "s3Signature";
    public static final String KEY_UPLOAD_INFO = "uploadInfo";
    public static final String KEY_STRATEGY_TYPE = "strategyType";
    public static final String KEY_RELATED_FIELDNAME = "relatedFieldName";
    String destination;
    StrategyType strategyType;
    private String relatedFieldName;
    private S3Signature params;

    /**
     * Returns a new list with one model per response, in the same order. An empty input gives an
     * empty list, and a null list throws NullPointerException from the for-each loop.
     */
    public static List<UploadInfoModel> from(List<UploadInfo> uploadInfoList) {
        List<UploadInfoModel> uploadInfoModelList = new ArrayList<>();
        for (UploadInfo uploadInfo : uploadInfoList) {
            uploadInfoModelList.add(from(uploadInfo));
        }
        return uploadInfoModelList;
    }

    private static UploadInfoModel from(UploadInfo uploadInfo) {
        UploadInfoModel uploadInfoModel = new UploadInfoModel();
        uploadInfoModel.setDestination(uploadInfo.getDestination());
        // The strategy text is upper-cased before matching, so a lower-case value maps to the
        // constant with the same letters. An unmatched name throws IllegalArgumentException and a
        // null strategy throws NullPointerException. Either failure aborts the conversion of the
        // whole list.
        uploadInfoModel.setStrategyType(StrategyType.valueOf(uploadInfo.getStrategy().toUpperCase()));
        uploadInfoModel.setRelatedFieldName(uploadInfo.getRelatedFieldName());
        uploadInfoModel.setParams(uploadInfo.getParams());
        return uploadInfoModel;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public StrategyType getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(StrategyType strategyType) {
        this.strategyType = strategyType;
    }

    public String getRelatedFieldName() {
        return relatedFieldName;
    }

    public void setRelatedFieldName(String relatedFieldName) {
        this.relatedFieldName = relatedFieldName;
    }

    public void setParams(S3Signature uploadInfoParams) {
        this.params = uploadInfoParams;
    }

    public S3Signature getParams() {
        return params;
    }
}
