/*
 * Sends task work to the backend: fetching a task group, submitting a completed form or a
 * cannot-complete report through RestApi.markTaskValue, and uploading field images to the backend
 * or to a signed S3 destination. A submitted form becomes a nested map {action, data: {form_data:
 * {fieldName: value}}}. In it, image fields give their upload metadata, choice fields their
 * selected options and all other fields their value. Results reach the handler interfaces declared
 * at the end. S3 upload results are posted to the main looper, while RestApi callbacks call
 * handlers directly.
 */
package com.evtenix.shopper.android.injection;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtenix.shopper.android.entity.requests.ConsolidationRequest;
import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.S3Util;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.requests.S3SignedUrl;
import com.evtenix.shopper.android.network.responses.GenericResponse;
import com.evtenix.shopper.android.network.responses.S3Response;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageMetadata;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskRepository {

    private final static String TAG = "TaskRepository";

    private static TaskRepository instance;

    private final ContentResolverWrapper contentResolverWrapper;

    private TaskRepository() {
        contentResolverWrapper = Injection.getContentResolverWrapper();
    }


    /**
     * Builds the instance under a class lock on the first call. Later calls return the existing
     * one without locking.
     */
    public static TaskRepository getInstance() {
        if (instance == null) {
            synchronized (Repository.class) {
                if (instance == null) {
                    instance = new TaskRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Only a successful response reaches the handler; the caller's tag goes to GenericCallback.
     */
    public void getTaskGroupById(String taskGroupId, final TaskGroupHandler taskGroupHandler, final Object tag) {
        RestApi.getTaskGroupById(taskGroupId, new GenericCallback<TaskGroupResponse>(tag) {
            @Override
            public void success(TaskGroupResponse response, Response originalResponse) {
                taskGroupHandler.onTaskGroupSuccess(response);
            }
        });
    }

    /**
     * Only the FieldModel keys are read; the CustomField values are ignored. Each model must
     * therefore already hold its current value, options or metadata.
     */
    public void sendTaskValues(String taskGroupId, String taskId, HashMap<FieldModel, CustomField> formFields, final Object tag, final TaskSubmitHandler handler) {
        Map<String, Object> requestBody = new HashMap<>();

        // name() of the enum constant gives the action string "complete".
        requestBody.put("action", ConsolidationRequest.ACTION.complete.name());

        Map<String, Object> requestData = new HashMap<>();
        for (FieldModel model : formFields.keySet()) {
            if (model instanceof ImageFieldModel) {
                // Optional image fields with no metadata are left out of form_data entirely.
                if (!model.getRequired() && ((ImageFieldModel) model).getMetadata() == null) continue;
                // Each image field becomes a map of its upload metadata under fixed keys such as
                // checksum, filesize, content_type and key.
                HashMap<String, Object> metaData = new HashMap<>();
                ImageMetadata imageMetadata = ((ImageFieldModel) model).getMetadata();
                metaData.put("checksum", imageMetadata.getChecksum());
                metaData.put("filesize", imageMetadata.getFileSize());
                metaData.put("content_type", imageMetadata.getMime());
                metaData.put("height", imageMetadata.getHeight());
                metaData.put("width", imageMetadata.getWidth());
                metaData.put("destination", imageMetadata.getDestination());
                metaData.put("strategy", imageMetadata.getStrategy());
                metaData.put("key", imageMetadata.getKey());
                requestData.put(model.getName(), metaData);
            } else if (model instanceof ChoiceFieldModel) {
                // Choice fields send the list of selected options rather than a single value.
                ArrayList<String> options = ((ChoiceFieldModel) model).getSelectedOptions();
                requestData.put(model.getName(), options);
            } else {
                requestData.put(model.getName(), model.getValue());
            }
        }
        // Nests the field map so the body reads {action: "complete", data: {form_data: {...}}}.
        Map<String, Object> formData = new HashMap<>();
        formData.put("form_data", requestData);
        requestBody.put("data", formData);
        // Only success is forwarded to the handler.
        RestApi.markTaskValue(taskGroupId, taskId, requestBody, new GenericCallback<GenericResponse>(tag) {
            @Override
            public void success(GenericResponse response, Response originalResponse) {
                handler.onSubmitSuccess();
            }

        });

    }

    /**
     * Picks the upload route from the model's strategy type. Each route reports back with the
     * model's related field name, so the caller knows which field finished. A strategy type
     * matching neither case does nothing.
     */
    public void uploadImage(final UploadInfoModel uploadInfoModel, File imageFile, final Object tag, final ImageUploadHandler handler) {
        switch (uploadInfoModel.getStrategyType()) {
            case BACKEND: {
                String destination = uploadInfoModel.getDestination();
                // A leading slash is dropped, so "/a/b" is sent as "a/b"; a path without one is
                // sent as is.
                destination = destination.startsWith("/") ? destination.substring(1) : destination;
                RestApi.uploadImageToBackend(destination, imageFile, new GenericCallback<SimpleResponse>(tag) {
                    @Override
                    public void success(SimpleResponse response, Response originalResponse) {
                        handler.onUploadSuccess(uploadInfoModel.getRelatedFieldName());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The Retrofit error is converted through ErrorFactory, so the handler
                        // always gets a UserError.
                        UserError userError = ErrorFactory.make(error).getUserError();
                        handler.onUploadFailure(uploadInfoModel.getRelatedFieldName(), userError);
                    }
                });
                break;
            }
            case S3: {
                try {
                    // The model's destination becomes the signed URL, and its params become the
                    // signature.
                    S3SignedUrl signedUrl = new S3SignedUrl();
                    signedUrl.setUrl(uploadInfoModel.getDestination());
                    signedUrl.setSignature(uploadInfoModel.getParams());
                    S3Util.uploadFile(signedUrl, imageFile, new S3Util.Callback() {
                        @Override
                        public void success(S3Response response) {
                            // Posting to the main looper makes the handler run on the main thread
                            // on this route, whatever thread S3Util calls back on.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onUploadSuccess(uploadInfoModel.getRelatedFieldName());
                                }
                            });

                        }

                        @Override
                        public void failure(final UserError userError) {
                            Log.d(TAG, "failure: image upload with errors ");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onUploadFailure(uploadInfoModel.getRelatedFieldName(), userError);
                                }
                            });

                        }
                    });
                } catch (IOException e) {
                    // An IOException while starting the upload is reported at once, on the calling
                    // thread, as an UNHANDLED UserError.
                    Log.e(TAG, "uploadImage: ", e);
                    UserError userError = new UserError(UserError.Type.UNHANDLED);
                    handler.onUploadFailure(uploadInfoModel.getRelatedFieldName(), userError);
                }
                break;
            }
        }
    }

    /**
     * Sends the action "cannot_complete" with the reason as the only data. As in sendTaskValues,
     * only success reaches the handler.
     */
    public void reportForm(String taskGroupId, String taskId, String reason, Object tag, final TaskSubmitHandler handler) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("reason", reason);

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("action", ConsolidationRequest.ACTION.cannot_complete.name());
        requestBody.put("data", requestData);

        RestApi.markTaskValue(taskGroupId, taskId, requestBody, new GenericCallback<GenericResponse>(tag) {
            @Override
            public void success(GenericResponse response, Response originalResponse) {
                handler.onSubmitSuccess();
            }
        });
    }

    public interface TaskGroupHandler {
        void onTaskGroupSuccess(TaskGroupResponse response);
    }

    /**
     * Results of sendTaskValues and reportForm.
     */
    public interface TaskSubmitHandler {
        void onSubmitSuccess();

        void onSubmitFailure(UserError error);
    }

    /**
     * Upload results, keyed by the name of the form field the image belongs to.
     */
    public interface ImageUploadHandler {
        void onUploadSuccess(String relatedFieldName);

        void onUploadFailure(String relatedFieldName, UserError userError);
    }


}
