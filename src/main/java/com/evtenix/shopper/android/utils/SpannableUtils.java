/*
 * Builds styled text for Android views: a bulleted list from lines, and spans that bold a
 * formatted argument or the first words of a string. Every method finds its span ranges with
 * indexOf on the assembled text.
 */
package com.evtenix.shopper.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;

import java.security.InvalidParameterException;

public abstract class SpannableUtils {

	/**
	 * Joins the lines with newlines and no trailing one, then puts a BulletSpan with a 24-pixel
	 * gap over each line; e.g. {"a","b"} gives "a\nb" with spans 0 to 1 and 2 to 3. Null or empty
	 * input throws InvalidParameterException.
	 */
	public static Spannable getBulletListFromStringArray(String[] array) {
		if (array == null || array.length == 0) {
			throw new InvalidParameterException("String array with elements is required");
		}

		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < array.length; i++) {
			String aux = array[i];
			if (i < array.length - 1) {
				aux = aux + "\n";
			}
			sb.append(aux);
		}

		String text = sb.toString();
		Spannable spannable = new SpannableString(text);
		for (String line : array) {
			spannable.setSpan(new BulletSpan(24), text.indexOf(line), text.indexOf(line) + line.length(), 0);
		}

		return spannable;
	}

	public static SpannableStringBuilder getBoldTextSpannableBuilder(Context context,
																	 int resId,
																	 Object... args) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		String message = context.getString(resId, args);
		spannableStringBuilder.append(message);
		// Bolds the first occurrence of args[0]'s text in the formatted message, so args needs at
		// least one element whose text appears in that message.
		int start = message.indexOf(args[0].toString());
		int end = start + args[0].toString().length();
		spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

		return spannableStringBuilder;
	}

	public static SpannableStringBuilder getBoldTextForNFirstWords(final String value,
																   final int nFirstWords) {
		// Words are split on single spaces; e.g. "Hello big world" with 2 finds "big" at index 6,
		// so the bold span covers 0 to 9, which is "Hello big".
		String[] wordsChunk = value.split(" ");
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(value);

		// A value made only of spaces splits to no words, and then the whole value is bolded.
		// Fewer words than nFirstWords throws, and nFirstWords must be at least 1 for the index to
		// be valid.
		if (wordsChunk != null && wordsChunk.length != 0) {
			if (wordsChunk.length < nFirstWords) {
				throw new InvalidParameterException("String contains more than " + nFirstWords);
			}

			String nFirstWord = wordsChunk[nFirstWords - 1];
			int end = value.indexOf(nFirstWord) + nFirstWord.length();
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, 0);
		}
		else {
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
					0,
					value.length(),
					0);
		}

		return spannableStringBuilder;
	}
}
