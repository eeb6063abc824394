/*
 * Requests upload information for a set of dynamic form fields and hands the mapped result to a
 * handler, using one shared instance from getInstance. getUploadInfo builds one file-field entry
 * per field, sends all of them in a single request, and converts a successful response into
 * UploadInfoModel objects.
 */
package com.evtenix.shopper.android.injection;

import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.requests.uploadinfo.FileFieldRequest;
import com.evtenix.shopper.android.network.requests.uploadinfo.UploadInfoRequest;
import com.evtenix.shopper.android.network.responses.uploadinfo.UploadInfoResponse;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResourceRepository {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static ResourceRepository instance = null;

    public static ResourceRepository getInstance() {
        if (null == instance) {
            synchronized (ResourceRepository.class) {
                if (null == instance) {
                    instance = new ResourceRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Every entry shares the same object type and uuid and declares JPEG content; only the related
     * field name differs. An empty field list still sends a request, with an empty list.
     */
    public void getUploadInfo(String objectType, String objectUuid, List<FieldModel> fieldModelList, Object cancelTag, final UploadInfoHandler handler){
        UploadInfoRequest request = new UploadInfoRequest();
        ArrayList<FileFieldRequest> fileFieldRequestList = new ArrayList<>();
        for (FieldModel fieldModel : fieldModelList) {
            FileFieldRequest fileFieldRequest = new FileFieldRequest();
            fileFieldRequest.setObjectUuid(objectUuid);
            fileFieldRequest.setObjectType(objectType);
            fileFieldRequest.setContentType("image/jpeg");
            fileFieldRequest.setRelatedFieldName(fieldModel.getName());
            fileFieldRequestList.add(fileFieldRequest);
        }
        request.setFileFieldList(fileFieldRequestList);
        RestApi.getUploadInfo(request, new GenericCallback<UploadInfoResponse>(cancelTag) {
            @Override
            public void success(UploadInfoResponse uploadInfoResponse, Response response) {
                List<UploadInfoModel> infoModelList = UploadInfoModel.from(uploadInfoResponse.getUploadInfoList());
                handler.processResult(infoModelList);
            }

            // Failure handling is left to GenericCallback, and the handler is never called, so
            // callers receive no result on error.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    public interface UploadInfoHandler {
        void processResult(List<UploadInfoModel> uploadInfoModelList);
    }
}
