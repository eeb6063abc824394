/*
 * Formats numeric text while it is being typed. format first strips the currency symbol and uses
 * parse to keep only digits and the decimal separator, normalized to '.'. It then re-renders the
 * number with a DecimalFormat built in the constructor, truncating extra fraction digits.
 * Afterwards it restores what DecimalFormat drops during typing, such as a trailing separator or
 * trailing fractional zeros. removeDecimals trims '.'-separated text to the configured number of
 * fraction digits.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter;

import android.os.Build;
import android.util.Log;

import com.google.common.base.CharMatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class NumericFormatter implements FieldFormatter {

    private static final String TAG = "NumericFormatter";
    private int decimalPlaces;
    private DecimalFormat decimalFormat;
    private String currencySymbol;
    /**
     * Set only when decimal places are positive. When it is null, separator handling in format and
     * parse is disabled.
     */
    private Character decimalSeparator;

    /**
     * Builds a pattern with literal '.' and ',' placeholders, which the DecimalFormatSymbols later
     * map to the real characters. For example, currency "$", grouping size 3 and 2 decimal places
     * give "'$'###,###.##". The symbol is quoted so that it prints literally.
     */
    public NumericFormatter(String currencySymbol, int decimalPlaces, Character decimalsSeparator, Character groupingSeparator, int groupingSize) {
        this.decimalPlaces = 0;
        String pattern = "";
        if (currencySymbol != null && !currencySymbol.isEmpty()) {
            pattern += "'" + currencySymbol + "'";
        }
        if (groupingSeparator != null && groupingSize > 0) {
            StringBuilder groupSize = new StringBuilder();
            for (int i = 0; i < groupingSize; i++) {
                groupSize.append("#");
            }
            pattern += groupSize.toString() + "," + groupSize.toString();
        }
        if (decimalsSeparator != null && decimalPlaces > 0) {
            this.decimalSeparator = decimalsSeparator;
            StringBuilder decimalBuilder = new StringBuilder(".");
            for (int i = 0; i < decimalPlaces; i++) {
                decimalBuilder.append("#");
            }
            pattern += decimalBuilder;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            decimalFormat = new DecimalFormat(pattern);
        } else {
            decimalFormat = (DecimalFormat) NumberFormat.getInstance();
            decimalFormat.applyPattern(pattern);
        }
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        if (decimalsSeparator != null) {
            dfs.setDecimalSeparator(decimalsSeparator);
        }
        dfs.setCurrencySymbol(currencySymbol);
        if (groupingSeparator != null) dfs.setGroupingSeparator(groupingSeparator);

        this.decimalPlaces = decimalPlaces;
        // A minimum of zero fraction digits keeps "12" as "12". Trailing zeros are therefore
        // dropped and must be restored in format.
        decimalFormat.setMaximumFractionDigits(decimalPlaces);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setGroupingSize(groupingSize);
        // DOWN truncates, so 1.239 with 2 places becomes 1.23 rather than 1.24.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.setDecimalFormatSymbols(dfs);
        this.currencySymbol = currencySymbol;
    }

    @Override
    public String format(Object value) {
        String text = String.valueOf(value);

        // A lone non-digit, such as the user having just typed the separator, becomes a formatted
        // zero plus the separator. For example, "$" with ',' gives "$0,".
        if (decimalSeparator != null && text.length() == 1 && !Pattern.matches("[0-9]", text)) {
            return decimalFormat.format(new BigDecimal(0)) + decimalSeparator;
        }

        // replace removes every occurrence of the symbol, not just the leading one.
        if (currencySymbol != null && text.startsWith(currencySymbol)) {
            text = text.replace(currencySymbol, "");
        }

        String editedString = parse(text);
        // When there are no digits, empty text stays empty. Otherwise only the normalized
        // separator remains, which is shown as zero plus the separator.
        if (CharMatcher.inRange('0', '9').matchesNoneOf(editedString)) {
            return editedString.isEmpty() ? "" : decimalFormat.format(new BigDecimal(0)) + decimalSeparator;
        }
        boolean onlyDots = false;
        boolean isNotLastCharDigit = false;
        boolean isOnlyOneDecimalPoint = false;

        if (decimalSeparator != null && !Pattern.matches("[0-9]", editedString.charAt(editedString.length() - 1) + "")) {
            isNotLastCharDigit = true;
        }

        // This is also true when there is no '.' at all, since both indexes are -1.
        if (decimalSeparator != null && editedString.indexOf(".") == editedString.lastIndexOf(".")) {
            isOnlyOneDecimalPoint = true;
        }

        String decimals = "";
        // The fraction text is captured only for complete "int.frac" input, so that its zeros can
        // be put back later.
        if (decimalSeparator != null && editedString.contains(".") && isOnlyOneDecimalPoint && !isNotLastCharDigit) {
            decimals = editedString.substring(editedString.indexOf('.') + 1);
        }

        if (isNotLastCharDigit && isOnlyOneDecimalPoint) {
            onlyDots = true;
        }

        Log.d(TAG, "format: editedString = " + editedString);
        // Throws NumberFormatException if the parsed text has more than one '.'.
        String formatted = decimalFormat.format(new BigDecimal(editedString));

        // DecimalFormat drops a bare trailing point, so "12." renders as "12" and the separator is
        // re-appended here.
        if (onlyDots) {
            formatted += decimalSeparator;
        }

        // Restores zeros that DecimalFormat drops, capped at decimalPlaces. For "1.0" with "$" and
        // ',', formatted is "$1" with no separator, so the result becomes "$1,0". For "1.500" with
        // 2 places, decimals is cut to "50", and "$1,5" becomes "$1,50".
        if (decimals.startsWith("0") || decimals.endsWith("0")) {
            if (decimals.length() > decimalPlaces) {
                decimals = decimals.substring(0, decimalPlaces);
            }
            // The currency symbol may be absent
            int symbolLength = currencySymbol != null ? currencySymbol.length() : 0;
            // The search skips the currency symbol so that a separator character inside the symbol
            // is not matched. The found index is then shifted back by the symbol's length.
            if (formatted.substring(symbolLength).indexOf(decimalSeparator) != -1){
                formatted = formatted.substring(0, formatted.substring(symbolLength).lastIndexOf(decimalSeparator) + symbolLength + 1) + decimals;
            }else {
                formatted = formatted + decimalSeparator + decimals;
            }
        }

        return formatted;
    }

    public String parse(String value) {
        // A lone separator passes through unchanged.
        if (value.length() == 1 && decimalSeparator != null && value.contains(String.valueOf(decimalSeparator))) return value;
        if (currencySymbol != null && value.startsWith(currencySymbol)) {
            value = value.replace(currencySymbol, "");
        }
        String filter = "0123456789";
        if (decimalSeparator != null && value.contains(String.valueOf(decimalSeparator))) {
            // With several separators, the text is cut at the last one: "1,2,3" becomes "1,2". A
            // single cut leaves "1,2,3,4" with two separators.
            if (CharMatcher.is(decimalSeparator).countIn(value) > 1) {
                value = value.substring(0, value.lastIndexOf(decimalSeparator));
            }
            filter += decimalSeparator;
        }
        // Grouping separators, letters and spaces are dropped. For example, "$1.234,5" with ',' as
        // the decimal separator becomes "1234,5" and then "1234.5".
        String editedString = CharMatcher.anyOf(filter).retainFrom(value);
        if (decimalSeparator != null && value.contains(String.valueOf(decimalSeparator))) {
            editedString = editedString.replace(String.valueOf(decimalSeparator), ".");
        }
        return editedString;
    }

    /**
     * Keeps at most decimalPlaces digits after the last '.', always using '.' rather than the
     * configured separator. For example, "3.14159" with 2 places: from is 1, and 1+2+1=4 < 7, so
     * the result is "3.14".
     */
    public String removeDecimals(String value){
        if(value != null && value.length() > 0 && value.contains(".") && decimalPlaces > 0){
            int from = value.lastIndexOf(".");
            int to = value.length();
            if(from + decimalPlaces + 1 < to){
                value = value.substring(0, from + decimalPlaces + 1);
            }
        }
        return value;
    }
}
