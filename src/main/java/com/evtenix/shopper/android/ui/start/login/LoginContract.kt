/*
 * Declares the three roles of the login screen's model-view-presenter split. The presenter
 * receives user actions, the view renders field state and validation errors, and the navigator
 * leaves the screen. The presenter's companion factory builds a LoginPresenter for a
 * LoginActivity, which serves both as its view and as the host of a LoginNavigator. It pulls every
 * other collaborator from the Injection service locator.
 */
package com.evtenix.shopper.android.ui.start.login

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpView

interface LoginContract {

    interface Presenter {

        /**
         * Initialize the view's state
         */
        fun init()

        /**
         * Presenter methods
         */
        fun loginUser(email: String = "", password: String = "", host: String = "")
        fun goToPasswordRecoveryScreen(email: String)
        fun requestAccountEmails()

        companion object {
            // Passes "release" as the build type, so a presenter built here hides the host field
            // and never validates, applies or saves a host. The login-and-save use case is
            // requested with the activity, while the other use cases are read as properties of the
            // domain injector.
            fun createFromActivity(activity: LoginActivity): LoginContract.Presenter {
                val domainModuleInjector = Injection.getDomainModuleInjector()
                return LoginPresenter(
                    activity,
                    "release",
                    LoginNavigator(activity, Injection.getShopperPreferences()),
                    Injection.provideDeviceRegister(activity),
                    Injection.provideInternetConnectonChecker(),
                    Injection.provideRestServiceManager(),
                    domainModuleInjector.checkApiTokenUseCase,
                    domainModuleInjector.getUserNameUseCase,
                    domainModuleInjector.getAccountsEmailUseCase,
                    domainModuleInjector.providesLoginAndSaveSessionInfoUseCase(activity),
                    domainModuleInjector.saveHostUseCase
                )
            }
        }
    }

    interface View : MvpView {

        /**
         * Methods for setting the UI's state
         */
        fun setEmailListIntoEmailField(emailList: List<String>)
        fun setHostListIntoHostField(hostsList: List<String>)
        fun fillEmailField(userName: String)
        fun checkKeyboardVisibility()
        fun askForAccountsPermission()
        fun showUI()
        fun hideUI()
        fun showHostField()
        fun hideHostField()

        /**
         * Method for showing messages.
         */
        fun showEmptyFieldErrorMessageInEmailField()
        fun showEmptyFieldErrorMessageInPasswordField()
        fun showEmptyFieldErrorMessageInHostField()
        fun showInvalidEmailErrorMessageInEmailField()
        fun showError(userError: UserError)
        fun showNoConnectionDialog()
    }

    /**
     * goToPermissionsScreen is reached both after a successful login and when the token check
     * passes during init.
     */
    interface Navigator {
        fun goToPermissionsScreen()
        fun goToPasswordRecoveryScreen(email: String)
    }

}
