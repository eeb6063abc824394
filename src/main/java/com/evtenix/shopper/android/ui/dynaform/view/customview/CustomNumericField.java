/*
 * Builds a numeric form field bound to a NumericFieldModel. init takes the formatter from the
 * model and attaches a watcher. On each edit that watcher stores the parsed value in the model
 * while replacing the visible text with its formatted form; without a formatter the raw text is
 * kept. setValue runs a model value through the same formatter before display. init must run first
 * because the views, formatter and index are all set there.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.NumericFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.NumericFormatter;
import com.evtenix.shopper.android.ui.dynaform.model.validator.NumericValidator;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;

public class CustomNumericField extends LinearLayout implements CustomField {
    private static final String TAG = "CustomNumericField";

    private int index;
    private NumericFieldModel fieldModel;

    private TextView errorLabel;
    private AppCompatEditText field;

    /**
     * Taken from the model in init; when null, the watcher and setValue treat the input as plain
     * text.
     */
    private NumericFormatter formatter;
    private NumericValidator validator;


    public CustomNumericField(Context context) {
        super(context);
        this.index = -1;
    }

    public CustomNumericField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.index = -1;
    }

    public CustomNumericField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.index = -1;
    }

    public CustomNumericField(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.index = -1;
    }

    public void init(NumericFieldModel fieldModel, int index) {
        this.index = index;
        this.fieldModel = fieldModel;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_numeric_field, this, true);
        validator = fieldModel.getValidator();
        formatter = fieldModel.getFormatter();

        TextView label = (TextView) view.findViewById(R.id.textview_label_textfield);
        label.setText(fieldModel.getLabel());

        field = (AppCompatEditText) view.findViewById(R.id.edittext_input_textfield);
        // The watcher stores typed text in the model, reformatting it when a formatter is present.
        field.addTextChangedListener(numericTextWatcher);
        // The watcher is already attached, so a prefilled value is parsed into the model and
        // redrawn formatted, just like typed input.
        if (fieldModel.getValue() != null) {
            field.setText(fieldModel.getValue());
        }

        TextView help = (TextView) view.findViewById(R.id.textview_helptext_numericfield);
        if (Utils.checkStringNotNullOrEmpty(fieldModel.getHelpText())) {
            help.setText(fieldModel.getHelpText());
            help.setVisibility(VISIBLE);
        }

        errorLabel = (TextView) view.findViewById(R.id.textview_error);
    }


    /**
     * Kept in a field so afterTextChanged can remove and re-add this same instance around its own
     * edits.
     */
    private final TextWatcher numericTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d(TAG, "beforeTextChanged() called with: s = [" + s + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]");
            field.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d(TAG, "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without a formatter the raw text is stored; empty text clears the model value.
            if (formatter == null) {
                fieldModel.setValue(s.toString());
            } else if (s.toString().length() > 0) {
                // Detached while the text is rewritten; otherwise clear and append would call back
                // into this watcher and start it again.
                field.removeTextChangedListener(this);
                String value = field.getText().toString();
                // The model receives the parsed string, while the box shows the formatter's output
                // for the raw text, so the stored and displayed values can differ.
                String parsed = formatter.parse(value);
                formatter.removeDecimals(parsed);
                fieldModel.setValue(parsed);

                // If parsing leaves nothing, the model holds an empty string and the box is
                // emptied with the cursor at 0; otherwise the formatted text is put back with the
                // cursor at its end.
                if (parsed.length() > 0) {
                    field.getText().clear();
                    field.append(formatter.format(value));
                    field.setSelection(field.getText().length());
                } else {
                    field.getText().clear();
                    field.setSelection(0);
                }
                // Re-attached last so later keystrokes are handled again.
                field.addTextChangedListener(this);
            } else {
                fieldModel.setValue("");
            }
        }
    };


    /**
     * A null model value leaves the current text; text set here passes through the watcher and so
     * also updates this field's own model.
     */
    public void setValue(FieldModel fieldModel) {
        if (fieldModel.getValue() != null) {
            field.setText(formatter != null ? formatter.format(fieldModel.getValue()) : fieldModel.getValue());
        }
    }


    @Override
    public int getIndex() {
        return index;
    }


    @Override
    public void showErrors(String[] errorList) {
        // A null or empty list leaves the label unchanged; otherwise the messages are shown as a
        // bulleted list.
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
