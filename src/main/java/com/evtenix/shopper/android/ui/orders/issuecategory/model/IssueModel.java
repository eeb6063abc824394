package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import com.evtenix.shopper.data.remote.response.issue.IssueResponse;
import com.evtenix.shopper.data.remote.response.issue.type.IssueType;

import org.parceler.Parcel;

/**
 * An issue the shopper can report: the url its form or action is sent to, what it is about and how
 * its content is shown.
 */
@Parcel(Parcel.Serialization.BEAN)
public class IssueModel {

    private long id;

    private String issueId;

    private String label;

    private String url;

    private String description;

    private IssueType type;

    private DefinitionModel definition;

    public IssueModel() {}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public IssueType getType() {
        return type;
    }

    public void setType(IssueType type) {
        this.type = type;
    }

    public DefinitionModel getDefinition() {
        return definition;
    }

    public void setDefinition(DefinitionModel definition) {
        this.definition = definition;
    }

    @Override
    public String toString() {
        return "IssueModel{" +
                "issueId='" + issueId + '\'' +
                ", label='" + label + '\'' +
                ", type=" + type +
                '}';
    }

    public static IssueModel from(IssueResponse issueResponse) {
        IssueModel issueModel = new IssueModel();
        issueModel.setIssueId(issueResponse.getId());
        issueModel.setLabel(issueResponse.getLabel());
        issueModel.setUrl(issueResponse.getUrl());
        issueModel.setDescription(issueResponse.getDescription());
        issueModel.setType(issueResponse.getType());
        issueModel.setDefinition(DefinitionModel.from(issueResponse.getDefinitionModel()));
        return issueModel;
    }
}
