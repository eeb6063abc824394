/*
 * Renders one time-entry row of a form. init inflates the layout, binds the label, the help text
 * and a keyboardless input, and keeps the model. Tapping the input opens a TimePickerFragment with
 * this view as its listener. onTimeSet then writes a 24-hour "HH:mm" value into the model and
 * shows a locale-formatted time in the input. showErrors and hideErrors toggle an error label
 * under the row. init must run before any other method, because every view reference and the model
 * are set only there.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.util.Calendar;

public class CustomTimeField extends LinearLayout
        implements View.OnClickListener,
        CustomField,
        TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "CustomImageField";

    private TextView label;
    private TextView help;
    private TextView errorLabel;
    private EditText textTimeField;

    private int index;
    private String fieldName;
    private FieldModel fieldModel;

    public CustomTimeField(Context context) {
        super(context);
    }

    public CustomTimeField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomTimeField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FieldModel getFieldModel() {
        return fieldModel;
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself and the lookups
     * below search its newly added children.
     */
    public void init(TimeFieldModel timeFieldModel, int index) {

        this.index = index;
        this.fieldModel = timeFieldModel;
        this.fieldName = timeFieldModel.getName();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_custom_time_view, this, true);

        label = view.findViewById(R.id.textview_label_textfield);
        label.setText(timeFieldModel.getLabel());

        textTimeField = view.findViewById(R.id.edittext_input_textfield);
        // TYPE_NULL keeps the soft keyboard from opening, so the text only changes through the
        // time picker.
        textTimeField.setInputType(InputType.TYPE_NULL);
        textTimeField.setOnClickListener(this);

        help = view.findViewById(R.id.textview_helptext_timefield);

        // When the help text is null or empty, the help view keeps the visibility the layout gives
        // it; only a non-empty text makes it visible.
        if (Utils.checkStringNotNullOrEmpty(timeFieldModel.getHelpText())) {
            help.setText(timeFieldModel.getHelpText());
            help.setVisibility(View.VISIBLE);
        }

        errorLabel = view.findViewById(R.id.textview_error);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext_input_textfield:
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).requestFocus();
                }
                TimePickerFragment dialog = new TimePickerFragment();
                dialog.setListener(this);
                // The cast requires the view's context to be an AppCompatActivity; any other
                // context throws ClassCastException here.
                dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "Time dialog");
                break;
            default:
                break;
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void showErrors(String[] errors) {
        // A null or empty array leaves the error label as it was, neither shown nor hidden.
        if (errors != null && errors.length > 0) {
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(SpannableUtils.getBulletListFromStringArray(errors));
        }
    }

    @Override
    public void hideErrors() {
        errorLabel.setVisibility(View.GONE);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        // The model always gets a 24-hour value whatever the locale, so 2:05 pm is stored as
        // "14:05". The calendar's date part is today's, and the pattern drops it.
        fieldModel.setValue(DateFormat.format("HH:mm", c.getTime()).toString());

        // Format for humans
        String timeValue = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a";
        // Display follows the device setting: the same 14:05 shows as "14:05" in 24-hour mode, or
        // like "02:05 PM" otherwise.
        String humanDate = DateFormat.format(timeValue , c.getTime()).toString();
        textTimeField.setText(humanDate);
    }


}
