/*
 * Holds an issue's content type together with the SpecificationModel that describes its body, and
 * converts an IssueDefinitionResponse into that pair. The BEAN serialization setting makes
 * Parceler move it through its getters and setters, which is why it keeps a public no-argument
 * constructor.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel;
import com.evtenix.shopper.data.remote.response.issue.IssueDefinitionResponse;
import com.evtenix.shopper.data.remote.response.issue.type.IssueContentType;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class DefinitionModel {

    private IssueContentType type;

    private SpecificationModel body;

    public DefinitionModel() {}

    public IssueContentType getType() {
        return type;
    }

    public void setType(IssueContentType type) {
        this.type = type;
    }

    public SpecificationModel getBody() {
        return body;
    }

    public void setBody(SpecificationModel body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "DefinitionModel{" +
                "type=" + type +
                ", body=" + body +
                '}';
    }

    /**
     * The type is copied as is, while the body is converted through SpecificationModel.from; a
     * null response throws NullPointerException.
     */
    public static DefinitionModel from(IssueDefinitionResponse issueResponse){
        DefinitionModel issueDefinitionModel = new DefinitionModel();

        issueDefinitionModel.setType(issueResponse.getType());
        issueDefinitionModel.setBody(SpecificationModel.from(issueResponse.getBody()));

        return issueDefinitionModel;
    }


}
