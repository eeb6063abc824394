package com.evtenix.shopper.android.utils

import android.content.Context
import android.view.LayoutInflater
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.DialogGenericContentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheets with a title, a message, a main action and a secondary action. Each action
 * closes the sheet before it runs.
 */
object BottomSheetUtil {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var primaryButtonText: String? = null
        private var primaryListener: (() -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setPrimaryButtonText(text: String?) = apply { primaryButtonText = text }
        fun setPrimaryListener(listener: () -> Unit) = apply { primaryListener = listener }

        /**
         * The secondary action is Cancel, which only closes the sheet.
         */
        fun build(): BottomSheetDialog =
            create(context, title, message, primaryButtonText, context.getString(R.string.CANCEL), primaryListener, null)
    }

    @JvmStatic
    fun displaySkipSendingAlternativesAlert(context: Context, onSend: () -> Unit, onSkip: () -> Unit) {
        create(
            context,
            context.getString(R.string.SEND_ALTERNATIVES_ALERT_TITLE),
            context.getString(R.string.SEND_ALTERNATIVES_ALERT_MESSAGE),
            context.getString(R.string.SEND_ALTERNATIVES_ALERT_SEND),
            context.getString(R.string.SEND_ALTERNATIVES_ALERT_SKIP),
            onSend,
            onSkip
        ).show()
    }

    private fun create(
        context: Context,
        title: String?,
        message: String?,
        mainText: String?,
        secondaryText: String?,
        onMain: (() -> Unit)?,
        onSecondary: (() -> Unit)?
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val binding = DialogGenericContentBinding.inflate(LayoutInflater.from(context))
        binding.genericTitle.text = title
        binding.genericMessage.text = message
        binding.buttonMainAction.text = mainText
        binding.buttonSecondaryAction.text = secondaryText
        binding.buttonMainAction.setOnClickListener {
            dialog.dismiss()
            onMain?.invoke()
        }
        binding.buttonSecondaryAction.setOnClickListener {
            dialog.dismiss()
            onSecondary?.invoke()
        }
        dialog.setContentView(binding.root)
        return dialog
    }
}
