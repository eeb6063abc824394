/*
 * Holds one image field of a dynamic form: upload info, image metadata, upload status and the
 * local file path, on top of the field data shared through FieldModel. It is parcelled as a bean,
 * through its getters and setters.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.ui.dynaform.model.types.ImageUploadStatus;
import com.evtenix.shopper.android.ui.dynaform.model.validator.Validator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ImageFieldModel extends FieldModel {

  public static final String KEY_UPLOAD_STATUS = "upload_status";
  public static final String KEY_ABSOLUTE_PATH = "absolute_path";

  private UploadInfoModel uploadInfoModel;
  private ImageMetadata metadata;
  /**
   * New models start as PENDING; a model read back from a parcel takes whatever status was
   * written, null included.
   */
  private ImageUploadStatus uploadStatus = ImageUploadStatus.PENDING;
  private String absolutePath;

  @Override
  public FieldDefinitionResponse getDefinition() {
    // Image fields keep no definition, so every call throws UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  public UploadInfoModel getUploadInfoModel() {
    return uploadInfoModel;
  }

  public void setUploadInfoModel(UploadInfoModel uploadInfoModel) {
    this.uploadInfoModel = uploadInfoModel;
  }

  public ImageMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(ImageMetadata metadata) {
    this.metadata = metadata;
  }

  public ImageUploadStatus getUploadStatus() {
    return uploadStatus;
  }

  public void setUploadStatus(ImageUploadStatus uploadStatus) {
    this.uploadStatus = uploadStatus;
  }

  public String getAbsolutePath() {
    return absolutePath;
  }

  public void setAbsolutePath(String absolutePath) {
    this.absolutePath = absolutePath;
  }

  @Override
  public Validator getValidator() {
    // Image fields have no validator; callers that validate fields receive null here.
    return null;
  }
}
