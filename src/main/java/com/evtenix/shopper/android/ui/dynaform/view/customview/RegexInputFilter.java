package com.evtenix.shopper.android.ui.dynaform.view.customview;

import android.text.InputFilter;
import android.text.Spanned;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that rejects each edit whose inserted text does not fully match the pattern.
 */
public class RegexInputFilter implements InputFilter {

    private Pattern pattern;

    public RegexInputFilter(String regex) {
        this(Pattern.compile(regex));
    }

    public RegexInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Check pattern is not null
        if (pattern == null) {
            throw new InvalidParameterException("Pattern should not be null");
        }

        // Check if input match pattern
        Matcher matcher = pattern.matcher(source);

        // Avoid canceling user remove from ui input
        if (source.length() == 0) {
            return "";
        }

        // Reject the change if not matching pattern
        if (!matcher.matches()) {
            // Giving back the replaced range as it was leaves the current content unchanged.
            return dest.subSequence(dstart, dend);
        }

        // Return null to accept the change as is
        return null;
    }
}
