/*
 * Drives the login screen through the view and navigator. Construction attaches the view, and init
 * prepares the fields and skips login entirely when the stored token check passes. loginUser
 * validates input, checks connectivity, optionally switches and saves the API host, then runs the
 * login-and-save use case. The build type string decides whether the host field is shown, required
 * and applied, and only the exact value "debug" enables it.
 */
package com.evtenix.shopper.android.ui.start.login

import androidx.core.util.PatternsCompat
import com.evtenix.shopper.PusherWrapper
import com.evtenix.shopper.android.commons.DeviceRegister
import com.evtenix.shopper.android.commons.InternetConnectionChecker
import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.domain.usecase.CheckApiTokenUseCase
import com.evtenix.shopper.android.domain.usecase.DoLoginUseCase
import com.evtenix.shopper.android.domain.usecase.LoginAndSaveSessionInfoUseCase
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class LoginPresenter(
    view: LoginContract.View,
    private val buildType: String = "debug",
    private val navigator: LoginContract.Navigator,
    private val deviceRegister: DeviceRegister,
    private val connectionChecker: InternetConnectionChecker,
    private val restServiceManager: RestServiceManager,
    private val checkApiTokenUseCase: CheckApiTokenUseCase,
    private val getUserNameUseCase: SynchronousUseCase<String, Unit>,
    private val getAccountsEmailUseCase: SynchronousUseCase<List<String>, Unit>,
    private val loginAndSaveSessionInfoUseCase: LoginAndSaveSessionInfoUseCase,
    private val saveHostUseCase: SynchronousUseCase<Unit, String>,
    private val pusherWrapper: PusherWrapper = PusherWrapper()
) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * The view is attached in the constructor, so it is usable as soon as the presenter exists,
     * before init runs.
     */
    init {
        attachView(view)
    }

    override fun init() {
        view.checkKeyboardVisibility()
        view.askForAccountsPermission()
        if (buildType == "debug") {
            view.showHostField()
            view.setHostListIntoHostField(listOf("https://api-host.example/")) // List of environment hosts
        } else {
            view.hideHostField()
        }
        pusherWrapper.reStart()
        // A passing token check registers the device and goes straight to permissions. Otherwise
        // the stored user name prefills the email field.
        if (checkApiTokenUseCase.execute()) {
            deviceRegister.register()
            navigator.goToPermissionsScreen()
        } else {
            getUserNameUseCase.execute()?.let {
                view.fillEmailField(it)
            }
        }
    }

    /**
     * Nothing is sent unless every field check passes and the connection is active. The host is
     * switched and saved before the login call starts.
     */
    override fun loginUser(email: String, password: String, host: String) {
        view?.checkKeyboardVisibility()
        if (areValidFields(email, password, host)) {
            if (!connectionChecker.isActive()) {
                view.showNoConnectionDialog()
            } else {
                changeAndSaveHostIfInDebugMode(host)
                callDoLoginUseCase(email, password)
            }
        }
    }

    /**
     * All checks run instead of stopping at the first failure, so each bad field gets its own
     * message. For example, an empty email and an empty password show two errors and return false.
     */
    private fun areValidFields(email: String, password: String, host: String): Boolean {
        var isValid = true
        if (email.isEmpty()) {
            isValid = false
            view.showEmptyFieldErrorMessageInEmailField()
        } else if (isInvalidEmail(email)) {
            isValid = false
            view.showInvalidEmailErrorMessageInEmailField()
        }

        if (password.isEmpty()) {
            isValid = false
            view.showEmptyFieldErrorMessageInPasswordField()
        }

        if (buildType == "debug") {
            if (host.isEmpty()) {
                isValid = false
                view.showEmptyFieldErrorMessageInHostField()
            }
        }
        return isValid
    }

    private fun isInvalidEmail(target: String): Boolean {
        return !PatternsCompat.EMAIL_ADDRESS.matcher(target).matches()
    }

    private fun changeAndSaveHostIfInDebugMode(host: String) {
        // If in debug mode then change the host and save it for next times
        if (buildType == "debug") {
            restServiceManager.setHost(host)
            saveHostUseCase.execute(host)
        }
    }

    private fun callDoLoginUseCase(email: String, password: String) {
        // The form is hidden while the login runs. Success navigates to permissions, and failure
        // passes the UserError to the view.
        view.hideUI()
        loginAndSaveSessionInfoUseCase.execute(DoLoginUseCase.Params(email, password),
            onSuccess = { navigator.goToPermissionsScreen() },
            onError = { userError ->
                view.showError(userError)
            }
        )
    }

    override fun goToPasswordRecoveryScreen(email: String) {
        navigator.goToPasswordRecoveryScreen(email)
    }

    override fun requestAccountEmails() {
        /**
         * null is for compatibility issues with java
         * in which it can be also returned a null object
         * instead of an empty list
         */
        val emailAccounts = getAccountsEmailUseCase.execute()
        // A null list from the use case becomes an empty list, so the view always receives a list.
        view.setEmailListIntoEmailField(emailAccounts ?: emptyList())
    }
}
