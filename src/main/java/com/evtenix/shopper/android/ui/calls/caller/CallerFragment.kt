/*
 * Shows one order contact with buttons to request a call or open a chat, driven by a presenter
 * through the CallerContract.View methods. Presenter results that change the name, role, call
 * availability or chat availability are posted to CallerViewModel LiveData, and observers set up
 * in onActivityCreated render them into the binding. The presenter is built in onActivityCreated
 * from the arguments bundle that newInstance writes, so those arguments must be present before it
 * runs. Between onResume and onPause an Otto bus listener forwards new chat message events to the
 * presenter, and each resume asks the presenter to refresh the chat badge.
 */
package com.evtenix.shopper.android.ui.calls.caller

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.CallerFragmentBinding
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.events.NewChatMessageEvent
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter
import com.evtenix.shopper.android.ui.views.ConsiderationSimpleBannerView
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.isFragmentAlive
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.android.utils.ui.createRoundedTextDrawable
import com.evtenix.shopper.logic.model.order.Consideration
import com.squareup.otto.Subscribe

class CallerFragment : Fragment(), CallerContract.View {

    companion object {
        /**
         * The order type is stored by its enum name so onActivityCreated can rebuild it with
         * OrderTypes.valueOf; startCall defaults to false when omitted.
         */
        fun newInstance(
            orderId: String,
            startCall: Boolean = false,
            orderTypes: OrderTypes
        ): CallerFragment {
            val fragment = CallerFragment()
            val args = Bundle()
            args.putString(ARGUMENT_ORDER_ID, orderId)
            args.putBoolean(ARGUMENT_START_WITH_CALL, startCall)
            args.putString(ARGUMENT_ORDER_TYPE, orderTypes.name)
            fragment.arguments = args
            return fragment
        }

        private const val ARGUMENT_ORDER_ID = "order_id"
        private const val ARGUMENT_START_WITH_CALL = "start_with_call"
        private const val ARGUMENT_ORDER_TYPE = "order_type"
    }

    lateinit var presenter: CallerContract.Presenter
    lateinit var binding: CallerFragmentBinding
    private lateinit var viewModel: CallerViewModel
    /**
     * Lazy, so the same listener object is registered in onResume and unregistered in onPause
     * across every resume and pause cycle.
     */
    private val busEventListener by lazy { initializeEventBus() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent container, so the inflater
        // and container parameters go unused.
        binding = CallerFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment, while each observer below is bound to
        // viewLifecycleOwner so it stops when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(CallerViewModel::class.java)
        viewModel.contactName.observe(viewLifecycleOwner, Observer { fullName ->
            binding.textContactName.text = fullName
            // If the fragment has no activity, the name text is still set but the avatar is left
            // unchanged.
            val textDrawable = activity?.createRoundedTextDrawable(fullName)
            textDrawable?.let { binding.imageContactAvatar.setImageDrawable(textDrawable) }
        })

        // A null role hides the role label; a non-null role only sets its text and does not change
        // visibility.
        viewModel.role.observe(viewLifecycleOwner, Observer { role ->
            role?.let {
                binding.textContactRole.text = it
            } ?: kotlin.run {
                binding.textContactRole.visibility = View.GONE
            }
        })

        viewModel.isCallAvailable.observe(viewLifecycleOwner, Observer { isEnabled ->
            if (isEnabled) {
                binding.btnRequestCall.isEnabled = true
                // Enabling attaches a click that first shows a warning dialog; the presenter gets
                // onRequestCall only if the fragment is still alive when the user confirms.
                binding.btnRequestCall.setSafeOnClickListener {
                    activity?.let { activity ->
                        DialogUtils.showCallRequestWarning(activity) {
                            if (isFragmentAlive()) {
                                presenter.onRequestCall()
                            }
                        }
                    }
                }
            } else {
                binding.btnRequestCall.isEnabled = false
                // Clearing the listener means a disabled button has no handler left from an
                // earlier enabled state.
                binding.btnRequestCall.setOnClickListener(null)
            }
        })

        viewModel.isChatAvailable.observe(viewLifecycleOwner, Observer { isEnabled ->
            if (isEnabled) {
                binding.btnRequestChat.isEnabled = true
                binding.btnRequestChat.alpha = 1f
                binding.btnRequestChat.setSafeOnClickListener {
                    if (isFragmentAlive())
                        presenter.onRequestChat()
                }
                binding.btnRequestChat.visibility = View.VISIBLE
            } else {
                binding.btnRequestChat.isEnabled = false
                // A disabled chat button stays visible but is dimmed to 0.3 alpha with no click
                // handler.
                binding.btnRequestChat.alpha = 0.3f
                binding.btnRequestChat.setOnClickListener(null)
                binding.btnRequestChat.visibility = View.VISIBLE
            }
        })

        // requireArguments throws if no arguments were set, the !! throws if the order id is
        // missing, and valueOf throws if the stored name matches no OrderTypes entry. The call
        // option is always PICKER_CUSTOMER here.
        presenter = CallerContract.Presenter.createPresenter(
            this,
            requireArguments().getString(ARGUMENT_ORDER_ID)!!,
            CallOptions.PICKER_CUSTOMER,
            OrderTypes.valueOf(requireArguments().getString(ARGUMENT_ORDER_TYPE)!!)
        )
        // Passes the start-with-call flag, falling back to false when arguments are null.
        presenter.initialize(
            arguments?.getBoolean(
                ARGUMENT_START_WITH_CALL,
                false
            ) ?: false
        )
    }

