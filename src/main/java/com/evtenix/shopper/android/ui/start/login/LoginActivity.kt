/*
 * Runs the login screen as a passive view. It switches one layout between a landing state, a
 * login-form state and a loading state. It sends the typed email, password and host to a
 * presenter, which checks them and answers through the contract methods below. Each state is set
 * only through widget visibility and the login button's vertical bias in setState, and the landing
 * and login transitions also change what the login button does when clicked. The presenter is
 * built and started last in onCreate, and a granted accounts permission is passed back to it so it
 * can load email suggestions.
 */
package com.evtenix.shopper.android.ui.start.login

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.BuildConfig
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityLoginBinding
import com.evtenix.shopper.android.databinding.StateContentLoginLandingBinding
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter
import com.evtenix.shopper.android.ui.start.SignUpActivity
import com.evtenix.shopper.android.ui.views.PresentErrorView
import com.evtenix.shopper.android.utils.CustomBrowserChecker
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.gone
import com.evtenix.shopper.android.utils.hideKeyboard
import com.evtenix.shopper.android.utils.isAlive
import com.evtenix.shopper.android.utils.setEditorActionDoneListener
import com.evtenix.shopper.android.utils.showKeyboard
import com.evtenix.shopper.android.utils.visible
import com.evtenix.shopper.android.utils.visibleIf
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoginActivity : AppCompatActivity(),
    LoginContract.View, PresentErrorView {

  /**
   * The states shown by setState: the landing menu, the login form, and a progress-only screen
   * used while a login request runs.
   */
  enum class StateView {
    LANDING_STATE_VIEW, LOADING_STATE_VIEW, LOGIN_STATE_VIEW
  }

  /**
   * Created at the end of onCreate. The click lambdas read it only when clicked, so registering
   * them before it exists is fine.
   */
  private lateinit var presenter: LoginContract.Presenter

  lateinit var binding: ActivityLoginBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding must be inflated before showLanding, because setState reads its views.
    binding = ActivityLoginBinding.inflate(layoutInflater)
    setContentView(binding.root)

    showLanding()

    if (Build.VERSION.SDK_INT >= 21) {
      val window: Window = getWindow()
      window.setStatusBarColor(Color.BLACK)
    }

    binding.stateContent.tvVersion.text =
        getString(R.string.VERSION, "1.27.4")

    setClickListeners()

    presenter = LoginContract.Presenter.createFromActivity(this)
    presenter.init()
  }

  /**
   * The back button is visible only in the login state, so back from the form returns to the
   * landing menu. In the other states the activity's default back handling runs.
   */
  override fun onBackPressed() {
    if (binding.stateContent.btnBack.visibility == View.VISIBLE)
      showLanding()
    else
      super.onBackPressed()
  }

  private fun setClickListeners() {
    with(binding.stateContent)
    {
      btnLogin.setOnClickListener { showLogin() }

      btnApplyToShop.setOnClickListener { openShopperRegistration() }

      etPassword.setEditorActionDoneListener({ loginUser() })

      tvForgotPassword.setOnClickListener {
        presenter.goToPasswordRecoveryScreen(etEmail.text.toString())
      }

      btnBack.setOnClickListener { showLanding() }

      tvGoToStore.setOnClickListener { openPlayStore() }
    }
  }

  /**
   * The login button's click is set again here because showLogin changes it to submit the form.
   * Going back must restore its landing behaviour of opening the form.
   */
  private fun showLanding() {
    setState(StateView.LANDING_STATE_VIEW)

    with(binding.stateContent)
    {
      btnLogin.text = getString(R.string.LOGIN)
      btnLogin.setOnClickListener { showLogin() }
      btnApplyToShop.setOnClickListener { openShopperRegistration() }
      hideKeyboard(etEmail.windowToken)
    }
  }

  /**
   * Clears any earlier input, then focuses the email field and opens the keyboard so the user can
   * type at once.
   */
  private fun showLogin() {
    setState(StateView.LOGIN_STATE_VIEW)
    clearFields()

    with(binding.stateContent)
    {
      btnLogin.text = getString(R.string.LOGIN)
      btnLogin.setOnClickListener { loginUser() }
      etEmail.requestFocusFromTouch()
      showKeyboard(etEmail.windowToken)
    }
  }

  private fun clearFields() {
    with(binding.stateContent) {
      etEmail.text.clear()
      etPassword.text.clear()
    }
  }

  override fun checkKeyboardVisibility() {
    val contentView: View = findViewById(android.R.id.content)

    // Hide the version label while the keyboard shrinks the content view
    contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      // Zero means no layout has been measured yet, so the first pass only records a height. For
      // example, 1800 then 1000 hides the label, and a later 1800 shows it again.
      private var previousHeight = 0

      override fun onGlobalLayout() {
        val currentHeight: Int = contentView.height

        if (previousHeight != 0) {
          if (previousHeight > currentHeight)
            binding.stateContent.tvVersion.visibleIf(false)
          else if (previousHeight < currentHeight)
            binding.stateContent.tvVersion.visibleIf(true)
        }
        previousHeight = currentHeight
      }
    })
  }

  /**
   * If the permission is already granted, the presenter loads emails at once. Otherwise the
   * request finishes in onRequestPermissionsResult with request code 0.
   */
  override fun askForAccountsPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.GET_ACCOUNTS), 0)
    } else {
      presenter.requestAccountEmails()
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<out String>,
      grantResults: IntArray
  ) {
    // The permissions and grantResults arrays are matched by index. Email loading runs only when
    // GET_ACCOUNTS was granted, and a denial does nothing.
    for (i in permissions.indices) {
      if (permissions[i] == Manifest.permission.GET_ACCOUNTS
          && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
        presenter.requestAccountEmails()
      }
    }
  }

  override fun showHostField() {
    binding.stateContent.etHost.visible()
  }

  override fun hideHostField() {
    binding.stateContent.etHost.gone()
  }

  override fun fillEmailField(userName: String) {
    binding.stateContent.etEmail.setText(userName)
  }

  /**
   * The first host becomes the field's starting text, so the list must have at least one entry.
   */
  override fun setHostListIntoHostField(hostsList: List<String>) {
    val hostAdapter = ArrayAdapter<String?>(
        this,
        R.layout.dropdown_light,
        hostsList)

    binding.stateContent.etHost.setAdapter(hostAdapter)
    binding.stateContent.etHost.setText(hostsList[0])
  }

  /**
   * This only supplies dropdown suggestions and leaves the typed text as it is, unlike the host
   * field.
   */
  override fun setEmailListIntoEmailField(emailList: List<String>) {
    val emailAdapter = ArrayAdapter<String?>(
        this,
        R.layout.dropdown_light,
        emailList)

    binding.stateContent.etEmail.setAdapter(emailAdapter)
  }

  private fun loginUser() {
    presenter.loginUser(
        binding.stateContent.etEmail.text.toString(),
        binding.stateContent.etPassword.text.toString(),
        binding.stateContent.etHost.text.toString()
    )
  }

  override fun showEmptyFieldErrorMessageInEmailField() {
    binding.stateContent.etEmail.error = getString(R.string.FIELD_CANNOT_BE_EMPTY)
  }

  override fun showInvalidEmailErrorMessageInEmailField() {
    binding.stateContent.etEmail.error = getString(R.string.INVALID_EMAIL)
  }

  override fun showEmptyFieldErrorMessageInPasswordField() {
    binding.stateContent.etPassword.error = getString(R.string.FIELD_CANNOT_BE_EMPTY)
  }

  /**
   * Skipped when the activity is no longer alive, because a dialog cannot be shown on it then.
   */
  override fun showNoConnectionDialog() {
    if (isAlive())
      DialogUtils.showNoConnectionDialog(this)
  }

  override fun showEmptyFieldErrorMessageInHostField() {
    binding.stateContent.etHost.error = getString(R.string.FIELD_CANNOT_BE_EMPTY)
  }

  /**
   * Adds the class name to the crash log as a breadcrumb and stops location tracking while the
   * login screen is in front.
   */
  override fun onResume() {
    super.onResume()
    FirebaseCrashlytics.getInstance().log(javaClass.name)
    LocationReporter.getInstance().stopTracking(this)
  }

  /**
   * Returns to the login form before showing the error, so the form is visible again after the
   * loading state.
   */
  override fun showError(userError: UserError) {
    showUI()
    GenericUserErrorPresenter().present(this, userError)
  }

  override fun hideUI() {
    // Any view attached to the window gives a usable token. The keyboard is closed before the
    // fields are hidden for loading.
    hideKeyboard(binding.stateContent.etPassword.windowToken)
    setState(StateView.LOADING_STATE_VIEW)
  }

  public override fun showUI() {
    setState(StateView.LOGIN_STATE_VIEW)

    showKeyboard(binding.stateContent.etEmail.windowToken)
  }

  private fun setState(stateView: StateView) {
    when (stateView) {
      StateView.LANDING_STATE_VIEW -> {
        with(binding.stateContent)
        {
          ivLogo.visibility = View.VISIBLE
          tvWelcomeMessage.visibility = View.VISIBLE
          // INVISIBLE keeps the form's space in the layout, while the loading state uses GONE to
          // remove it.
          containerLogin.visibility = View.INVISIBLE

          btnLogin.visibility = View.VISIBLE
          // A bias of 1 moves the login button to the bottom of its constrained range, under the
          // landing content. The login state uses 0 to move it up under the form.
          adjustVerticalBias(binding.stateContent, 1f)
          tvForgotPassword.visibility = View.GONE
          btnApplyToShop.visibility = View.VISIBLE
          tvGoToStore.visibility = View.VISIBLE
          tvVersion.visibility = View.VISIBLE

          pbLogin.visibility = View.GONE
          btnBack.visibility = View.INVISIBLE
        }
      }
      StateView.LOGIN_STATE_VIEW -> {
        with(binding.stateContent)
        {
          ivLogo.visibility = View.VISIBLE
          tvWelcomeMessage.visibility = View.VISIBLE
          containerLogin.visibility = View.VISIBLE

          btnLogin.visibility = View.VISIBLE
          adjustVerticalBias(binding.stateContent, 0f)
          tvForgotPassword.visibility = View.VISIBLE
          btnApplyToShop.visibility = View.GONE
          tvGoToStore.visibility = View.GONE
          tvVersion.visibility = View.GONE

          pbLogin.visibility = View.GONE
          btnBack.visibility = View.VISIBLE
        }
      }
      // The bias is left unchanged here because the login button is GONE and takes no space.
      StateView.LOADING_STATE_VIEW -> {
        with(binding.stateContent) {
          ivLogo.visibility = View.GONE
          tvWelcomeMessage.visibility = View.GONE
          containerLogin.visibility = View.GONE

          btnLogin.visibility = View.GONE
          tvForgotPassword.visibility = View.GONE
          btnApplyToShop.visibility = View.GONE
          tvGoToStore.visibility = View.GONE
          tvVersion.visibility = View.GONE

          pbLogin.visibility = View.VISIBLE
          btnBack.visibility = View.GONE
        }
      }
      else -> {
      }
    }
  }

  /**
   * The parameter hides the activity's binding field. Cloning copies the layout's current
   * constraints, so only btn_login's bias changes when the set is applied back.
   */
  private fun adjustVerticalBias(binding: StateContentLoginLandingBinding, bias: Float) {
    val constraintLayout: ConstraintLayout = binding.loginConstraintState
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    constraintSet.setVerticalBias(R.id.btn_login, bias);
    constraintSet.applyTo(constraintLayout)
  }

  /**
   * Opens the registration page in a custom tab when the device supports one. Otherwise it opens
   * the in-app sign-up screen.
   */
  private fun openShopperRegistration() {
    if (CustomBrowserChecker.isChromeCustomTabsSupported(this)) {
      CustomBrowserChecker.openTab(this, Uri.parse(BuildConfig.REGISTRATION_URL).toString())
    } else {
      startActivity(Intent(this, SignUpActivity::class.java))
    }
  }

  private fun openPlayStore() {
    val browserIntent = Intent(Intent.ACTION_VIEW)
    try {
      browserIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.evtenix.android")
      // Limiting the intent to the Play Store app makes startActivity throw
      // ActivityNotFoundException when that app is missing. The catch block then opens the same
      // store page in a tab.
      browserIntent.setPackage("com.android.vending")
      startActivity(browserIntent)
    } catch (ex: ActivityNotFoundException) {
      browserIntent.setPackage(null)
      CustomBrowserChecker.openTab(this, "https://play.google.com/store/apps/details?id=com.evtenix.android")
    }
  }
}
