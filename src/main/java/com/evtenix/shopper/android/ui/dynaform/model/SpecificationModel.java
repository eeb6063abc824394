package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;

import com.evtenix.shopper.android.network.responses.Specification;
import com.evtenix.shopper.data.remote.response.issue.IssueContentBodyResponse;

import java.util.List;

import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

/**
 * The form a task group or an issue asks for: its fields and, for issue content, the text shown
 * and the label of the action button.
 */
@org.parceler.Parcel(org.parceler.Parcel.Serialization.BEAN)
public class SpecificationModel {
    private List<FieldModel> fields;
    private String text;
    private String actionLabel;

    /**
     * A null specification gives null.
     */
    public static SpecificationModel from(Specification specification) {
        if (specification == null) {
            return null;
        }
        SpecificationModel specificationModel = new SpecificationModel();
        specificationModel.setFields(FieldModel.from(specification.getFields()));
        return specificationModel;
    }

    public static SpecificationModel from(IssueContentBodyResponse body) {
        SpecificationModel specificationModel = from((Specification) body);
        if (specificationModel != null) {
            specificationModel.setText(body.getText());
            specificationModel.setActionLabel(body.getActionLabel());
        }
        return specificationModel;
    }

    /**
     * A deep copy made through the parcel wrapper, so field values set on the copy stay off this
     * one.
     */
    @Override
    public SpecificationModel clone() throws CloneNotSupportedException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(Parcels.wrap(this), 0);
            parcel.setDataPosition(0);
            return Parcels.unwrap(parcel.readParcelable(SpecificationModel.class.getClassLoader()));
        } finally {
            parcel.recycle();
        }
    }

    @ParcelPropertyConverter(ListFieldModelParcelConverter.class)
    public List<FieldModel> getFields() {
        return fields;
    }

    public void setFields(List<FieldModel> fields) {
        this.fields = fields;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }
}
