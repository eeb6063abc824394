/*
 * Builds a form field for choosing one photo: init inflates the layout, styles the rounded preview
 * and wires both the preview and its caption to the OnPickListener. The listener gets this field's
 * index, so the caller knows which field asked. Once the caller has a picture it calls
 * displayImage. That shows the picture, writes its URI string into the shared FieldModel and
 * switches a tap on the preview from picking to a full-screen viewer. The caption offers a change
 * rather than an add whenever the model holds a value, and init must run before any other method
 * because every view field is assigned there.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageFieldModel;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stfalcon.frescoimageviewer.ImageViewer;

public class CustomImageField extends LinearLayout implements View.OnClickListener, CustomField {

    private static final String TAG = "CustomImageField";

    /**
     * Position of this field in the form, handed back to the listener so the picked image can be
     * routed to the right field.
     */
    private int index;
    private FieldModel fieldModel;

    private SimpleDraweeView imageView;
    private TextView label;
    private TextView textChoiceImage;
    private TextView help;
    private TextView errorLabel;

    private OnPickListener listener;
    /**
     * Holds only the last displayed image; the full-screen viewer is built from this one-slot
     * array, so it always opens on that single picture.
     */
    private Uri[] images = new Uri[1];

    public CustomImageField(Context context) {
        super(context);
    }

    public CustomImageField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomImageField(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FieldModel getFieldModel() {
        return fieldModel;
    }

    /**
     * Each call inflates another copy of the layout into this view, so call it once per instance.
     */
    public void init(ImageFieldModel fieldModel, OnPickListener listener, int index) {
        this.index = index;
        this.fieldModel = fieldModel;
        this.listener = listener;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_picker_field, this, true);

        label = (TextView) view.findViewById(R.id.textview_label_imagepicker);
        label.setText(fieldModel.getLabel());

        imageView = (SimpleDraweeView) view.findViewById(R.id.imageview_input_imagepicker);
        // Corner radius 7 and a border width of 2 in the divider color; the camera icon is the
        // placeholder shown until an image URI is set.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
        roundingParams.setBorder(getResources().getColor(R.color.gray_divider), 2f);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setPlaceholderImage(R.drawable.ic_photo_camera_black_64dp)
                .setRoundingParams(roundingParams)
                .build();
        imageView.setHierarchy(hierarchy);

        textChoiceImage = view.findViewById(R.id.textView_input_imagepicker);
        // A value already in the model, for example one kept from an earlier pick, makes the
        // caption offer a change instead of an add.
        if (fieldModel.getValue() != null) {
            textChoiceImage.setText(getContext().getString(R.string.CHANGE_PHOTO));
        } else {
            textChoiceImage.setText(getContext().getString(R.string.ADD_PHOTO));
        }

        imageView.setOnClickListener(this);
        textChoiceImage.setOnClickListener(this);

        help = (TextView) view.findViewById(R.id.textview_helptext_imagepicker);
        if (Utils.checkStringNotNullOrEmpty(fieldModel.getHelpText())) {
            help.setText(fieldModel.getHelpText());
            help.setVisibility(VISIBLE);
        }

        errorLabel = (TextView) view.findViewById(R.id.textview_error);
    }

    @Override
    public void onClick(View v) {
        // Both the preview and its caption open the picker; changePicture is true exactly when the
        // model already holds a value.
        switch (v.getId()) {
            case R.id.imageview_input_imagepicker:
            case R.id.textView_input_imagepicker:
                listener.openImagePicker(index, isPictureChange());
        }
    }

    public boolean isPictureChange(){
        if(fieldModel != null && fieldModel.getValue() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void displayImage(Uri imageUri){
        Log.d(TAG, "displayImage() called with: imageUri = [" + imageUri + "]");
        imageView.setImageURI(imageUri);
        images[0] = imageUri;
        // Replaces the listener set in init, so after the first image a tap on the preview opens
        // the viewer at position 0, and only the caption still opens the picker.
        imageView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPicker(0);
                    }
                }
        );
        // imageUri must be non-null, since toString is called on it after the preview and the
        // array have already been updated.
        fieldModel.setValue(imageUri.toString());
        if (fieldModel.getValue() != null) {
            textChoiceImage.setText(getContext().getString(R.string.CHANGE_PHOTO));
        }
    }

    private void showPicker(int startPosition) {
        new ImageViewer.Builder<Uri>(getContext(), images)
                .setStartPosition(startPosition)
                .show();
    }

    /**
     * Implemented by the screen that owns the form; resultCode receives the field index, and
     * changePicture tells whether a photo is being replaced.
     */
    public interface OnPickListener {
        void openImagePicker(Integer resultCode, boolean changePicture);
    }

    @Override
    public void showErrors(String[] errorList) {
        // A null or empty list leaves the label as it was, so clearing shown errors is left to
        // hideErrors.
        if (errorList != null && errorList.length > 0) {
            errorLabel.setVisibility(VISIBLE);
            errorLabel.setText(SpannableUtils.getBulletListFromStringArray(errorList));
        }
    }

    @Override
    public void hideErrors() {
        errorLabel.setVisibility(GONE);
    }
}
