/*
 * Shows the order waiting screen: the customer's avatar and name, a call status badge, review
 * text, a countdown, and Continue and Skip buttons, all switched by an OrderWaitingContract
 * presenter through the View methods. The presenter is created in onActivityCreated, so the
 * ON_START observer and onResume, which both call it, run after it exists. Review status reaches
 * the screen on two paths, a reviewStatus LiveData in an activity-scoped ViewModel and Otto bus
 * events. Both end up in presenter.checkCustomerReviewStatus. On API 24+ the countdown runs on a
 * Chronometer; on older versions it runs on OrderWaitingCountDownTimer, which writes back into
 * this fragment's binding and presenter.
 */
package com.evtenix.shopper.android.ui.communication

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.OrderWaitingFragmentBinding
import com.evtenix.shopper.android.events.ReplacementProcessEvent
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.utils.Constants
import com.evtenix.shopper.android.utils.DialogMinLengthParent
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.android.utils.ui.createRoundedTextDrawable
import com.evtenix.shopper.image.transform.CircleTransform
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

class OrderWaitingFragment : Fragment(), OrderWaitingContract.View {

    /**
     * Internal so that OrderWaitingCountDownTimer can update callTextClock directly.
     */
    internal lateinit var binding: OrderWaitingFragmentBinding
    private lateinit var viewModel: OrderWaitingViewModel

    /**
     * Holds the timer for devices below API 24 so that a new countdown or a push message can
     * cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onActivityCreated; the lifecycle callbacks and button listeners that use it
     * assume that has already happened.
     */
    internal lateinit var presenter: OrderWaitingContract.Presenter
    /**
     * Lazy, so that register in onResume and unregister in onPause get the same object, as the bus
     * needs.
     */
    private val busEventListener: Any by lazy { initializeBusEventListener() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun initPresenterAndDisplayCustomerInfo() {
                // Runs presenter.displayAvatarAndCustomerName only when the state is STARTED or
                // later as this ON_START callback fires.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    presenter.displayAvatarAndCustomerName()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrderWaitingFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so this ViewModel is shared with the host activity, which
            // supplies orderId, orderUuid and the pushed messages.
            viewModel = ViewModelProviders.of(it).get(OrderWaitingViewModel::class.java)
            viewModel.reviewStatus?.observe(viewLifecycleOwner, Observer {
                it?.let { presenter.checkCustomerReviewStatus(it) }
            })
            viewModel.receivedPushObject?.observe(viewLifecycleOwner, Observer {
                it?.let {
                    showPushMessageIfNeeded(it)
                }
            })
        }
        // The `!!` throws if the activity has not set orderId in the shared ViewModel before this
        // point.
        presenter = OrderWaitingContract.Presenter.createPresenter(this,viewModel.orderId!!,viewModel.orderUuid)
    }

