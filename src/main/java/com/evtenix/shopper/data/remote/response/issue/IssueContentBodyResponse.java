package com.evtenix.shopper.data.remote.response.issue;

import com.evtenix.shopper.android.network.responses.Specification;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an issue's content: a form specification (fields, value type ...) and, for text
 * content, the text to show and the label of its action button.
 */
public class IssueContentBodyResponse extends Specification {

    @SerializedName("text")
    String text;

    @SerializedName("action_label")
    String actionLabel;

    public String getText() {
        return text;
    }

    public String getActionLabel() {
        return actionLabel;
    }
}
