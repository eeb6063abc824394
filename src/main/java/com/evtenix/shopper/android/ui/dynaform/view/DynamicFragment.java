/*
 * Builds a data-entry form at runtime from the field models of a specification, validates it,
 * handles photo capture and upload for image fields, and passes the result to a subclass. onCreate
 * reads the arguments, and onViewCreated creates one custom view per supported model and records
 * each model-to-view pair in params. The later steps all work on that params map: validating on
 * submit, saving and restoring field state, and updating image upload status. Image fields go
 * through several steps: permission checks, a chooser intent, onActivityResult,
 * startImageUploading, and then the subclass's uploadImage. Upload results come back through
 * markImageUploadSuccess or markImageUploadFailure, which use isFormSubmitted to decide whether to
 * submit or prompt for a retry.
 */
package com.evtenix.shopper.android.ui.dynaform.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger;
import com.evtenix.shopper.android.databinding.FragmentDynamicFormBinding;
import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.error.CustomMessageParser;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.requests.S3Signature;
import com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageMetadata;
import com.evtenix.shopper.android.ui.dynaform.model.LongTextFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.MoneyFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.NumericFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel;
import com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel;
import com.evtenix.shopper.android.ui.dynaform.model.types.ImageUploadStatus;
import com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomChoicesField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomDateField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomImageField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomLongTextView;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomMoneyField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomNumericField;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomOrderView;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomTextView;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomTimeField;
import com.evtenix.shopper.android.ui.dynaform.view.utils.ImagePicker;
import com.evtenix.shopper.android.ui.recentorders.RecentOrderModel;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;
import com.evtenix.shopper.android.utils.exceptions.CrashlyticsUtilsExtKt;
import com.evtenix.shopper.android.utils.exceptions.ImageUploadException;
import com.evtenix.shopper.commons.ChecksumUtilsKt;
import com.evtenix.shopper.commons.Utils;
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase;
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

/**
 * Base fragment used to display dynamic forms.
 * It uses dynamic views which type depends on {@link FieldModel} list provided.
 */