    private fun showPushMessageIfNeeded(it: ReceivedPushModel) {
        if (it.receivedPush) {
            // Stops whichever countdown displayOrHideChronometer started for this API level before
            // the push message is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.callTextChronometer.stop()
            } else {
                countDownTimer?.cancel()
            }
            // Dismissing the alert calls presenter.onTickFinish, the same as when the countdown
            // ends.
            it.message?.let { it1 -> showAlert(it1) }
        }
    }

    override fun showScreenContent(reviewContent: ReviewStatusModel) {
        displayTitle(reviewContent.content!!.title)
        displayBody(reviewContent.content.body!!)
    }

    override fun disableScreen() {
        binding.buttonContinue.visibility = View.VISIBLE
        binding.buttonContinue.isEnabled = false
        binding.buttonContinue.alpha = 0.4f
        binding.buttonContinue.text = getString(R.string.CONTINUE)
    }

    override fun enableScreen() {
        binding.buttonContinue.visibility = View.VISIBLE
        binding.buttonContinue.isEnabled = true
        binding.buttonContinue.alpha = 1f
        binding.buttonContinue.text = getString(R.string.CONTINUE)
        binding.buttonContinue.setSafeOnClickListener {
            presenter.onCustomerCall()
        }
    }

    private fun showAlert(message: String) {
        DialogUtils.showGenericDialog(
            requireContext(), requireContext().getString(R.string.NOTIFICATION), message
        ) { presenter.onTickFinish() }
    }

    /**
     * When the value is null, both clocks are hidden. Any other value first stops the running
     * countdown. A value of zero or less then starts nothing and leaves the clocks' visibility as
     * it was.
     */
    override fun displayOrHideChronometer(remainingWaitingSeconds: Int?) {
        if (remainingWaitingSeconds != null) {
            binding.callTextChronometer.stop()
            countDownTimer?.cancel()

            if (remainingWaitingSeconds > 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.callTextClock.visibility = View.GONE
                    binding.callTextChronometer.visibility = View.VISIBLE
                    binding.callTextChronometer.isCountDown = true
                    // In countdown mode the chronometer shows base minus the current time. For
                    // example, 90 seconds sets base to now + 90000 ms, which is first shown as
                    // "01:30".
                    binding.callTextChronometer.base =
                        SystemClock.elapsedRealtime() + (remainingWaitingSeconds * 1000)
                    binding.callTextChronometer.start()
                    binding.callTextChronometer.visibility = View.VISIBLE
                    binding.callTextChronometer.setOnChronometerTickListener {
                        // Ends the wait as soon as the text reads "00:00" or the base time has
                        // been reached, whichever comes first. It then stops the chronometer,
                        // hides it and notifies the presenter.
                        if (it.text.toString() == "00:00" || it.base <= SystemClock.elapsedRealtime()) {
                            binding.callTextChronometer.stop()
                            binding.callTextChronometer.visibility = View.GONE
                            presenter.onTickFinish()
                        }
                    }
                } else {
                    binding.callTextClock.visibility = View.VISIBLE
                    binding.callTextChronometer.visibility = View.GONE
                    // Converts to milliseconds as a Long, so 90 becomes 90000L, with one tick per
                    // second.
                    countDownTimer = OrderWaitingCountDownTimer(
                        remainingWaitingSeconds * 1000L, 1000, this, remainingWaitingSeconds
                    )
                    countDownTimer?.start()
                }
            }
        } else {
            binding.callTextChronometer.visibility = View.GONE
            binding.callTextClock.visibility = View.GONE
        }
    }

    override fun hideSkipButton() {
        binding.buttonSkipWait.visibility = View.GONE
    }

    override fun displaySkipButton() {
        binding.buttonSkipWait.visibility = View.VISIBLE
        // Opens a text-input dialog that asks for a reason for skipping the wait.
        binding.buttonSkipWait.setOnClickListener {
            val builder = DialogUtils.Builder(requireActivity())
            builder.title(getString(R.string.SKIP_WAITING_TIME_REASON_ALERT_TITLE))
            builder.inputType(InputType.TYPE_CLASS_TEXT)
            builder.hint(getString(R.string.INSERT_A_REJECT_REASON_PLACEHOLDER))
            builder.inputListener(object : DialogUtils.InputCallback {
                override fun onInput(dialog: AlertDialog, input: CharSequence) {
                    // Only a reason of 10 or more characters goes to the presenter, and only then
                    // does this code dismiss the dialog. Shorter input shows the minimum-length
                    // alert.
                    if (input.isNotEmpty() && input.length >= 10) {
                        presenter.onSkipWaiting(input.toString())
                        dialog.dismiss()
                    } else {
                        showDialogAlertReasonLength()
                    }
                }
            })
            builder.message(getString(R.string.SKIP_WAITING_TIME_REASON_ALERT_MESSAGE))
            builder.positiveText(getString(R.string.SKIP_WAITING_TIME_REASON_ALERT_CONFIRM))
            builder.isCancelable(true)
            builder.canceledOnTouchOutside(true)
            builder.negativeText(getString(android.R.string.cancel))
            builder.show()
        }
    }

    private fun showDialogAlertReasonLength() {
        DialogUtils.showDialogAlertReasonLength(requireActivity(), DialogMinLengthParent.ORDER_WAITING)
    }

    override fun handkeSkipError(userError: UserError) {
        DialogUtils.showErrorDialog(requireContext(), userError, null)
    }

    override fun goToProductResolutionScreen(orderId: String) {
        // Skipped when the fragment is not attached, since requireActivity would throw.
        if (isAdded) {
            val activity = requireActivity()
            val intent = Intent(activity, OrderProductResolverActivity::class.java)
            intent.putExtra("order_id", orderId)
            // Started from the activity, not the fragment, so the Constants.RESOLVER result comes
            // back to the activity.
            activity.startActivityForResult(intent, Constants.RESOLVER)
        }
    }

    /**
     * When a name is present, draws a 33×33 rounded text drawable from it. When it is null,
     * Picasso loads the default avatar cropped to a circle.
     */
    override fun displayAvatar(fullName: String?) {
        fullName?.let {
            binding.callCustomerAvatar.setImageDrawable(
                requireActivity().createRoundedTextDrawable(
                    it, 33, 33
                )
            )
        }
        ?: Picasso.get().load(R.drawable.avatar).transform(CircleTransform()).into(binding.callCustomerAvatar)
    }

    override fun showCustomerName(fullName: String?) {
        // Hides the name view for both null and empty names.
        if (fullName.isNullOrEmpty()) {
            binding.callTextCustomerName.visibility = View.GONE
        } else {
            binding.callTextCustomerName.text = fullName
            binding.callTextCustomerName.visibility = View.VISIBLE
        }
    }

    override fun showWaitCallStatusBadge() {
        // callCustomerStatus is nullable in the binding, so each badge setter does nothing when
        // that view is absent.
        binding.callCustomerStatus?.setImageResource(R.drawable.ic_wait_call_status_badge)
    }

    override fun showDoCallStatusBadge() {
        binding.callCustomerStatus?.setImageResource(R.drawable.ic_do_call_status_badge)
    }

    override fun showDoNotCallStatusBadge() {
        binding.callCustomerStatus?.setImageResource(R.drawable.ic_dont_call_status_badge)
    }

    private fun displayBody(body: String) {
        binding.callTextBody.text = body
    }

    private fun displayTitle(title: String?) {
        binding.callTextTitle.text = title
    }

    override fun onDestroyView() {
        // Detaches the view from the presenter before the view is destroyed, so later presenter
        // results do not touch a binding that is gone.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = OrderWaitingFragment()
    }

    override fun handleUserError(it: UserError) {
        GenericUserErrorPresenter().present(activity, it)
    }

    override fun showNotCustomerReviewAvailable() {
        Toast.makeText(requireActivity(), "Not Customer Review is available", Toast.LENGTH_SHORT).show()
    }

    override fun showUI() {
        binding.progressBar.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    override fun hideUI() {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    override fun updateViewModel(reviewStatusModel: ReviewStatusModel) {
        // postValue can be called off the main thread, as from a bus event. The value then reaches
        // the reviewStatus observer set in onActivityCreated, which hands it to
        // presenter.checkCustomerReviewStatus.
        viewModel.reviewStatus?.postValue(reviewStatusModel)
    }

    override fun showAlternativeRetrieveError() {
        Toast.makeText(requireActivity(), "Product Alternatives cannot be retrieved", Toast.LENGTH_SHORT).show()
    }

    private fun initializeBusEventListener() = object : Any() {

        @Subscribe
        fun onReplacementProcessUpdate(event: ReplacementProcessEvent) {
            // Ignores replacement events for other orders and events with no data.
            if (viewModel.orderUuid == event.orderUuid) {
                val data = event.replacementProcessModel.data
                data?.let { updateViewModel(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause, so bus events only reach the
        // fragment while it is resumed.
        BusStation.getBus().register(busEventListener)

        // Socket listener
        viewModel.orderUuid?.let { PusherUtils.subscriptionToReplacementProcessUpdate(it) }
        // Check review state
        presenter.checkCustomerReviewStatusFromService()
    }

    override fun onPause() {
        BusStation.getBus().unregister(busEventListener)
        super.onPause()
    }
}
