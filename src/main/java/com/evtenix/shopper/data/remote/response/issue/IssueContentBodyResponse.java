package com.evtenix.shopper.data.remote.response.issue;

import com.evtenix.shopper.android.network.responses.Specification;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an issue's content: a form specification (fields, value type ...) and, for text
 * content, the text to show.
 */
public class IssueContentBodyResponse extends Specification {

    @SerializedName("text")
    String text;

    public String getText() {
        return text;
    }
}
