/*
 * Renders a choice question from a ChoiceFieldModel. When more than one choice is allowed it uses
 * checkboxes, otherwise radio buttons. Each check or uncheck goes straight into the model's
 * selected options, keyed by option name. init must be called before any other method, because it
 * inflates the layout and finds the label, help, option and error views. checkSelectedOption
 * checks options by name, and errors are shown through the CustomField methods.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;

public class CustomChoicesField extends LinearLayout implements CustomField {

    private ChoiceFieldModel fieldModel;
    /**
     * Position value handed in by the caller and returned unchanged by getIndex.
     */
    private int index;
    private TextView label;
    private TextView helpText;
    private RadioGroup radioGroup;
    private TextView errorLabel;

    public CustomChoicesField(Context context) {
        super(context);
    }

    public CustomChoicesField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChoicesField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomChoicesField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(final ChoiceFieldModel fieldModel, int index, int maxChoices) {
        this.index = index;
        this.fieldModel = fieldModel;
        // Passing true attaches the inflated layout to this LinearLayout, so its views become
        // children of this field.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_choice_field, this, true);
        label = rootView.findViewById(R.id.textview_label_textfield);
        label.setText(fieldModel.getLabel());
        helpText = rootView.findViewById(R.id.textview_helptext_textfield);
        // Help text is shown only when non-empty; otherwise it keeps the visibility set by the
        // layout.
        if (Utils.checkStringNotNullOrEmpty(fieldModel.getHelpText())) {
            helpText.setText(fieldModel.getHelpText());
            helpText.setVisibility(View.VISIBLE);
        }
        radioGroup = rootView.findViewById(R.id.radiogroup_choices);
        // Any maxChoices of 1 or less, including 0 or negative values, gives radio buttons. A
        // value of 3 gives checkboxes.
        if (maxChoices > 1) {
            // Checkbox.
            if (fieldModel.getOptions() != null) {
                for (final OptionFieldModel option : fieldModel.getOptions()) {
                    final CheckBox checkBox = new CheckBox(getContext());
                    // Each button gets its own generated id, because RadioGroup tracks its checked
                    // button by view id.
                    checkBox.setId(Utils.generateViewId());
                    checkBox.setText(option.getLabel());
                    // The option name is kept as the tag. The listener reads it to update the
                    // model, and checkSelectedOption finds buttons by it.
                    checkBox.setTag(option.getName());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                fieldModel.addSelectedOption((String) checkBox.getTag());
                            } else {
                                fieldModel.removeSelectedOption((String) checkBox.getTag());
                            }
                        }
                    });
                    // Checkboxes inside a RadioGroup are not mutually exclusive, since RadioGroup
                    // only coordinates RadioButton children. Several can be checked at once,
                    // though maxChoices is not enforced here.
                    radioGroup.addView(checkBox);
                }
            }
        } else {
            // Radio button.
            if (fieldModel.getOptions() != null) {
                for (final OptionFieldModel option : fieldModel.getOptions()) {
                    final RadioButton radioButton = new RadioButton(getContext());
                    radioButton.setId(Utils.generateViewId());
                    radioButton.setText(option.getLabel());
                    radioButton.setTag(option.getName());
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking a new radio button makes the group uncheck the previous
                            // one, which fires this listener with false. The model therefore ends
                            // up holding only the current option.
                            if (isChecked) {
                                fieldModel.addSelectedOption((String) radioButton.getTag());
                            } else {
                                fieldModel.removeSelectedOption((String) radioButton.getTag());
                            }
                        }
                    });
                    radioGroup.addView(radioButton);
                }
            }
        }
        errorLabel = rootView.findViewById(R.id.textview_error);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void showErrors(String[] errors) {
        // Null or empty errors leave the label as it is; they do not hide it.
        if (errors != null && errors.length > 0) {
            errorLabel.setVisibility(VISIBLE);
            errorLabel.setText(SpannableUtils.getBulletListFromStringArray(errors));
        }
    }

    @Override
    public void hideErrors() {
        errorLabel.setVisibility(GONE);
    }

    /**
     * selectedOptions must not be null. findViewWithTag matches the tag by equality, and names
     * with no matching button are skipped. setChecked fires the listeners above when the state
     * changes, so these options also pass through addSelectedOption.
     */
    public void checkSelectedOption(ArrayList<String> selectedOptions) {
        for (String option : selectedOptions) {
            if (radioGroup.findViewWithTag(option) instanceof CheckBox) {
                ((CheckBox) radioGroup.findViewWithTag(option)).setChecked(true);
            }
            if (radioGroup.findViewWithTag(option) instanceof RadioButton) {
                ((RadioButton) radioGroup.findViewWithTag(option)).setChecked(true);
            }
        }
    }
}