    override fun displayCallRequestSuccess() {
        activity?.let { activity -> DialogUtils.showSuccededRequestCallDialog(activity) }
    }

    override fun showError(userError: UserError) {
        // Skipped when the fragment is detached, so no error is shown then.
        if (activity != null) {
            GenericUserErrorPresenter().present(requireActivity(), userError)
        }
    }

    override fun showGenericError() {
        // requireActivity throws if the fragment is not attached when this is called.
        DialogUtils.showGenericErrorDialog(requireActivity())
    }

    override fun enableCall(value: Boolean) {
        // postValue may be called from any thread; the observer runs later on the main thread, and
        // if several posts happen before delivery, only the last value is observed.
        viewModel.isCallAvailable.postValue(value)
    }

    override fun enableChat(value: Boolean) {
        viewModel.isChatAvailable.postValue(value)
    }

    override fun hideUI() {
        binding.callerProgressBar.visibility = View.VISIBLE
        binding.callerContent.visibility = View.GONE
    }

    override fun showUI() {
        binding.callerProgressBar.visibility = View.GONE
        binding.callerContent.visibility = View.VISIBLE
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK requests the call directly
     * without the warning dialog used by the call button.
     */
    override fun displayInstructions() =
        DialogUtils.Builder(requireContext())
            .title(getString(R.string.NOTIFICATION))
            .isCancelable(false)
            .positiveText(getString(R.string.OK))
            .positiveListener { di, _ ->
                presenter.onRequestCall()
                di.dismiss()
            }
            .show()

    override fun displayName(fullName: String) {
        viewModel.contactName.postValue(fullName)
    }

    /**
     * The name is posted before the role, and each reaches the UI through its own observer.
     */
    override fun displayContact(orderContact: OrderContact) {
        viewModel.contactName.postValue(orderContact.fullName)

        val role =
            when {
                orderContact.isCustomer() -> context?.getString(R.string.CUSTOMER)
                orderContact.isShopper() -> context?.getString(R.string.ROLE_SHOPPER)
                orderContact.isSom() -> context?.getString(R.string.SOM)
                else -> null // Null will hide the role
            }

        viewModel.role.postValue(role)
    }

    override fun displayChatNotAvailable() {
        activity?.let { activity ->
            DialogUtils.showGenericDialog(
                activity,
                activity.getString(R.string.UNABLE_TO_LOAD_CHAT_ALERT_TITLE),
                activity.getString(R.string.UNABLE_TO_LOAD_CHAT_ALERT_MESSAGE),
                null
            )
        }
    }

    /**
     * Builds a custom consideration dialog whose submit button calls presenter.onCallSubmit and
     * then dismisses the dialog.
     */
    override fun displayConsiderations(callConsiderations: Consideration) {

        activity?.let { activity ->
            val dialogView = LayoutInflater.from(context).inflate(
                R.layout.layout_considerations_alert_dialog,
                null,
                false
            )

            val alertDialog = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setView(dialogView)
                .create()

            val simpleConsiderationsView =
                dialogView.findViewById<ConsiderationSimpleBannerView>(R.id.simple_considerations_view)
            simpleConsiderationsView.setupConsiderations(
                callConsiderations.title,
                callConsiderations.description,
                false
            )
            simpleConsiderationsView.setBackgroundColor("#2196F3")
            simpleConsiderationsView.visibility = View.VISIBLE

            val submitButton = dialogView.findViewById<Button>(R.id.submit_button)

            submitButton.setBackgroundColor(Color.parseColor("#2196F3"))
            // Uses the contact name currently held in the ViewModel, which is null if no name has
            // been posted yet.
            submitButton.text =
                activity.getString(R.string.MAKE_CALL, viewModel.contactName.value)

            submitButton.setOnClickListener { presenter.onCallSubmit(); alertDialog.dismiss() }

            alertDialog.show()
        }
    }

    private fun initializeEventBus(): Any {
        return object {
            @Subscribe
            fun onNewChatMessageEvent(event: NewChatMessageEvent) {
                presenter.onNewCustomerMessge(event.roomId)
            }
        }
    }

    /**
     * Shows the badge sign only; the unread count is not displayed.
     */
    override fun displayCounter(unreadMessages: Int) {
        binding.chatBadgeSign.visibility = View.VISIBLE
    }

    override fun hideCounter() {
        binding.chatBadgeSign.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Registering before refreshing means events missed while paused are not delivered, and
        // the refresh brings the badge up to date instead.
        BusStation.getBus().register(busEventListener)
        presenter.refreshChatBadge()
    }

    override fun onPause() {
        // Unregistered before super.onPause so no bus event reaches the presenter once the
        // fragment is paused.
        BusStation.getBus().unregister(busEventListener)
        super.onPause()
    }
}
