/*
 * Shows a date question from a DateFieldModel as a text box that cannot be typed into and opens a
 * DatePickerFragment when tapped. The picked date is formatted with the model's formatter for
 * display and parsed back into the model's value. init must run first to inflate the layout and
 * connect the click. The host context must be an AppCompatActivity, because the picker is shown
 * through its support fragment manager.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter;
import com.evtenix.shopper.android.utils.SpannableUtils;
import com.evtenix.shopper.android.utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CustomDateField extends LinearLayout
        implements View.OnClickListener, CustomField, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "CustomImageField";
    private String fieldName;
    private int index;
    private TextView label;
    private TextView help;
    private EditText textDateField;
    private TextView errorLabel;
    private FieldModel fieldModel;

    public CustomDateField(Context context) {
        super(context);
    }

    public CustomDateField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDateField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomDateField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the model set in init, or null before init.
     */
    public FieldModel getFieldModel() {
        return fieldModel;
    }

    public void init(DateFieldModel fieldModel, int index) {
        this.index = index;
        this.fieldModel = fieldModel;
        fieldName = fieldModel.getName();
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_date_field, this, true);
        label = rootView.findViewById(R.id.textview_label_textfield);
        label.setText(fieldModel.getLabel());
        textDateField = rootView.findViewById(R.id.edittext_input_textfield);
        // TYPE_NULL keeps the soft keyboard from opening, so the date can only come from the
        // picker.
        textDateField.setInputType(InputType.TYPE_NULL);
        textDateField.setOnClickListener(this);
        help = rootView.findViewById(R.id.textview_helptext_datefield);
        if (Utils.checkStringNotNullOrEmpty(fieldModel.getHelpText())) {
            help.setText(fieldModel.getHelpText());
            help.setVisibility(View.VISIBLE);
        }
        errorLabel = rootView.findViewById(R.id.textview_error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edittext_input_textfield) {
            // Moves focus to the parent container before the dialog opens.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).requestFocus();
            }
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setListener(this);
            // The cast throws ClassCastException if the view's context is not an AppCompatActivity
            // itself.
            FragmentManager fragmentManager = ((AppCompatActivity) getContext())
                    .getSupportFragmentManager();
            newFragment.show(fragmentManager, "Date dialog");
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void showErrors(String[] errors) {
        if (errors != null && errors.length > 0) {
            errorLabel.setVisibility(VISIBLE);
            errorLabel.setText(SpannableUtils.getBulletListFromStringArray(errors));
        }
    }

    @Override
    public void hideErrors() {
        errorLabel.setVisibility(GONE);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker gives a zero-based month, as Calendar expects, so it is passed straight
        // through. Picking 5 March gives month 2, and the time is midnight.
        Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        // The cast relies on init having stored a DateFieldModel, which is its only parameter
        // type.
        DateFieldFormatter formatter = ((DateFieldModel) fieldModel).getFormatter();
        String date = formatter.format(calendar.getTime());
        textDateField.setText(date);
        // The value is parsed from the formatted text rather than taken from the calendar, so the
        // model holds exactly what the formatter reads back from the shown date.
        fieldModel.setValue(formatter.parse(date));
    }

}
