package com.evtenix.shopper.android.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.LayoutEditTextAlertDialogBinding
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.domain.models.PendingActions
import com.evtenix.shopper.android.network.error.CustomMessageParser
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.utils.version.ForceUpdateChecker

object DialogUtils {

    /**
     * Receives the text typed in an input dialog when its positive button is pressed.
     */
    interface InputCallback {
        fun onInput(dialog: AlertDialog, input: CharSequence)
    }

    /**
     * Chained alert dialog. Buttons appear only for the texts that are set; every button, the
     * positive one of an input dialog included, closes the dialog after its listener runs.
     */
    class Builder(private val context: Context?) {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveColor: Int? = null
        private var negativeColor: Int? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var inputType: Int? = null
        private var hint: String? = null
        private var inputListener: InputCallback? = null
        private var items: Array<out CharSequence>? = null
        private var itemsListener: DialogInterface.OnClickListener? = null

        fun title(title: String?) = apply { this.title = title }
        fun message(message: String?) = apply { this.message = message }
        fun positiveText(text: String?) = apply { positiveText = text }
        fun negativeText(text: String?) = apply { negativeText = text }
        fun positiveColor(color: Int) = apply { positiveColor = color }
        fun negativeColor(color: Int) = apply { negativeColor = color }
        fun positiveListener(listener: DialogInterface.OnClickListener) = apply { positiveListener = listener }
        fun negativeListener(listener: DialogInterface.OnClickListener) = apply { negativeListener = listener }
        fun cancelListener(listener: DialogInterface.OnCancelListener) = apply { cancelListener = listener }
        fun isCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun canceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }
        fun inputType(type: Int) = apply { inputType = type }
        fun hint(hint: String?) = apply { this.hint = hint }
        fun inputListener(listener: InputCallback) = apply { inputListener = listener }
        fun items(items: Array<out CharSequence>) = apply { this.items = items }
        fun itemsListener(listener: DialogInterface.OnClickListener) = apply { itemsListener = listener }

        fun show() {
            build().show()
        }

        internal fun build(): AlertDialog {
            val context = context!!
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener)
                .setNegativeButton(negativeText, negativeListener)
            items?.let { builder.setAdapter(DialogOptionAdapter(context, *it), itemsListener) }

