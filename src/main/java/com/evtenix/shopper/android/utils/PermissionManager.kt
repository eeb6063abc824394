package com.evtenix.shopper.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evtenix.shopper.android.R

/**
 * This object helps us to keep track of the permissions across all the application.
 */
object PermissionManager {


     /**
      * Opens this app's own details page in system settings. The "package" scheme URI with the
      * app's package name selects which app's page is shown.
      */
     private fun getIntentToSettings(context: Context) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }


    /**
     * This method is used to request permissions in order to ensure that the permission is always
     * granted before performing some action.
     *
     * @param context Reference to the caller.
     * @param permission The permission requested.
     * @param requestCode The request code to identify the actions in the [Activity.onRequestPermissionsResult] method.
     * @param rationaleTitle Title of the Rationale dialog.
     * @param rationaleMessage Message of the Rationale dialog.
     * @param cancelCallback Callback invoked when the user cancels the Rationale dialog.
     * @param grantedCallback Callback invoked when the permission is already granted.
     */
    fun requestPermission(
        context: Activity,
        permission: String,
        requestCode: Int = 455,
        rationaleTitle: String,
        rationaleMessage: String,
        cancelCallback: (() -> Unit)? = null,
        grantedCallback: () -> Unit
    ) {

        // The prompt is only shown when the permission is missing. If it is already held,
        // grantedCallback runs at once, before this method returns.
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When a rationale is due, the user is sent to the settings screen instead of the
            // system prompt. Its outcome then arrives through onActivityResult with requestCode,
            // not through onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                showRationaleDialog(
                    context,
                    rationaleTitle,
                    rationaleMessage,
                    context.getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                    cancelCallback,
                    positiveCallback = {
                        context.startActivityForResult(
                            getIntentToSettings(context),
                            requestCode
                        )
                    }
                )
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(permission),
                    requestCode
                )
            }
        } else {
            // grantedCallback runs here only when the permission was already held. After a fresh
            // prompt, the caller must pass the result to handlePermissionResult to get it.
            grantedCallback()
        }
    }


    /**
     * This method is used to request permissions in order to ensure that the permission is always
     * granted before performing some action from a [Fragment].
     *
     * @param fragment Reference to the caller.
     * @param permission The permission requested.
     * @param requestCode The request code to identify the actions in the [Fragment.onRequestPermissionsResult] method.
     * @param rationaleTitle Title of the Rationale dialog.
     * @param rationaleMessage Message of the Rationale dialog.
     * @param cancelCallback Callback invoked when the user cancels the Rationale dialog.
     * @param grantedCallback Callback invoked when the permission is already granted.
     */
    fun requestFragmentPermission(
        fragment: Fragment,
        permission: String,
        requestCode: Int = 455,
        rationaleTitle: String,
        rationaleMessage: String,
        cancelCallback: (() -> Unit)? = null,
        grantedCallback: () -> Unit
    ) {

        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached, so call this only while it is added.
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The rationale check needs an Activity, so it uses the host activity of the fragment.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    fragment.requireActivity(),
                    permission
                )
            ) {
                // The dialog is built on the host activity, but settings are launched through the
                // fragment so the result comes back to the fragment's onActivityResult.
                showRationaleDialog(
                    fragment.requireActivity(),
                    rationaleTitle,
                    rationaleMessage,
                    fragment.getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                    cancelCallback,
                    positiveCallback = {
                        fragment.startActivityForResult(
                            getIntentToSettings(fragment.requireContext()),
                            requestCode
                        )
                    }
                )
            } else {
                // No explanation needed, we can request the permission.
                fragment.requestPermissions(
                    arrayOf(permission),
                    requestCode
                )
            }
        } else {
            // Same rule as the Activity variant: called only when the permission is already held.
            grantedCallback()
        }
    }


    /**
     * Use this function to handle a permission request result.
     *
     * @param context Reference to the caller.
     * @param requestPermission The permission requested.
     * @param requestCode The request code to identify the actions in the [Activity&Fragment.onRequestPermissionsResult] method.
     * @param rationaleTitle Title of the Rationale dialog.
     * @param rationaleMessage Message of the Rationale dialog.
     * @param grantResults Results of the permission request.
     * @param grantedCallback Callback invoked when the permission was granted.
     */
    fun handlePermissionResult(
        context: Activity,
        requestPermission: String,
        requestCode: Int,
        rationaleTitle: String,
        rationaleMessage: String,
        grantResults: IntArray,
        grantedCallback: () -> Unit
    ) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Only the first entry is read, so this suits requests made for a single permission.
            grantedCallback()
        } else {
            // Permission denied: offer to retry when a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    requestPermission
                )
            ) {
                // Retry asks again through the activity, so the result returns to the activity's
                // onRequestPermissionsResult under the same requestCode. When no rationale is due,
                // nothing is shown and no callback fires.
                showRationaleDialog(
                    context,
                    rationaleTitle,
                    rationaleMessage,
                    context.getString(R.string.RETRY_BUTTON),
                    positiveCallback = {
                        ActivityCompat.requestPermissions(
                            context,
                            arrayOf(requestPermission),
                            requestCode
                        )
                    }
                )
            }
        }
    }


    /**
     * This method is used to validate that the user allowed a permission from the application
     * settings. (Not simple validation)
     * @param context Reference to the caller.
     * @param permission The permission requested.
     * @param requestCode The request code to identify the actions in the
     * @param title Required. Title of the alert dialog.
     * @param message Required. Message of the alert dialog.
     * @param buttonTitle Required. Title of the allow button on the alert dialog.
     * @param negativeCallback Required. Callback to be invoked when the user chooses
     * the cancel button.
     * @param grantedCallback The users allowed this permission.
     *
     * [Activity&Fragment.onRequestPermissionsResult] method.
     */
    fun validatePermissions(
        context: Activity,
        permission: String,
        requestCode: Int = 455,
        title: String,
        message: String,
        buttonTitle: String,
        negativeCallback: (() -> Unit)?,
        grantedCallback: () -> Unit
    ) =
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // There is no rationale check here: a missing permission always leads to this dialog
            // and, on confirm, to the settings screen.
            showRequestPermissionsDialog(
                context,
                title,
                message,
                buttonTitle,
                negativeCallback,
                positiveCallback = {
                    context.startActivityForResult(getIntentToSettings(context), requestCode)
                }
            )
        } else {
            // Runs synchronously when the permission is already held.
            grantedCallback()
        }


    /**
     * This method is used to validate that the user allowed a permission from the application
     * settings from a [Fragment]. (Not simple validation)
     * @param fragment Reference to the caller.
     * @param permission The permission requested.
     * @param requestCode The request code to identify the actions in the
     * @param title Required. Title of the alert dialog.
     * @param message Required. Message of the alert dialog.
     * @param buttonTitle Required. Title of the allow button on the alert dialog.
     * @param negativeCallback Required. Callback to be invoked when the user chooses
     * the cancel button.
     * @param grantedCallback The users allowed this permission.
     *
     * [Activity&Fragment.onRequestPermissionsResult] method.
     */
    fun validateFragmentPermissions(
        fragment: Fragment,
        permission: String,
        requestCode: Int = 455,
        title: String,
        message: String,
        buttonTitle: String,
        negativeCallback: (() -> Unit)?,
        grantedCallback: () -> Unit
    ) =
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Settings are opened through the fragment so onActivityResult is delivered to it with
            // requestCode.
            showRequestPermissionsDialog(
                fragment.requireContext(),
                title,
                message,
                buttonTitle,
                negativeCallback,
                positiveCallback = {
                    fragment.startActivityForResult(getIntentToSettings(fragment.requireContext()), requestCode)
                }
            )
        } else {
            // Runs synchronously when the permission is already held.
            grantedCallback()
        }


    /**
     * This function shows a rational of permission not granted.
     */
    private fun showRationaleDialog(
        context: Activity,
        title: String,
        message: String,
        buttonTitle: String,
        negativeCallback: (() -> Unit)? = null,
        positiveCallback: () -> Unit
    ) {
        // This dialog stays cancelable. Back or an outside tap closes it without calling
        // negativeCallback.
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(title).setMessage(message)
            .setPositiveButton(buttonTitle) { _, _ ->
                positiveCallback.invoke()
            }
            .setNegativeButton(context.getString(R.string.CANCEL)) { di, _ ->
                negativeCallback?.invoke()
                di.dismiss()
            }

        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Unlike the rationale dialog, this one is not cancelable, so it closes only through one of
     * its two buttons and one of the callbacks always runs.
     */
    private fun showRequestPermissionsDialog(
        context: Context,
        title: String,
        message: String,
        buttonTitle: String,
        negativeCallback: (() -> Unit)?,
        positiveCallback: () -> Unit
    ) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(title)
            .setMessage(message).setCancelable(false)
            .setPositiveButton(buttonTitle) { _, _ ->
                positiveCallback.invoke()
            }
            .setNegativeButton(context.getString(R.string.CANCEL)) { di, _ ->
                negativeCallback?.invoke()
                di.dismiss()
            }
        val alert = dialogBuilder.create()
        alert.show()
    }
}
