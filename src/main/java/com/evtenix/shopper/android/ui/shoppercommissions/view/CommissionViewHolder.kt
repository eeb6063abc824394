/*
 * Shows one commission group as a RecyclerView row. It sets the group title, then inflates one
 * child row per related commission into a LinearLayout, each with an icon, a description and an
 * amount formatted with Injection.defaultLocale. When that commission's breakdown has a MULTIPLIER
 * entry, the description is replaced with a spannable badge. Tapping a child row opens a bottom
 * sheet built by showBreakdown for that single commission. bind empties the list before adding
 * rows, so a recycled holder shows only the current item's commissions.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.metrics.BreakdownItemResponse
import com.evtenix.shopper.android.network.responses.metrics.CommissionItemResponse
import com.evtenix.shopper.android.network.responses.metrics.ConceptType
import com.evtenix.shopper.android.ui.shoppercommissions.applySpannable
import com.evtenix.shopper.android.ui.shoppercommissions.createBreakdownView
import com.evtenix.shopper.android.ui.shoppercommissions.model.CommissionItem
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.forceDefaultLocation
import com.evtenix.shopper.android.utils.formatCurrency
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.SimpleDateFormat

class CommissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(commissionItem: CommissionItem) {
        // The literal title "others" is swapped for the localized OTHER_COMMISSIONS string; any
        // other title is shown as it comes.
        if (commissionItem.title == "others") {
            itemView.findViewById<TextView>(R.id.tv_commission_title).text =
                itemView.context.getText(R.string.OTHER_COMMISSIONS)
        } else {
            itemView.findViewById<TextView>(R.id.tv_commission_title).text = commissionItem.title
        }
        // Holders are reused, so without this clear the rows from earlier bind calls would pile up
        // under the new ones.
        itemView.findViewById<LinearLayout>(R.id.ll_commission_list).removeAllViews()
        for (relatedCommission in commissionItem.relatedCommissions) {
            val inflater = LayoutInflater.from(itemView.context)
            // With a null parent, the layout_ attributes on the root of commission_item are not
            // applied; addView below gives the row the LinearLayout's default params.
            val view = inflater.inflate(R.layout.commission_item, null)
            view.findViewById<TextView>(R.id.tv_commission_description).text =
                relatedCommission.typeLabel
            if (relatedCommission.type == "PICKING") {
                view.findViewById<ImageView>(R.id.iv_commission_icon)
                    .setImageResource(R.drawable.ic_local_grocery_store_white_48dp)
            } else if (relatedCommission.type == "DELIVERY") {
                view.findViewById<ImageView>(R.id.iv_commission_icon)
                    .setImageResource(R.drawable.ic_local_shipping_white_48dp)
            } else {
                // Only PICKING and DELIVERY have icons; any other type hides the icon for that
                // row.
                view.findViewById<ImageView>(R.id.iv_commission_icon).visibility = View.GONE
            }
            // Only the first MULTIPLIER entry is used; any later ones are ignored.
            var multiplier: BreakdownItemResponse? = null
            for (breakdownItemResponse in relatedCommission.breakdown) {
                if (breakdownItemResponse.concept.type == ConceptType.MULTIPLIER) {
                    multiplier = breakdownItemResponse
                    break
                }
            }
            if (multiplier != null) {
                when (multiplier.concept.type) {
                    ConceptType.MULTIPLIER -> {
                        // For a multiplier of 2, applySpannable gets the type label and the badge
                        // text "2x", with my_location_color as the background.
                        val spanTextView = applySpannable(
                                relatedCommission.typeLabel,
                                "${multiplier.concept.extras.multiplier}x",
                                backgroundColor = view.context.resources.getColor(R.color.my_location_color)
                        )
                        view.findViewById<TextView>(R.id.tv_commission_description).text = spanTextView

                    }
                    else -> {
                        view.findViewById<TextView>(R.id.tv_commission_description).text =
                            relatedCommission.typeLabel
                    }
                }
            }
            view.findViewById<TextView>(R.id.tv_commission_amount).text = relatedCommission.amount.formatCurrency(Injection.defaultLocale)
            // The lambda captures this loop iteration's relatedCommission, so each row opens its
            // own breakdown.
            view.setOnClickListener { showBreakdown(relatedCommission) }

            itemView.findViewById<LinearLayout>(R.id.ll_commission_list).addView(view)
        }
    }

    /**
     * The sheet is shown before its views are filled; because view is the dialog's content view,
     * the changes made afterwards still appear in it.
     */
    private fun showBreakdown(commission: CommissionItemResponse) {
        val dialog =
            BottomSheetDialog(itemView.context)

        val inflater = LayoutInflater.from(itemView.context)
        val view = inflater.inflate(R.layout.layout_breakdown, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // The icon's visibility is set on every path: VISIBLE for the two known types and GONE for
        // the rest.
        if (commission.type == "PICKING") {
            view.findViewById<ImageView>(R.id.iv_breakdown_icon)
                .setImageResource(R.drawable.ic_local_grocery_store_white_48dp)
            view.findViewById<ImageView>(R.id.iv_breakdown_icon).visibility = View.VISIBLE
        } else if (commission.type == "DELIVERY") {
            view.findViewById<ImageView>(R.id.iv_breakdown_icon)
                .setImageResource(R.drawable.ic_local_shipping_white_48dp)
            view.findViewById<ImageView>(R.id.iv_breakdown_icon).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_breakdown_icon).visibility = View.GONE
        }

        val orderCommissionResponse = commission.orderCommission
        // The order uuid is filled and made visible only when orderCommission is present;
        // otherwise the field keeps its visibility from the layout.
        if (orderCommissionResponse != null) {
            view.findViewById<TextView>(R.id.tv_breakdown_order_uuid).text =
                orderCommissionResponse.uuid
            view.findViewById<TextView>(R.id.tv_breakdown_order_uuid).visibility =
                View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_breakdown_type).text = commission.typeLabel
        view.findViewById<TextView>(R.id.tv_breakdown_info).text = commission.comments
        // Removes any children the layout declares, so the container holds only what
        // createBreakdownView adds from commission.breakdown.
        view.findViewById<LinearLayout>(R.id.ll_breakdown).removeAllViews()
        createBreakdownView(
                itemView.context,
                commission.breakdown,
                view.findViewById(R.id.ll_breakdown)
        )
        val paymentDate = commission.paymentDate
        if (paymentDate != null) {
            // The date is parsed and formatted with Injection.defaultLocale, and the formatter
            // uses its forceDefaultLocation form in LONG style.
            val date = Utils.parseStringToDate(paymentDate, Injection.defaultLocale)
            val dateFormat =
                SimpleDateFormat.getDateInstance(
                    SimpleDateFormat.LONG,
                    Injection.defaultLocale.forceDefaultLocation()
                )
            // paymentDateLabel serves as a format string: with a label such as "Paid on %s", the
            // formatted date takes the place of %s.
            val paymentDateFormatted = String.format(commission.paymentDateLabel, dateFormat.format(date))
            view.findViewById<TextView>(R.id.tv_paid).text = paymentDateFormatted
        } else {
            // Without a payment date, the label is shown unformatted.
            view.findViewById<TextView>(R.id.tv_paid).text = commission.paymentDateLabel
        }
    }
}
