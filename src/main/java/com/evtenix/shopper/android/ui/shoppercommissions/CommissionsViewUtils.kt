/*
 * Builds the commission breakdown rows and the highlighted text spans they use.
 * createBreakdownView inflates one row per breakdown entry, fills its description and amount
 * according to the entry's concept type, and appends each row to the given container in list
 * order. Multiplier rows use the two-part applySpannable, which puts a rounded badge behind the
 * multiplier text only. The single-argument applySpannable badges a whole label instead. Amounts
 * are formatted with the locale from Injection.
 */
package com.evtenix.shopper.android.ui.shoppercommissions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.metrics.BreakdownItemResponse
import com.evtenix.shopper.android.network.responses.metrics.ConceptType
import com.evtenix.shopper.android.utils.RoundedBackgroundSpan
import com.evtenix.shopper.android.utils.formatCurrency

/**
 * @param context context to get LayoutInflater from
 * @param container root layout where to add it to layout
 */

fun createBreakdownView(context: Context?, breakdown: List<BreakdownItemResponse>, container: ViewGroup) {
    // A null context throws IllegalStateException before any row is made; an empty breakdown adds
    // nothing.
    context?.let {
        breakdown.forEach {

            // Inflated without a parent, so the row is attached only by the addView call at the
            // end of each pass.
            val breakdownView = LayoutInflater.from(context).inflate(R.layout.breakdown_item, null)
            // Types outside these three fall to the empty branch, so their row is still added with
            // the layout's default texts.
            when (it.concept.type) {
                ConceptType.MULTIPLIER -> {
                    val span = applySpannable(it.concept.label, "${it.concept.extras.multiplier}x", Color.WHITE, breakdownView.context.resources.getColor(R.color.my_location_color))
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).text = span
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_amount).text = it.amount.formatCurrency(Injection.getDefaultLocale())
                }
                ConceptType.TOTAL -> {
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).text = it.concept.label
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).typeface = Typeface.create(breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).typeface, Typeface.BOLD)
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_amount).text = it.amount.formatCurrency(Injection.getDefaultLocale())
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_amount).typeface = Typeface.create(breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).typeface, Typeface.BOLD)
                }
                ConceptType.LABEL -> {
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_amount).text = it.amount.formatCurrency(Injection.getDefaultLocale())
                    breakdownView.findViewById<TextView>(R.id.tv_breakdown_description).text = it.concept.label
                }
                else ->{

                }
            }
            container.addView(breakdownView)

        }
    } ?: throw IllegalStateException("A context was expected!")
}

fun applySpannable(label: String, multiplier: String, textColor: Int = Color.WHITE, backgroundColor: Int = R.color.my_location_color): SpannableStringBuilder {
    val toSpan = "$label $multiplier"
    val span = RoundedBackgroundSpan(backgroundColor, textColor, 26f)
    return SpannableStringBuilder(toSpan).apply {
        // The span starts after the label and the separating space: for "Bonus" and "2x" the text
        // is "Bonus 2x" and the span covers indices 6 to 8.
        setSpan(span, (label.length + 1), toSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
@JvmOverloads
fun applySpannable(label: String, textColor: Int = Color.WHITE, backgroundColor: Int = Color.argb(255, 255, 204, 0)): SpannableStringBuilder {
    val span = RoundedBackgroundSpan(backgroundColor, textColor, 25f)
    return SpannableStringBuilder(label).apply {
        setSpan(span, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
