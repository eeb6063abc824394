/*
 * Builds a single-line text form field tied to a TextFieldModel, working like the long text view
 * but with its own layout. init inflates the layout, fills in the label and the optional help
 * text, and attaches a watcher so each edit is stored in the model. A TextValidator's max length
 * is turned into an input filter, and showErrors and hideErrors show or hide a bulleted error
 * label. All views are looked up in init, so it must be called before any other method.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.validator.TextValidator;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomTextView extends LinearLayout implements CustomField {

    private TextFieldModel fieldModel;
    private int index;

    private TextView errorLabel;
    private EditText field;

    public CustomTextView(Context context) {
        super(context);
        // Stays -1 until init supplies the real position.
        this.index = -1;
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.index = -1;

    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.index = -1;

    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.index = -1;

    }

    public void init(TextFieldModel fieldModel, int index) {
        this.fieldModel = fieldModel;
        this.index = index;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_field, this, true);

        TextView label = (TextView) view.findViewById(R.id.textview_label_textfield);
        label.setText(fieldModel.getLabel());

        field = (EditText) view.findViewById(R.id.edittext_input_textfield);
        // afterTextChanged copies the whole text into the model on every edit, so the model keeps
        // the box's current text; the other two callbacks are empty.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fieldModel.setValue(s.toString());
            }
        });
        // Placed after the watcher so the initial text passes through it and is stored back in the
        // model.
        if (fieldModel.getValue() != null) {
            field.setText(fieldModel.getValue());
        }

        TextView tvHint = (TextView) view.findViewById(R.id.textview_hint_textfield);
        if (Utils.checkStringNotNullOrEmpty(fieldModel.getHelpText())) {
            tvHint.setText(fieldModel.getHelpText());
            tvHint.setVisibility(VISIBLE);
        }

        // Needs field to be assigned first, since the filters are set on it.
        setupValidator(fieldModel);

        // Looked up last; showErrors and hideErrors depend on it.
        errorLabel = (TextView) view.findViewById(R.id.textview_error);
    }

    /**
     * Reads only the value of the passed model; null leaves the text as is, while a non-null value
     * also reaches this field's own model through the watcher.
     */
    public void setValue(FieldModel fieldModel) {
        if (fieldModel.getValue() != null) {
            field.setText(fieldModel.getValue());
        }
    }

    private void setupValidator(TextFieldModel fieldModel) {
        TextValidator textValidator = fieldModel.getValidator();
        if (textValidator != null) {
            List<InputFilter> inputFilters = new ArrayList<>();
            // Only a positive max length adds a filter, e.g. 50 gives LengthFilter(50), which
            // drops input past the 50th character; setFilters then replaces any filters already on
            // the EditText.
            if (textValidator.getMaxLength() != null && textValidator.getMaxLength() > 0) {
                InputFilter inputFilter = new InputFilter.LengthFilter(textValidator.getMaxLength());
                inputFilters.add(inputFilter);
            }
            if (inputFilters.size() > 0) {
                field.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
            }
        }
    }

    @Override
    public void showErrors(String[] errorList) {
        // A null or empty list leaves the label unchanged.
        if (errorList != null && errorList.length > 0) {
            errorLabel.setVisibility(VISIBLE);
            errorLabel.setText(SpannableUtils.getBulletListFromStringArray(errorList));
        }
    }

    @Override
    public void hideErrors() {
        errorLabel.setVisibility(GONE);
    }

    @Override
    public int getIndex() {
        return index;
    }
}
