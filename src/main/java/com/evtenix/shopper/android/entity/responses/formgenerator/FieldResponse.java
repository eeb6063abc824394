package com.evtenix.shopper.android.entity.responses.formgenerator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One field of a dynamic form. The type name selects the field model; the definition carries
 * its validator, formatter and options.
 */
@Parcel
public class FieldResponse implements Serializable {

    @SerializedName("type")
    String type;

    @SerializedName("name")
    String name;

    @SerializedName("label")
    String label;

    @SerializedName("help_text")
    String helpText;

    @SerializedName("required")
    Boolean required;

    @SerializedName("definition")
    FieldDefinitionResponse definitionResponse;

    public FieldResponse() {
    }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public String getHelpText() { return helpText; }

    public void setHelpText(String helpText) { this.helpText = helpText; }

    public Boolean isRequired() { return required; }

    public void setRequired(Boolean required) { this.required = required; }

    public FieldDefinitionResponse getDefinitionResponse() { return definitionResponse; }

    public void setDefinitionResponse(FieldDefinitionResponse definitionResponse) { this.definitionResponse = definitionResponse; }
}
