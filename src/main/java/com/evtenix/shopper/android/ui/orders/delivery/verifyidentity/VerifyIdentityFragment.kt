/*
 * Fragment that opens the identity verification flow for one order, whose id travels in the
 * arguments bundle. When stored verification info says the order is already finished, it shows a
 * static finished layout and never creates a presenter. Otherwise it wires a presenter that
 * toggles the signature step, and it forwards the begin button to the hosting activity through
 * StartVerification.
 */
package com.evtenix.shopper.android.ui.orders.delivery.verifyidentity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evtenix.shopper.android.databinding.FragmentVerifyIdentityBinding
import com.evtenix.shopper.android.databinding.VerificationFinishedBinding
import com.evtenix.shopper.android.ui.orders.delivery.VerifyingIdentityActivity
import com.evtenix.shopper.android.utils.setSafeOnClickListener

class VerifyIdentityFragment : Fragment() {

    companion object {
        private const val ORDER_ID_ARGUMENT = "order_id"

        @JvmStatic
        fun newInstance(orderId: String): VerifyIdentityFragment {
            val args = Bundle().apply {
                putString(ORDER_ID_ARGUMENT, orderId)
            }

            return VerifyIdentityFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: FragmentVerifyIdentityBinding
    private lateinit var presenter: VerifyIdentityFragmentContract.Presenter
    lateinit var orderId: String
    private var listener: StartVerification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the bundle lacks the id, so fragments must be built through newInstance.
        // orderId is set here before onCreateView reads it.
        orderId = requireArguments().getString(ORDER_ID_ARGUMENT) ?: throw IllegalArgumentException("An order id was expected")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null info means nothing is stored for this order, and that case falls through to the
        // normal verification layout.
        val orderVerificationInfo = VerifyingIdentityActivity.OrderVerificationInfo.getOrderVerificationInfo(context, orderId)
        return if (orderVerificationInfo != null && orderVerificationInfo.verificationFinished) {
            // In this branch binding and presenter stay uninitialised, which is why the lifecycle
            // methods below check presenter.isInitialized.
            VerificationFinishedBinding.inflate(inflater).root
        } else {
            binding = FragmentVerifyIdentityBinding.inflate(inflater)

            presenter = VerifyIdentityFragmentContract.Presenter.createPresenter(orderId)
            // Maps the presenter's two calls onto the visibility of the signature step row. It
            // captures binding, and the presenter is detached in onDestroyView so that it stops
            // reaching this view.
            val view = object: VerifyIdentityFragmentContract.View {
                override fun showSignatureInstruction() {
                    binding.llStepSetSignature.visibility = View.VISIBLE
                }

                override fun hideSignatureInstruction() {
                    binding.llStepSetSignature.visibility = View.GONE
                }

            }
            presenter.attachView(view)

            binding.beginButton.setSafeOnClickListener {
                // listener is set in onAttach and cleared in onDetach, so the !! throws if a click
                // arrives while the fragment is detached.
                listener!!.startVerification()
            }

            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Presenter work starts only once the view hierarchy exists, so the anonymous view can
        // already touch the binding.
        if (::presenter.isInitialized) presenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::presenter.isInitialized) presenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement StartVerification. It yields
        // null only when activity itself is null.
        listener = activity as StartVerification?
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the hosting activity, which takes over when the begin button is pressed.
     */
    interface StartVerification {
        fun startVerification()
    }
}