            val input = inputListener?.let {
                LayoutEditTextAlertDialogBinding.inflate(LayoutInflater.from(context)).also { binding ->
                    inputType?.let { type -> binding.editTextAlertDialog.inputType = type }
                    binding.editTextAlertDialog.hint = hint
                    builder.setView(binding.root)
                }.editTextAlertDialog
            }
            builder.setPositiveButton(positiveText) { dialog, which ->
                if (input != null) inputListener?.onInput(dialog as AlertDialog, input.text)
                positiveListener?.onClick(dialog, which)
            }

            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setOnShowListener {
                positiveColor?.let { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it) }
                negativeColor?.let { dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it) }
            }
            return dialog
        }
    }

    @JvmStatic
    fun showErrorDialog(context: Context, message: String?, callback: (() -> Unit)?) {
        showGenericDialog(context, context.getString(R.string.ERROR), message, callback)
    }

    @JvmStatic
    fun showErrorDialog(context: Context, userError: UserError, callback: (() -> Unit)?) {
        showErrorDialog(context, userError.getMessage(CustomMessageParser(context)), callback)
    }

    @JvmStatic
    @JvmOverloads
    fun showGenericDialog(context: Context, title: String?, message: String?, callback: (() -> Unit)? = null) {
        Builder(context)
            .title(title)
            .message(message)
            .positiveText(context.getString(R.string.OK))
            .positiveListener { _, _ -> callback?.invoke() }
            .show()
    }

    @JvmStatic
    fun showNoConnectionDialog(context: Context) {
        showGenericDialog(
            context,
            context.getString(R.string.NO_INTERNET_ERROR_ALERT_TITLE),
            context.getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE)
        )
    }

    @JvmStatic
    fun showGenericErrorDialog(context: Context) {
        showGenericDialog(
            context,
            context.getString(R.string.GENERIC_ERROR_TITLE),
            context.getString(R.string.GENERIC_ERROR_MESSAGE)
        )
    }

    @JvmStatic
    fun showSyncErrorDialog(context: Context, message: String) {
        showGenericDialog(context, context.getString(R.string.SYNC_ERROR_ALERT_TITLE), message)
    }

    @JvmStatic
    fun showScannerErrorDialog(context: Context) {
        showGenericDialog(
            context,
            context.getString(R.string.ERROR),
            context.getString(R.string.SCANNER_NO_VALID_RESULT_MESSAGE)
        )
    }

    /**
     * The dialog can't be cancelled: the only way out is retrying.
     */
    @JvmStatic
    fun showMaterialErrorDialogWithRetry(context: Context, onRetry: () -> Unit) {
        Builder(context)
            .title(context.getString(R.string.ERROR))
            .message(context.getString(R.string.GENERIC_ERROR_MESSAGE))
            .positiveText(context.getString(R.string.RETRY))
            .positiveListener { _, _ -> onRetry() }
            .isCancelable(false)
            .show()
    }

    /**
     * A negative count means the number of pending tasks is unknown and is left out of the
     * message. Retry first runs onRetrying (the screen's loading state), then onRetry.
     */
    @JvmStatic
    fun showSyncPendingErrorDialog(
        context: Context,
        numberOfPendingTasks: Int,
        reason: String?,
        onRetry: () -> Unit,
        onCanceled: () -> Unit,
        onRetrying: () -> Unit
    ) {
        val message = listOfNotNull(
            if (numberOfPendingTasks >= 0) {
                context.getString(R.string.SYNC_PENDING_ALERT_MESSAGE, numberOfPendingTasks)
            } else {
                null
            },
            reason
        ).joinToString("\n")
        Builder(context)
            .title(context.getString(R.string.SYNC_PENDING_ALERT_TITLE))
            .message(message)
            .positiveText(context.getString(R.string.RETRY))
            .positiveListener { _, _ ->
                onRetrying()
                onRetry()
            }
            .negativeText(context.getString(R.string.CANCEL))
            .negativeListener { _, _ -> onCanceled() }
            .isCancelable(false)
            .show()
    }

    @JvmStatic
    fun showDialogAlertReasonLength(context: Context, parent: DialogMinLengthParent) {
        val title = when (parent) {
            DialogMinLengthParent.ORDER_WAITING -> R.string.SKIP_WAITING_TIME_REASON_ALERT_TITLE
            DialogMinLengthParent.ORDER_DETAILS -> R.string.SKIP_SEND_ALTERNATIVES_REASON_ALERT_TITLE
        }
        showGenericDialog(
            context,
            context.getString(title),
            context.getString(R.string.REASON_MIN_LENGTH_ALERT_MESSAGE)
        )
    }

    @JvmStatic
    fun showGpsDisabled(activity: Activity) {
        Builder(activity)
            .title(activity.getString(R.string.GPS_DISABLED_ALERT_TITLE))
            .message(activity.getString(R.string.GPS_DISABLED_ALERT_MESSAGE))
            .positiveText(activity.getString(R.string.GPS_DISABLED_ALERT_SETTINGS))
            .positiveListener { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    /**
     * Same dialog as the map screens show on a mock location: it can't be cancelled, and its only
     * button opens the system settings.
     */
    @JvmStatic
    fun showDisabledMockLocationDialog(activity: Activity) {
        Builder(activity)
            .title(activity.getString(R.string.WARNING_MOCK_LOCATION_TITLE))
            .message(activity.getString(R.string.WARNING_MOCK_LOCATION_MESSAGE))
            .positiveText(activity.getString(R.string.OK))
            .isCancelable(false)
            .canceledOnTouchOutside(false)
            .positiveListener { _, _ -> activity.startActivity(Intent(Settings.ACTION_SETTINGS)) }
            .show()
    }

    @JvmStatic
    fun showPendingUnreadMessages(context: Context, onConfirm: () -> Unit) {
        Builder(context)
            .title(context.getString(R.string.PENDING_UNREAD_MESSAGES_ALERT_TITLE))
            .message(context.getString(R.string.PENDING_UNREAD_MESSAGES_ALERT_MESSAGE))
            .positiveText(context.getString(R.string.CONTINUE))
            .positiveListener { _, _ -> onConfirm() }
            .negativeText(context.getString(R.string.CANCEL))
            .show()
    }

    /**
     * Shown after a required permission was denied; the button opens this app's system settings
     * page, where the permission can be granted.
     */
    @JvmStatic
    fun showRequestPermissionsDialog(context: Context) {
        Builder(context)
            .message(context.getString(R.string.PERMISSION_REQUIRED_MESSAGE))
            .positiveText(context.getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS))
            .positiveListener { _, _ ->
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
            .negativeText(context.getString(R.string.CANCEL))
            .show()
    }

    @JvmStatic
    fun showCallRequestWarning(context: Context, onConfirm: () -> Unit) {
        Builder(context)
            .title(context.getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_TITLE))
            .message(context.getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_MESSAGE))
            .positiveText(context.getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_CONFIRM))
            .positiveListener { _, _ -> onConfirm() }
            .negativeText(context.getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_CANCEL))
            .show()
    }

    @JvmStatic
    fun showSuccededRequestCallDialog(context: Context) {
        showGenericDialog(
            context,
            context.getString(R.string.CALL_REQUESTED_ALERT_TITLE),
            context.getString(R.string.CALL_REQUESTED_ALERT_MESSAGE)
        )
    }

    @JvmStatic
    fun presentDisconnectionMessage(context: Context, message: String?) {
        showGenericDialog(context, context.getString(R.string.DISCONNECTED), message)
    }

    @JvmStatic
    fun showNonBlockerPendingActions(
        context: Context,
        pendingActions: PendingActions,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit
    ) {
        val dialog = pendingActions.dialog!!
        Builder(context)
            .title(dialog.title)
            .message(dialog.text)
            .positiveText(dialog.actions.primary.title)
            .positiveListener { _, _ -> onPrimary() }
            .negativeText(dialog.actions.secondary?.title)
            .negativeListener { _, _ -> onSecondary() }
            .isCancelable(false)
            .show()
    }

    @JvmStatic
    fun showBlockerPendingActions(context: Context, pendingActions: PendingActions, onPrimary: () -> Unit) {
        val dialog = pendingActions.dialog!!
        showBlocker(context, dialog.title, dialog.text, dialog.actions.primary.title, onPrimary)
    }

    @JvmStatic
    fun showNonBlockerAppVersion(context: Context, appVersion: AppVersion, onPrimary: () -> Unit) {
        val dialog = appVersion.dialog!!
        Builder(context)
            .title(dialog.title)
            .message(dialog.text)
            .positiveText(dialog.actions.primary.title)
            .positiveListener { _, _ -> onPrimary() }
            .negativeText(dialog.actions.secondary?.title)
            .isCancelable(false)
            .show()
    }

    /**
     * The update dialog is handed to ForceUpdateChecker, which closes it when the screen pauses.
     */
    @JvmStatic
    fun showBlockerAppVersion(context: Context, appVersion: AppVersion, onPrimary: () -> Unit) {
        val dialog = appVersion.dialog!!
        ForceUpdateChecker.dialog =
            showBlocker(context, dialog.title, dialog.text, dialog.actions.primary.title, onPrimary)
    }

    /**
     * A blocking dialog can't be cancelled, and its only button runs onPrimary without closing it.
     */
    private fun showBlocker(
        context: Context,
        title: String,
        message: String,
        primaryText: String,
        onPrimary: () -> Unit
    ): AlertDialog {
        val dialog = Builder(context)
            .title(title)
            .message(message)
            .positiveText(primaryText)
            .isCancelable(false)
            .build()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onPrimary() }
        return dialog
    }
}