public abstract class DynamicFragment extends Fragment implements android.view.View.OnClickListener,
        LoadableUI, PresentErrorView {

    private static final String TAG = "DynamicFragment";
    /**
     * Key of the nested bundle that holds per-field state. storeFieldModelsValuesOnBundle writes
     * it and populateFieldModelsFromBundle reads it back.
     */
    private static final String KEY_DATA = "keyData";
    /**
     * Saved-state key for the temp file path of a capture in progress, so the path survives
     * recreation while another app is in the foreground.
     */
    public static final String KEY_ABSOLUTE_PATH = "absolutePath";
    /**
     * retrieveArgumentsFromBundle reads these argument keys from either the fragment arguments or
     * the saved state. onSaveInstanceState must write the same names so a recreated fragment
     * rebuilds from its saved state.
     */
    public static final String ARGUMENT_SPECIFICATION = "specification";
    public static final String ARGUMENT_INSTRUCTIONS = "instructions";
    public static final String ARGUMENT_IMAGE_URL = "image_url";
    public static final String ARGUMENT_RECENT_ORDER_MODEL = "recentOrderModel";
    public static final String ARGUMENT_UPLOADINFO_LIST = "uploadInfoList";
    public static final String ARGUMENT_ORDER_UUID = "order_uuid";
    public static final String ARGUMENT_ORDER_ID = "order_id";
    /**
     * Fallback MIME type, used when neither the upload signature nor the content resolver gives
     * one.
     */
    private static final String DEFAULT_JPG_MIME_TYPE = "image/jpg";

    /**
     * Path of the temp file created just before the chooser opens. ImagePicker needs it in
     * onActivityResult to find a photo that the camera wrote to that file.
     */
    private String absolutePath;
    /**
     * Upload targets. onViewCreated gives each image field the first entry whose related field
     * name equals the field's name.
     */
    private ArrayList<UploadInfoModel> uploadInfoList;
    private String instructions;
    /**
     * Maps each rendered model to its view. It stays null until onViewCreated runs, which is why
     * most methods check it for null. Because it is a HashMap, validation, saving and status
     * updates visit fields in hash order, not form order.
     */
    private HashMap<FieldModel, CustomField> params;
    /**
     * One dialog shared by the retry and error alerts. A new alert is built only when none is
     * showing, so a message that arrives while a dialog is open is not shown.
     */
    private AlertDialog alertDialog;
    private View view;
    private Button submitButton;
    private RecentOrderModel recentOrderModel;
    /**
     * Request codes for the follow-up permission requests made in onRequestPermissionsResult.
     * openCamera passes the image field's request code instead.
     */
    private final int READ_EXTERNAL_STORAGE_SETTINGS_REQUEST_CODE = 811;
    private final int GET_CAMERA_PERMISSION = 812;
    private final int GET_STORAGE_PERMISSION = 813;
    private SpecificationModel specificationModel;

    /**
     * Set once a submit passes validation. While it is true, an upload success submits the form
     * when every image is done, and an upload failure shows the retry dialog. The Cancel and OK
     * buttons reset it to false.
     */
    boolean isFormSubmitted = false;
    private String instructionImageUrl = null;
    /**
     * Stays null until the feature flag callback delivers a value. isCameraXFeatureEnabled treats
     * null as false.
     */
    private Boolean cameraXEnabled = null;
    private FragmentDynamicFormBinding binding;
    /**
     * Used only to look up feature flags. The order UUID is used when present; otherwise the order
     * id is converted to a UUID.
     */
    private String orderUuid = null;
    private String orderId = null;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments because onSaveInstanceState writes the
        // same keys, including the upload info that may have changed since creation.
        if (savedInstanceState != null) {
            retrieveArgumentsFromBundle(savedInstanceState);
        } else {
            retrieveArgumentsFromBundle(getArguments());
        }

        // Allow onCreateOptionsMenu
        setHasOptionsMenu(true);
        // Must run after the arguments are read, because it needs orderUuid or orderId.
        setCameraXFeatureFlag();
    }

    /**
     * Unwraps the Parceler-wrapped models and plain strings from whichever bundle onCreate passes
     * in. Keys that are missing leave the fields null.
     */
    @SuppressWarnings("unchecked")
    private void retrieveArgumentsFromBundle(Bundle savedInstanceState) {
        specificationModel = (SpecificationModel) Parcels.unwrap(savedInstanceState.getParcelable(ARGUMENT_SPECIFICATION));
        instructions = savedInstanceState.getString(ARGUMENT_INSTRUCTIONS);
        instructionImageUrl = savedInstanceState.getString(ARGUMENT_IMAGE_URL);
        recentOrderModel = (RecentOrderModel) Parcels.unwrap(savedInstanceState.getParcelable(ARGUMENT_RECENT_ORDER_MODEL));
        orderUuid = savedInstanceState.getString(ARGUMENT_ORDER_UUID);
        orderId = savedInstanceState.getString(ARGUMENT_ORDER_ID);
        // uploadInfoList is replaced only when the key is present and the list is non-null.
        // Otherwise it keeps its current value, which is null on a new instance.
        boolean hasArgumentUploadInfoList = savedInstanceState.containsKey(ARGUMENT_UPLOADINFO_LIST);
        if (hasArgumentUploadInfoList) {
            ArrayList<Parcelable> uploadInfoListAux = savedInstanceState.getParcelableArrayList(ARGUMENT_UPLOADINFO_LIST);
            if (uploadInfoListAux != null) {
                ArrayList<UploadInfoModel> infoModelList = new ArrayList<>();
                for (Parcelable uploadInfo : uploadInfoListAux) {
                    // Each element is unwrapped on its own because onSaveInstanceState wraps the
                    // list item by item.
                    infoModelList.add((UploadInfoModel) Parcels.unwrap(uploadInfo));
                }
                uploadInfoList = infoModelList;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container. The binding is then the only way this class reaches the
        // progress bar, the scroll view and the content container.
        binding = FragmentDynamicFormBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image block appears only for a non-blank URL, while the text block below is skipped
        // only for null or empty text, so whitespace-only instructions are still shown.
        if (Utils.checkStringNotNullOrBlank(instructionImageUrl)) {
            View imageLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_view, null);
            SimpleDraweeView imageView = imageLayout.findViewById(R.id.imageView_instruction);
            ImageLoader.with(getContext())
                    .load(instructionImageUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .fitCenter()
                    .centerInside()
                    .into(imageView);
            // The hierarchy gives the preview rounded corners with radius 7, a gray border of
            // width 2.0, a placeholder and fit-center scaling. setImageURI then shows the URL
            // inside that hierarchy.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
            roundingParams.setBorder(getResources().getColor(R.color.gray_divider), 2.0f);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setPlaceholderImage(R.drawable.image_placeholder)
                    .setRoundingParams(roundingParams)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            imageView.setHierarchy(hierarchy);
            imageView.setImageURI(instructionImageUrl);
            // Tapping the preview opens the URL in the full-screen viewer through showPicker.
            imageView.setOnClickListener(v -> {
                showPicker(instructionImageUrl);
            });

            binding.contentRoot.addView(imageLayout);
        }

        if (instructions != null && !instructions.isEmpty()) {
            android.view.View textLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_view, null);
            TextView textView = textLayout.findViewById(R.id.textView_instruction);
            textView.setText(instructions);

            binding.contentRoot.addView(textLayout);
        }

        // An order summary card appears only when a recent order model was supplied.
        if (recentOrderModel != null) {
            CustomOrderView customOrderView = new CustomOrderView(getContext());
            customOrderView.init(recentOrderModel);
            binding.contentRoot.addView(customOrderView);
        }

        // Requires specificationModel to be non-null. The loop index i is passed to each view;
        // image views later report it back, and populateImageResult and findImageElementByIndex
        // use it to match a result code to the right view.
        List<FieldModel> models = new ArrayList<>(specificationModel.getFields());
        params = new HashMap<>();
        // A model that matches none of the branches below gets no view and no params entry, so it
        // is never validated, saved or restored.
        for (int i = 0; i < models.size(); i++) {
            FieldModel model = models.get(i);
            if (model instanceof TextFieldModel) {
                CustomTextView customTextView = new CustomTextView(getContext());
                customTextView.init((TextFieldModel) model, i);
                binding.contentRoot.addView(customTextView);
                params.put(model, customTextView);
            } else if (model instanceof LongTextFieldModel) {
                CustomLongTextView customTextView = new CustomLongTextView(getContext());
                customTextView.init((LongTextFieldModel) model, i);
                binding.contentRoot.addView(customTextView);
                params.put(model, customTextView);
            } else if (model instanceof NumericFieldModel) {
                CustomNumericField customNumericField = new CustomNumericField(getContext());
                customNumericField.init((NumericFieldModel) model, i);
                binding.contentRoot.addView(customNumericField);
                params.put(model, customNumericField);
            } else if (model instanceof MoneyFieldModel) {
                CustomMoneyField customMoneyField = new CustomMoneyField(getContext());
                customMoneyField.init((MoneyFieldModel) model, i);
                binding.contentRoot.addView(customMoneyField);
                params.put(model, customMoneyField);
            } else if (model instanceof ImageFieldModel) {
                CustomImageField customImageField = new CustomImageField(getContext());
                ImageFieldModel imageFieldModel = (ImageFieldModel) model;
                // attach the first upload info whose related field matches this image field, if any
                if (this.uploadInfoList != null) {
                    for (UploadInfoModel uploadInfo : this.uploadInfoList) {
                        // Calls equals on the field name, so image fields need non-null names. The
                        // break keeps only the first matching upload info.
                        if (imageFieldModel.getName().equals(uploadInfo.getRelatedFieldName())) {
                            imageFieldModel.setUploadInfoModel(uploadInfo);
                            break;
                        }
                    }
                }
                // The view calls openCamera with a request code and a change-photo flag. That code
                // comes back in onActivityResult, where populateImageResult compares it with each
                // view's index.
                customImageField.init(
                        imageFieldModel,
                        // open image picker
                        this::openCamera, i
                );
                binding.contentRoot.addView(customImageField);
                params.put(imageFieldModel, customImageField);
            } else if (model instanceof ChoiceFieldModel) {
                // The maximum number of selections is parsed from the validator's string. A null
                // or non-numeric value throws NumberFormatException here and stops the form from
                // being built.
                int mMaxValue = Integer.parseInt(model.getDefinition().getValidatorResponse().getMaximumSelectionOptions());
                CustomChoicesField customChoicesField = new CustomChoicesField(getContext());
                ChoiceFieldModel choiceFieldModel = (ChoiceFieldModel) model;
                customChoicesField.init(choiceFieldModel, i, mMaxValue);
                binding.contentRoot.addView(customChoicesField);
                params.put(choiceFieldModel, customChoicesField);
            } else if (model instanceof DateFieldModel) {
                CustomDateField customDateField = new CustomDateField(getContext());
                customDateField.init(((DateFieldModel) model), i);
                binding.contentRoot.addView(customDateField);
                params.put(model, customDateField);
            } else if (model instanceof TimeFieldModel) {
                CustomTimeField customTimeField = new CustomTimeField(getContext());
                customTimeField.init(((TimeFieldModel) model), i);
                binding.contentRoot.addView(customTimeField);
                params.put(model, customTimeField);
            }
        }
        // Added after every field so it sits at the bottom. Its generated id is what onClick
        // checks.
        submitButton = setupButton();
        binding.contentRoot.addView(submitButton);
        binding.contentRoot.requestLayout();
        // Hides the progress bar and shows the content once the views are built.
        showUI();
    }

    private void showPicker(String url) {
        // The viewer takes an array, so the single URL goes in a one-element array and the viewer
        // opens at position 0.
        String[] urls = new String[1];
        urls[0] = url;
        ImageViewer.Builder<String> mUIBuilder = new ImageViewer.Builder<>(getContext(), urls);
        mUIBuilder.setStartPosition(0);
        mUIBuilder.show();
    }

    /**
     * Creates a full-width submit button styled through a theme wrapper, with its 64 dp height
     * converted to pixels. The fragment is set as its click listener.
     */
    private Button setupButton() {
        Button mBtnSubmit = new Button(new ContextThemeWrapper(getContext(), R.style.RedButtonStyle));
        final int buttonHeightDp = 64;
        final int scaledHeight = com.evtenix.shopper.android.utils.Utils.dpToPx(buttonHeightDp);
        //Adds a width and height
        mBtnSubmit.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, scaledHeight)
        );

        // View.generateViewId does not exist below API 17, so the project helper supplies the id
        // there. The button needs an id because onClick tells it apart by id.
        if (Build.VERSION.SDK_INT < 17) {
            mBtnSubmit.setId(com.evtenix.shopper.android.utils.Utils.generateViewId());
        } else {
            mBtnSubmit.setId(View.generateViewId());
        }
        mBtnSubmit.setText(getString(R.string.SEND));
        mBtnSubmit.setOnClickListener(this);
        return mBtnSubmit;
    }

    /**
     * Requests at most one missing permission per call, checking read storage, then camera, then
     * write storage. The field's request code goes with the request so onRequestPermissionsResult
     * can find the field again. The temp file is created and the chooser opened only when all
     * three are already granted.
     */
    private void openCamera(Integer requestCode, boolean isForChangePicture) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            File file = ImagePicker.getTempFile(getContext());
            // Saved before the chooser starts so onActivityResult can find the camera output.
            absolutePath = file.getAbsolutePath();
            openChooserIntent(file, requestCode, isForChangePicture);
        }
    }

    private void openChooserIntent(File file, Integer requestCode, boolean isForChangePicture) {
        // Picks the CameraX chooser when the flag is on, otherwise the standard picker. The title
        // says change or add depending on whether the field already has a photo.
        final Intent chooserIntent = isCameraXFeatureEnabled() ? ImagePicker.getChooserCameraXImageIntent(
                getContext(),
                file,
                isForChangePicture ? getString(R.string.CHANGE_PHOTO) : getString(R.string.ADD_PHOTO))
                : ImagePicker.getPickImageIntent(
                getContext(),
                file,
                isForChangePicture ? getString(R.string.CHANGE_PHOTO) : getString(R.string.ADD_PHOTO));
        // The result returns to onActivityResult with the same request code, and that code
        // identifies the image field.
        startActivityForResult(chooserIntent, requestCode);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the pending capture path and the same keys that retrieveArgumentsFromBundle
        // reads. This way a recreated fragment restores the current models, including upload info,
        // instead of the original arguments.
        outState.putString(KEY_ABSOLUTE_PATH, absolutePath);
        outState.putString(ARGUMENT_IMAGE_URL, instructionImageUrl);
        outState.putString(ARGUMENT_ORDER_UUID, orderUuid);
        outState.putString(ARGUMENT_ORDER_ID, orderId);
        outState.putParcelable(ARGUMENT_RECENT_ORDER_MODEL, Parcels.wrap(recentOrderModel));
        outState.putString(ARGUMENT_INSTRUCTIONS, instructions);
        // Written only when the list exists. If the key is missing, a restored fragment keeps a
        // null list.
        if (uploadInfoList != null) {
            ArrayList<Parcelable> uploadInfoListAux = new ArrayList<>();
            for (UploadInfoModel uploadInfoModel : uploadInfoList) {
                uploadInfoListAux.add(Parcels.wrap(uploadInfoModel));
            }
            outState.putParcelableArrayList(ARGUMENT_UPLOADINFO_LIST, uploadInfoListAux);
        }
        outState.putParcelable(ARGUMENT_SPECIFICATION, Parcels.wrap(specificationModel));
        // Field values go in a nested bundle under KEY_DATA. They are restored later in
        // onViewStateRestored, once onViewCreated has rebuilt params.
        storeFieldModelsValuesOnBundle(outState);
        Log.d(TAG, "onSaveInstanceState() called with: outState = [" + outState + "]");
        super.onSaveInstanceState(outState);
    }

    /**
     * iterates through all field models and persists their
     * respective data:
     * For ImageFieldModel we store its metadata (checksum, size, content_type,
     * dimensions, destination and strategy) when present, its upload info when present,
     * its absolute path in the file system and its upload status.
     * <p>
     * For ChoiceFieldModel we persist the selected options as a stringArray
     * <p>
     * For all other fields we persist their definition and value.
     *
     * @param outState bundle where we persist data
     */
    private void storeFieldModelsValuesOnBundle(@NonNull Bundle outState) {
        // Writes nothing before onViewCreated has run. onViewStateRestored then finds no KEY_DATA
        // and skips field restore.
        if (params != null) {
            Bundle data = new Bundle();
            Set<FieldModel> keys = params.keySet();
            for (FieldModel key : keys) {
                if (key instanceof ImageFieldModel) {
                    // One nested bundle per image field, keyed by field name. Two fields with the
                    // same name would overwrite each other's entry.
                    Bundle fieldData = new Bundle();
                    ImageFieldModel imageFieldModel = (ImageFieldModel) key;
                    ImageMetadata metadata = imageFieldModel.getMetadata();
                    if (metadata != null) {
                        Bundle metadataBundle = new Bundle();
                        metadataBundle.putString("checksum", metadata.getChecksum());
                        metadataBundle.putLong("filesize", metadata.getFileSize());
                        metadataBundle.putString("content_type", metadata.getMime());
                        metadataBundle.putLong("height", metadata.getHeight());
                        metadataBundle.putLong("width", metadata.getWidth());
                        metadataBundle.putString("destination", metadata.getDestination());
                        metadataBundle.putString("strategy", metadata.getStrategy());
                        fieldData.putBundle("metadata", metadataBundle);
                    }
                    UploadInfoModel uploadInfoModel = imageFieldModel.getUploadInfoModel();
                    if (uploadInfoModel != null) {
                        Bundle uploadInfoBundle = new Bundle();
                        uploadInfoBundle.putString("destination", uploadInfoModel.getDestination());
                        uploadInfoBundle.putString("relatedFieldName", uploadInfoModel.getRelatedFieldName());
                        // Saved by enum name and read back with valueOf, so the strategy type must
                        // not be null here.
                        uploadInfoBundle.putString("strategyType", uploadInfoModel.getStrategyType().name());
                        if (uploadInfoModel.getParams() != null) {
                            uploadInfoBundle.putParcelable("s3Signature", Parcels.wrap(uploadInfoModel.getParams()));
                        }
                        fieldData.putBundle("uploadInfo", uploadInfoBundle);
                    }
                    fieldData.putString("absolute_path", imageFieldModel.getAbsolutePath());
                    // Saved by enum name and read back with ImageUploadStatus.valueOf, so the
                    // upload status must not be null.
                    fieldData.putString("upload_status", imageFieldModel.getUploadStatus().name());
                    data.putBundle(key.getName(), fieldData);
                } else if (key instanceof ChoiceFieldModel) {
                    ArrayList<String> selectedOptions = ((ChoiceFieldModel) key).getSelectedOptions();
                    // A choice field stores its selected options directly under its name, with no
                    // nested bundle.
                    data.putStringArrayList(key.getName(), selectedOptions);
                } else {
                    Bundle fieldSpecificDataToBeStored = new Bundle();
                    // Other fields keep their Parceler-wrapped definition and their current string
                    // value, and both are restored in populateFieldModelsFromBundle.
                    fieldSpecificDataToBeStored.putParcelable("definition", Parcels.wrap(key.getDefinition()));
                    fieldSpecificDataToBeStored.putString("value", key.getValue());
                    data.putBundle(key.getName(), fieldSpecificDataToBeStored);
                }
            }
            outState.putBundle(KEY_DATA, data);
        }

    }


    /**
     * Runs after onViewCreated, so params already holds the newly built models and views, and the
     * saved values are written into them.
     */
    @CallSuper
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewStateRestored() called with: savedInstanceState = [" + savedInstanceState + "]");
        if (savedInstanceState != null) {
            // A path that is already set is kept. Only a missing one is taken from the saved
            // state.
            if (absolutePath == null) {
                absolutePath = savedInstanceState.containsKey(KEY_ABSOLUTE_PATH)
                        ? savedInstanceState.getString(KEY_ABSOLUTE_PATH) : null;
            }
            // KEY_DATA is present only if params existed when the state was saved.
            if (savedInstanceState.containsKey(KEY_DATA)) {
                populateFieldModelsFromBundle(savedInstanceState);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Applies saved values to the current models in params, matching entries by field name. A
     * model with no saved entry keeps its fresh value.
     */
    @SuppressWarnings("unchecked")
    private void populateFieldModelsFromBundle(@NonNull Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
        // Throws when KEY_DATA is present but holds no bundle under that key.
        if (bundle == null) {
            throw new RuntimeException("Trying to restore previous state the Data bundle found was null");
        }

        Set<FieldModel> keys = params.keySet();
        for (FieldModel key : keys) {
            if (key instanceof ImageFieldModel) {
                if (bundle.containsKey(key.getName())) {
                    Bundle fieldBundleData = bundle.getBundle(key.getName());
                    if (fieldBundleData != null && fieldBundleData.containsKey("metadata")) {
                        ImageFieldModel imageFieldModel = (ImageFieldModel) key;
                        ImageMetadata metadata = imageFieldModel.getMetadata();
                        Bundle metadataBundle = fieldBundleData.getBundle("metadata");
                        if (metadataBundle != null) {
                            // getImageMetadata merges saved values into the field's existing
                            // metadata, or into a new object if there is none, and the result is
                            // set back on the field.
                            metadata = getImageMetadata(metadata, metadataBundle);
                            imageFieldModel.setMetadata(metadata);
                        }
                    }

                    if (fieldBundleData != null && fieldBundleData.containsKey("uploadInfo")) {
                        ImageFieldModel imageFieldModel = (ImageFieldModel) key;
                        UploadInfoModel uploadInfoModel = imageFieldModel.getUploadInfoModel();
                        Bundle uploadInfoBundle = fieldBundleData.getBundle("uploadInfo");
                        if (uploadInfoBundle != null) {
                            // The saved upload info is merged into the field's current upload info
                            // in the same way, and a new object is created when the field has
                            // none.
                            uploadInfoModel = getUploadInfoModel(uploadInfoModel, uploadInfoBundle);
                            imageFieldModel.setUploadInfoModel(uploadInfoModel);
                        }
                    }

                    // valueOf throws IllegalArgumentException for a name that no longer exists in
                    // ImageUploadStatus.
                    if (fieldBundleData != null && fieldBundleData.containsKey("upload_status")) {
                        ((ImageFieldModel) key).setUploadStatus(ImageUploadStatus.valueOf(
                                fieldBundleData.getString("upload_status")));
                    }
                    if (fieldBundleData != null && fieldBundleData.containsKey("absolute_path")) {
                        ((ImageFieldModel) key).setAbsolutePath(fieldBundleData.getString("absolute_path"));
                    }
                    // The preview is redrawn only when the model has a non-empty value, which is
                    // parsed as a URI.
                    if (params.get(key) instanceof CustomImageField) {
                        if (!TextUtils.isEmpty(key.getValue())) {
                            ((CustomImageField) params.get(key)).displayImage(Uri.parse(key.getValue()));
                        }
                    }
                    // Each entry that has been applied is removed from the saved data bundle.
                    bundle.remove(key.getName());
                }
            } else if (key instanceof ChoiceFieldModel) {
                if (bundle.containsKey(key.getName())) {
                    ArrayList<String> optionList = bundle.getStringArrayList(key.getName());
                    ChoiceFieldModel choiceFieldModel = (ChoiceFieldModel) key;
                    // The saved list becomes the field's selection, or null if the entry held
                    // none.
                    choiceFieldModel.setSelectedOptions(optionList);
                    Bundle fieldBundleData = bundle.getBundle(key.getName());
                    if (fieldBundleData != null && fieldBundleData.containsKey("definition")) {
                        Parcelable parcelable = fieldBundleData.getParcelable("definition");
                        if (parcelable instanceof FieldDefinitionResponse) {
                            choiceFieldModel.setDefinition((FieldDefinitionResponse) parcelable);
                        }
                    }
                    // The cast holds because onViewCreated always pairs a ChoiceFieldModel with a
                    // CustomChoicesField. The view is then re-checked to match the restored
                    // options.
                    CustomChoicesField field = (CustomChoicesField) params.get(key);
                    field.checkSelectedOption(choiceFieldModel.getSelectedOptions());
                    bundle.remove(key.getName());
                }
            } else {
                if (bundle.containsKey(key.getName())) {
                    Bundle fieldBundleData = bundle.getBundle(key.getName());
                    if (fieldBundleData != null) {
                        if (fieldBundleData.containsKey("definition")) {
                            Parcelable parcelable = fieldBundleData.getParcelable("definition");
                            if (parcelable != null && parcelable instanceof FieldDefinitionResponse) {
                                // Each subtype sets its own definition. MoneyFieldModel is not
                                // handled by any branch, so it keeps its built definition and only
                                // a log line is written.
                                if (key instanceof TextFieldModel) {
                                    ((TextFieldModel) key).setDefinition((FieldDefinitionResponse) parcelable);
                                } else if (key instanceof LongTextFieldModel) {
                                    ((LongTextFieldModel) key).setDefinition((FieldDefinitionResponse) parcelable);
                                } else if (key instanceof NumericFieldModel) {
                                    ((NumericFieldModel) key).setDefinition((FieldDefinitionResponse) parcelable);
                                } else if (key instanceof DateFieldModel) {
                                    ((DateFieldModel) key).setDefinition((FieldDefinitionResponse) parcelable);
                                } else if (key instanceof TimeFieldModel) {
                                    ((TimeFieldModel) key).setDefinition((FieldDefinitionResponse) parcelable);
                                } else {
                                    FirebaseCrashlytics.getInstance().log("field model is not recognizable");
                                }
                            }
                            fieldBundleData.remove("definition");
                        }
                        // The value is restored even without a definition. A missing "value" entry
                        // reads as null and clears the value.
                        key.setValue(fieldBundleData.getString("value"));
                        fieldBundleData.remove("value");
                    }

                    // Only text and numeric views are refreshed here. Other view types are not
                    // touched by this method.
                    if (params.get(key) instanceof CustomTextView) {
                        ((CustomTextView) params.get(key)).setValue(key);
                    } else if (params.get(key) instanceof CustomNumericField) {
                        ((CustomNumericField) params.get(key)).setValue(key);
                    }
                    bundle.remove(key.getName());
                }
            }
        }
    }

    /**
     * Merges the saved upload info into the given model, or into a new one when it is null. Only
     * keys present in the bundle overwrite a value; the rest keep their current values.
     */
    private UploadInfoModel getUploadInfoModel(@Nullable UploadInfoModel uploadInfoModel, Bundle uploadInfoBundle) {
        if (uploadInfoModel == null) {
            uploadInfoModel = new UploadInfoModel();
        }
        if (uploadInfoBundle.containsKey("destination")) {
            uploadInfoModel.setDestination(uploadInfoBundle.getString("destination"));
        }
        if (uploadInfoBundle.containsKey("relatedFieldName")) {
            uploadInfoModel.setRelatedFieldName(uploadInfoBundle.getString("relatedFieldName"));
        }
        if (uploadInfoBundle.containsKey("strategyType")) {
            // valueOf throws IllegalArgumentException for an unknown strategy name.
            uploadInfoModel.setStrategyType(StrategyType.valueOf(uploadInfoBundle.getString("strategyType")));
        }
        if (uploadInfoBundle.containsKey("s3Signature")) {
            // The signature was saved with Parcels.wrap, so it is unwrapped the same way.
            uploadInfoModel.setParams((S3Signature) Parcels.unwrap(uploadInfoBundle.getParcelable("s3Signature")));
        }
        return uploadInfoModel;
    }

    /**
     * Merges saved metadata into the given object, or a new one when it is null. Each value is set
     * only if its key is present, so a missing long does not reset an existing value to getLong's
     * default of 0.
     */
    private ImageMetadata getImageMetadata(
            @Nullable ImageMetadata imageMetadata, Bundle metadataBundle) {
        if (imageMetadata == null) {
            imageMetadata = new ImageMetadata();
        }
        if (metadataBundle.containsKey("checksum")) {
            imageMetadata.setChecksum(metadataBundle.getString("checksum"));
        }
        if (metadataBundle.containsKey("content_type")) {
            imageMetadata.setMime(metadataBundle.getString("content_type"));
        }
        if (metadataBundle.containsKey("destination")) {
            imageMetadata.setDestination(metadataBundle.getString("destination"));
        }
        if (metadataBundle.containsKey("strategy")) {
            imageMetadata.setStrategy(metadataBundle.getString("strategy"));
        }
        if (metadataBundle.containsKey("filesize")) {
            imageMetadata.setFileSize(metadataBundle.getLong("filesize"));
        }
        if (metadataBundle.containsKey("height")) {
            imageMetadata.setHeight(metadataBundle.getLong("height"));
        }
        if (metadataBundle.containsKey("width")) {
            imageMetadata.setWidth(metadataBundle.getLong("width"));
        }

        return imageMetadata;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the request was cancelled, and a single denial ends the flow
        // as well. In both cases no chooser opens.
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Asks for the next missing permission, checking camera, then read storage, then write
        // storage, each with its own fixed request code.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, GET_CAMERA_PERMISSION);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_SETTINGS_REQUEST_CODE);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GET_STORAGE_PERMISSION);
        } else {
            // Once all three permissions are granted, opens the chooser for the image field whose
            // index equals requestCode. For example, field 2 with only camera missing: openCamera
            // requests it with code 2, and after it is granted findImageElementByIndex(2) returns
            // that field. If no field matches, nothing opens.
            File file = ImagePicker.getTempFile(getContext());
            absolutePath = file.getAbsolutePath();
            CustomImageField customImageField = findImageElementByIndex(requestCode);
            if (customImageField != null) {
                openChooserIntent(file, requestCode, customImageField.isPictureChange());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Only RESULT_OK is handled. A cancelled or failed pick is logged, and the field's model
        // and upload status are left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // absolutePath lets ImagePicker find a photo that the camera wrote to the temp file
            // rather than one returned in the intent.
            ImagePicker.ImageResult imageResult = ImagePicker.getImageUriFromResult(getContext(), resultCode, data, absolutePath);
            Log.d(TAG, "onActivityResult: imageResult=" + imageResult.toString());
            populateImageResult(requestCode, imageResult);
        } else {
            Log.e(TAG, "onActivityResult: There is a problem with Activity Result");
        }
    }

    /**
     * Scans the container's children for the image view whose index equals requestCode. It shows
     * the picked image, records the path and starts the upload; only the first match is used, and
     * nothing happens if none matches.
     */
    private void populateImageResult(int requestCode, ImagePicker.ImageResult imageResult) {
        CustomImageField mCustomImageField;
        android.view.View child;
        for (int infoIndex = 0; infoIndex < binding.contentRoot.getChildCount(); infoIndex++) {
            child = binding.contentRoot.getChildAt(infoIndex);
            if (child instanceof CustomImageField) {
                mCustomImageField = (CustomImageField) child;
                if (requestCode == mCustomImageField.getIndex()) {
                    mCustomImageField.displayImage(imageResult.getImageUri());
                    ImageFieldModel imageFieldModel = (ImageFieldModel) mCustomImageField.getFieldModel();
                    imageFieldModel.setAbsolutePath(imageResult.getAbsolutePath());
                    startImageUploading(imageFieldModel);
                    break;
                }
            }
        }
    }

    @Nullable
    private CustomImageField findImageElementByIndex(int index) {
        CustomImageField mCustomImageField;
        android.view.View child;
        for (int infoIndex = 0; infoIndex < binding.contentRoot.getChildCount(); infoIndex++) {
            child = binding.contentRoot.getChildAt(infoIndex);
            if (child instanceof CustomImageField) {
                mCustomImageField = (CustomImageField) child;
                if (index == mCustomImageField.getIndex()) {
                    return mCustomImageField;
                }
            }
        }
        return null;
    }

    private void startImageUploading(ImageFieldModel imageFieldModel) {
        // Marked IN_PROGRESS first, so a submit during the upload does not treat the field as
        // uploaded.
        imageFieldModel.setUploadStatus(ImageUploadStatus.IN_PROGRESS);
        UploadInfoModel uploadInfoModel = imageFieldModel.getUploadInfoModel();
        File file = new File(imageFieldModel.getAbsolutePath());
        ImageMetadata imageMetadata = new ImageMetadata();
        // The checksum and size come from the local file. File.length returns 0 if the file does
        // not exist.
        String checkSum = ChecksumUtilsKt.calculateChecksum(file, new CustomCrashlyticsLogger());
        imageMetadata.setChecksum(checkSum);
        long fileSize = file.length();
        imageMetadata.setFileSize(fileSize);
        if (uploadInfoModel != null) {
            String mime;
            // The MIME type comes from the signature's content type if there is one. Otherwise the
            // content resolver is tried, and the JPG default is used if that gives nothing.
            if (uploadInfoModel.getParams() != null && uploadInfoModel.getParams().getContentType() != null) {
                mime = uploadInfoModel.getParams().getContentType();
            } else {
                mime = !TextUtils.isEmpty(resolveMime(file)) ? resolveMime(file) : DEFAULT_JPG_MIME_TYPE;
            }
            imageMetadata.setMime(mime);
            StrategyType strategyType = uploadInfoModel.getStrategyType();
            imageMetadata.setDestination(uploadInfoModel.getDestination());
            imageMetadata.setStrategy(strategyType.name());
            // For S3 the object key is taken from the signature, so S3 upload info must have
            // non-null params.
            if (strategyType == StrategyType.S3) {
                imageMetadata.setKey(uploadInfoModel.getParams().getKey());
            }
            imageFieldModel.setMetadata(imageMetadata);
            uploadImage(uploadInfoModel, file);
        } else {
            // Without upload info there is nowhere to upload, so an error alert is shown and the
            // field stays IN_PROGRESS.
            showErrorAlert(getString(R.string.FORM_IMAGE_UPLOAD_FAILED_ALERT_MESSAGE));
        }
    }

    /**
     * Asks the content resolver for the type of the file's URI. For a file URI this can return
     * null, and startImageUploading then uses the default.
     */
    private String resolveMime(File file) {
        String fullPath = Uri.fromFile(file).toString();
        final Context context = getContext();
        return context.getContentResolver().getType(Uri.parse(fullPath));
    }

    @Override
    public void onClick(android.view.View v) {
        // Clicks from any view other than the submit button are ignored.
        if (v.getId() != submitButton.getId()) {
            return;
        }

        boolean anyValueFailedValidation = false;
        String[] validations;
        if (params != null) {
            for (Map.Entry<FieldModel, CustomField> entry : params.entrySet()) {
                FieldModel key = entry.getKey();
                CustomField value = entry.getValue();
                // Old errors are cleared before checking, so only the errors from this attempt
                // remain visible.
                value.hideErrors();
                // An empty value, or a field with no validator, gets only the required check. For
                // example, a required field with "" shows the required message, while an optional
                // one shows nothing. A non-empty value with a validator shows whatever messages
                // the validator returns.
                if ((key.getValue() == null
                        || key.getValue().isEmpty())
                        || key.getValidator() == null) {
                    if (key.getRequired()) {
                        String fieldValue = key.getValue();
                        if (fieldValue == null || fieldValue.isEmpty()) {
                            value.showErrors(new String[]{getString(R.string.TASK_FIELD_VALIDATION_IS_REQUIRED)});
                            anyValueFailedValidation = true;
                        }
                    }
                } else {
                    // A choice field validates its selected options, not its string value. That
                    // happens only when the value is non-empty and a validator exists.
                    if (key instanceof ChoiceFieldModel) {
                        validations = key.getValidator().validate(
                                ((ChoiceFieldModel) key).getSelectedOptions(),
                                getContext());
                    } else {
                        validations = key.getValidator().validate(key.getValue(), getContext());
                    }
                    value.showErrors(validations);

                    if (validations != null && validations.length > 0) {
                        anyValueFailedValidation = true;
                    }
                }


            }
        }

        // When validation passes, the form is submitted now if every image is done. Otherwise
        // failed uploads are retried, and markImageUploadSuccess submits later. Uploads still
        // IN_PROGRESS are left alone.
        if (!anyValueFailedValidation) {
            isFormSubmitted = true;
            if (validateIfAllImageAreUploaded()) {
                submitForm(params);
            } else {
                uploadAnyImageWithStatusFailed();
            }
        } else {
            // Shows the content again so the user can see the errors and fix them.
            showUI();
        }
    }

    /**
     * Required image fields must be COMPLETED. Optional ones may also be PENDING, meaning no photo
     * was taken. Any IN_PROGRESS or FAILED image returns false, and so does a null params.
     */
    private boolean validateIfAllImageAreUploaded() {
        if (params != null) {
            for (Map.Entry<FieldModel, CustomField> entry : params.entrySet()) {
                FieldModel key = entry.getKey();
                if (key instanceof ImageFieldModel) {
                    if (isFieldRequired(key)) {
                        if (!checkImageStatus(((ImageFieldModel) key), ImageUploadStatus.COMPLETED)) {
                            return false;
                        }
                    } else {
                        if (!checkImageStatus(((ImageFieldModel) key), ImageUploadStatus.COMPLETED)
                                && !checkImageStatus(((ImageFieldModel) key), ImageUploadStatus.PENDING)) {
                            return false;
                        }
                    }


                }

            }
            return true;
        }

        return false;
    }

    private boolean checkImageStatus(ImageFieldModel key, ImageUploadStatus imageUploadStatus) {
        // Calls equals on the stored status, so every image field must have a non-null status.
        return key.getUploadStatus().equals(imageUploadStatus);
    }

    private boolean isFieldRequired(FieldModel key) {
        return key.getRequired();
    }

    /**
     * Shows the progress view and restarts the upload for each image marked FAILED. If none
     * failed, the UI is not changed.
     */
    private void uploadAnyImageWithStatusFailed() {
        if (params != null) {
            for (Map.Entry<FieldModel, CustomField> entry : params.entrySet()) {
                FieldModel key = entry.getKey();
                if (key instanceof ImageFieldModel) {
                    ImageFieldModel imageFieldModel = (ImageFieldModel) key;
                    if (checkImageStatus(imageFieldModel, ImageUploadStatus.FAILED)) {
                        hideUI();
                        startImageUploading(imageFieldModel);
                    }
                }
            }
        }
    }

    /**
     * Receives the live model-to-view map and builds the submission from it. Called from onClick,
     * from markImageUploadSuccess and from the retry dialog.
     */
    public abstract void submitForm(HashMap<FieldModel, CustomField> params);

    @Override
    public void hideUI() {
        // Shows the progress bar in place of the form while uploads or a submission are running.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentRoot.setVisibility(View.GONE);
        binding.scrollviewContentRoot.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        binding.progressBar.setVisibility(View.GONE);
        binding.contentRoot.setVisibility(View.VISIBLE);
        binding.scrollviewContentRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Default implementation for {@link DynamicFragment} is to update specific field status
     * When upload succeed, and submit the form if it was already submitted and all images are uploaded.
     *
     * @param relatedFieldName {@link String} relatedFieldName the name of the field to be
     *                         marked as <b>COMPLETED</b>
     */
    protected void markImageUploadSuccess(String relatedFieldName) {
        Log.d(TAG, "markImageUploadSuccess() called with: relatedFieldName = [" + relatedFieldName + "]");
        // A success that arrives before the user submits only records COMPLETED. After a submit,
        // each success re-checks the form, and submitForm runs once the last image is done.
        setImageUploadStatus(relatedFieldName, ImageUploadStatus.COMPLETED);
        if (isFormSubmitted) {
            if (validateIfAllImageAreUploaded()) {
                submitForm(params);
            }
        }
    }

    /**
     * Default implementation for {@link DynamicFragment} is to update specific field status
     * When upload failed.
     *
     * @param relatedFieldName {@link String} relatedFieldName the name of the field to be
     *                         marked as <b>FAILED</b>
     */
    protected void markImageUploadFailure(String relatedFieldName, UserError error) {
        // Logs the failure, then marks the field FAILED so the next submit or Retry uploads it
        // again.
        CrashlyticsUtilsExtKt.logFailureException(new ImageUploadException(
                "markImageUploadFailure() called with: relatedFieldName = [" + relatedFieldName + "]"));
        setImageUploadStatus(relatedFieldName, ImageUploadStatus.FAILED);
        // The retry dialog appears only after the user has submitted. Before that, the failure is
        // recorded without notice.
        if (isFormSubmitted) {
            showUI();
            showRetryAlert(getString(R.string.FORM_IMAGE_UPLOAD_FAILED_ALERT_MESSAGE));
        }
    }


    /**
     * Every image field whose name equals relatedFieldName gets the new status. An unknown name
     * changes nothing.
     */
    private void setImageUploadStatus(String relatedFieldName, ImageUploadStatus status) {
        if (params != null) {
            for (Map.Entry<FieldModel, CustomField> entry : params.entrySet()) {
                if (entry.getKey() instanceof ImageFieldModel) {
                    if (entry.getKey().getName().equals(relatedFieldName)) {
                        ((ImageFieldModel) entry.getKey()).setUploadStatus(status);
                    }
                }
            }
        }
    }

    /**
     * Subclasses perform the upload here. The protected mark methods are how the outcome updates
     * the field's status.
     */
    public abstract void uploadImage(UploadInfoModel uploadInfoModel, File file);

    @Override
    public void showError(UserError error) {
        // Turns the error into a readable message with the parser and shows it in the single
        // shared error dialog.
        showErrorAlert(error.getMessage(new CustomMessageParser(getContext())));
    }

    /**
     * A non-cancelable dialog. Retry submits if every image is already done, otherwise it retries
     * the failed uploads. Cancel resets isFormSubmitted, so later upload successes no longer
     * submit on their own.
     */
    private void showRetryAlert(String message) {
        final String title = getString(R.string.ERROR);
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.RETRY, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (validateIfAllImageAreUploaded()) {
                                isFormSubmitted = true;
                                submitForm(params);
                            } else {
                                uploadAnyImageWithStatusFailed();
                            }
                        }
                    })
                    .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isFormSubmitted = false;
                            alertDialog.dismiss();
                        }
                    })
                    .setMessage(message).create();
            alertDialog.show();
        }
    }

    /**
     * A non-cancelable dialog with only an OK button, which also resets isFormSubmitted.
     */
    private void showErrorAlert(String message) {
        final String title = getString(R.string.ERROR);
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(false)
                    .setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isFormSubmitted = false;
                            alertDialog.dismiss();
                        }
                    })
                    .setMessage(message).create();
            alertDialog.show();
        }
    }

    public View getContentRootView() {
        return view;
    }

    /**
     * Clears model values, sets images back to PENDING with no path or metadata, and clears choice
     * selections. Upload info, isFormSubmitted and the views are not changed by this method.
     */
    protected void wipeDataFromFields() {
        if (params != null) {
            for (Map.Entry<FieldModel, CustomField> entry : params.entrySet()) {
                entry.getKey().setValue(null);
                if (entry.getKey() instanceof ImageFieldModel) {
                    ImageFieldModel imageFieldModel = (ImageFieldModel) entry.getKey();
                    imageFieldModel.setUploadStatus(ImageUploadStatus.PENDING);
                    imageFieldModel.setAbsolutePath(null);
                    imageFieldModel.setMetadata(null);

                } else if (entry.getKey() instanceof ChoiceFieldModel) {
                    ((ChoiceFieldModel) entry.getKey()).setSelectedOptions(null);
                }

            }
        }
    }

    private Boolean isCameraXFeatureEnabled() {
        // Null-safe unboxing: both an unset flag and a false one give false.
        return cameraXEnabled != null && cameraXEnabled;
    }

    /**
     * Prefers the order UUID and otherwise looks it up from the order id. With neither, no flags
     * are requested and the default chooser is used.
     */
    private void setCameraXFeatureFlag(){
        final GetFeatureFlagsUseCase getFeatureFlagsUseCase = Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase();
        final GetOrderUUIDUseCase getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase();

        String orderUUID = orderUuid;

        if(orderUUID == null && orderId != null) {
            orderUUID = getOrderUUIDUseCase.execute(orderId);
        }

        if (orderUUID != null){
            // The flag is set only when the callback brings a non-null CameraX value. A capture
            // started before then uses the default chooser. The lambda returns null to satisfy the
            // callback's return type.
            getFeatureFlagsUseCase.execute(new GetFeatureFlagsUseCase.Params(orderUUID), result -> {
                if(result!= null && result.getCameraxEnabled() != null){
                    cameraXEnabled = result.getCameraxEnabled();
                }
                return null;
            });
        }
    }
}
