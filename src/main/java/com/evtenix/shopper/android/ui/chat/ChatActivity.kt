/*
 * Hosts the chat screen for an order. It reads the order id, room name, chat config and contact
 * info from the intent extras, sets up the toolbar and puts a ChatFragment in the container. When
 * the screen is opened from a notification for a room whose name contains "som:", a
 * ChatContainerPresenter first loads the config and then calls back showLoading and showChat.
 * showChat may ask the user to pick a topic before the fragment appears. The companion's
 * launchChat opens the screen only while FirebaseUtils reports a login; otherwise it shows a retry
 * dialog that fetches a token, authenticates, and calls launchChat again whatever the result.
 */
package com.evtenix.shopper.android.ui.chat

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityChatRoomBinding
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.commons.OnBottomSheetDialogItem
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.FirebaseConnectionException
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.Utils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ChatActivity
    : BaseActivity(), ChatContainerContract.View {
    private lateinit var binding: ActivityChatRoomBinding
    // Room name from the extras; its content decides whether the presenter path runs.
    private var chatRoomName: String? = null
    // Stays null when no config extra was passed; displayFragment then uses a default ChatConfig.
    private var chatConfig: ChatConfig? = null
    private var chatContactInfo: ChatContactInfo? = null

    // Only initialised on the notification path; no other shown method reads it.
    private lateinit var presenter: ChatContainerContract.Presenter


    // super is not called, so any back handling in BaseActivity is skipped and the activity simply
    // closes.
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.ORDER_CHAT_TITLE), null)
        checkIfFirebaseIsLoggedAndTryToReconnect()
        val extras = intent.extras
        extras?.let {
            // Uses the same literal key that launchChat writes.
            orderId = it.getString("order_id")
            chatRoomName = it.getString(CHAT_ROOM_NAME)
            chatConfig = it.getParcelable(CHAT_CONFIG)
            chatContactInfo = it.getParcelable(CHAT_CONTACT_INFO)
        }

        // With contact info, the toolbar is set up with its orderUUID; without it, the run block
        // uses the overload that takes no UUID.
        chatContactInfo?.let { contactInfo ->
            extras?.let {
                PoolDeliveriesUtils.setupToolbar(
                    this,
                    toolBar,
                    contactInfo.orderUUID
                )
            }
        } ?: kotlin.run {
            PoolDeliveriesUtils.setupToolbar(this, toolBar)
        }

        // A missing flag reads as false, and launchChat never sets it, so only intents built
        // elsewhere can reach the presenter path.
        if (extras != null && extras.containsKey(SOURCE_NOTIFICATION) && extras.getBoolean(
                SOURCE_NOTIFICATION,
                false
            )
        ) {
            chatRoomName?.let {
                // Rooms opened from a notification with this prefix load their chat config first
                if (it.contains("som:")) {
                    // The presenter gets this activity as its view, so its results come back
                    // through showLoading and showChat.
                    presenter =
                        ChatContainerPresenter(this, OrderRepository.getInstance())
                    presenter.onloadChat(orderId.toString())
                    // Returning here skips displayFragment; the fragment is shown only once
                    // showChat receives the loaded config.
                    return
                }
            }
        }

        displayFragment(chatConfig)
    }

    // replace, not add, so calling this again after a topic is picked swaps the fragment instead
    // of stacking a second one.
    private fun displayFragment(chatConfig: ChatConfig?) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            ChatFragment.newInstance(orderId, chatRoomName, chatContactInfo, chatConfig ?: ChatConfig())
        ).commit()
    }


    override fun hideUI() {
        super.hideUI()
        // The container is hidden along with whatever the base class hides.
        binding.fragmentContainer.visibility = View.GONE
    }

    override fun showUI() {
        super.showUI()
        binding.fragmentContainer.visibility = View.VISIBLE
    }

    // Gets the loaded config from the presenter. If it has topics, a bottom sheet opens, and the
    // chosen key is stored on the config before the fragment is built. With an empty topic list
    // the fragment appears at once.
    override fun showChat(chatConfig: ChatConfig) {
        if (Utils.checkListNotEmpty(chatConfig.chatTopics)) {
            val item = object : OnBottomSheetDialogItem {
                override fun onClick(key: String) {
                    chatConfig.chatSelectedTopicKey = key
                    displayFragment(chatConfig)
                }
            }

            ChatTopicBottomSheet.launch(this, item, chatConfig.chatTopics!!)
        } else
            displayFragment(chatConfig)

        // Runs in both branches, so the spinner goes away while the topic sheet is still open.
        binding.progressBarContainer.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
    }

    companion object {
        /**
         * These keys are shared with senders such as notification handlers; the contact-info key
         * is private, so only launchChat writes it.
         */
        const val CHAT_ROOM_NAME = "chat_room_name"
        const val CHAT_CONFIG = "chat_config"
        private const val CHAT_CONTACT_INFO = "chat_contact_info"
        const val SOURCE_NOTIFICATION = "source_notification"

        /**
         * Entry point used from Java too; it either opens the screen or starts the login retry
         * flow.
         */
        @JvmStatic
        fun launchChat(
            context: Context,
            orderId: String,
            chatRoomName: String,
            chatContactInfo: ChatContactInfo?,
            chatConfig: ChatConfig
        ) {
            // The check reads a flag cached in FirebaseUtils; nothing here checks the live auth
            // state.
            if (FirebaseUtils.getInstance().isLoggedIn) {
                val bundle = Bundle()
                bundle.putString("order_id", orderId)
                bundle.putString(CHAT_ROOM_NAME, chatRoomName)
                bundle.putParcelable(CHAT_CONFIG, chatConfig)
                bundle.putParcelable(CHAT_CONTACT_INFO, chatContactInfo)
                context.startActivity(Intent(context, ChatActivity::class.java).putExtras(bundle))
            } else {
                // Any exception thrown while building or showing the dialog is printed and
                // swallowed, so the call returns without showing anything.
                try {
                    DialogUtils.Builder(context)
                        .title(context.getString(R.string.CHAT_NOT_AVAILABLE_TITLE))
                        .message(context.getString(R.string.CHAT_NOT_AVAILABLE_MESSAGE))
                        .positiveText(context.getString(R.string.FIREBASE_RETRY))
                        .negativeText(context.getString(R.string.CANCEL))
                        .negativeColor(ActivityCompat.getColor(context, R.color.primaryColor))
                        .positiveListener { di, _ ->
                            tryLoggingFirebaseAgain(
                                context,
                                orderId,
                                chatRoomName,
                                chatContactInfo,
                                di,
                                chatConfig
                            )
                        }
                        .negativeListener { di, _ ->
                            di.dismiss()
                            // Both are called so that dismiss and cancel listeners on the dialog
                            // each fire.
                            di.cancel()
                        }
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Accepts null so the callbacks can call it without checks.
         */
        private fun dismissDialog(dialog: DialogInterface?) {
            if (dialog != null) {
                dialog.dismiss()
                dialog.cancel()
            }
        }

        /**
         * Fetches a token over RestApi, then authenticates with it. Every outcome dismisses the
         * dialog and calls launchChat again, so a failure brings the retry dialog back until the
         * user cancels.
         */
        private fun tryLoggingFirebaseAgain(
            context: Context,
            orderId: String,
            chatRoomName: String,
            chatContactInfo: ChatContactInfo?,
            dialog: DialogInterface,
            chatConfig: ChatConfig
        ) {
            RestApi.getFirebaseToken(object : Callback<FirebaseToken> {
                override fun success(firebaseToken: FirebaseToken, response: Response) {
                    // Falls back to 1 when no shopper id is stored.
                    val shopperId =
                        Utils.getPreferenceValue(context, "shopper_id", 1L).toString()
                    FirebaseUtils.getInstance().begin(
                        firebaseToken,
                        shopperId
                    )
                        .authenticate(OnCompleteListener<AuthResult> { task ->
                            FirebaseUtils.getInstance().isLoggedIn = task.isSuccessful
                            dismissDialog(dialog)
                            launchChat(
                                context,
                                orderId,
                                chatRoomName,
                                chatContactInfo,
                                chatConfig
                            )
                        },
                            OnFailureListener { e ->
                                dismissDialog(dialog)
                                // Marked logged out before launchChat, so that call shows the
                                // generic retry dialog in addition to the error dialog built
                                // below.
                                FirebaseUtils.getInstance().isLoggedIn =
                                    false
                                logChatException(e)
                                launchChat(
                                    context,
                                    orderId,
                                    chatRoomName,
                                    chatContactInfo,
                                    chatConfig
                                )
                                try {
                                    // This dialog shows the exception's own message instead of the
                                    // fixed text.
                                    DialogUtils.Builder(context)
                                        .title(context.getString(R.string.CHAT_NOT_AVAILABLE_TITLE))
                                        .message(e.localizedMessage)
                                        .positiveText(context.getString(R.string.FIREBASE_RETRY))
                                        .negativeText(context.getString(R.string.CANCEL))
                                        .negativeColor(
                                            ActivityCompat.getColor(context, R.color.primaryColor)
                                        )
                                        .positiveListener { di: DialogInterface, _: Int ->
                                            di.dismiss()
                                            // This retry only re-runs launchChat, which checks the
                                            // flag; because the flag is false it shows the first
                                            // dialog, and that dialog's retry fetches a new token.
                                            launchChat(
                                                context,
                                                orderId,
                                                chatRoomName,
                                                chatContactInfo,
                                                chatConfig
                                            )
                                        }
                                        .negativeListener { di: DialogInterface, _: Int ->
                                            di.dismiss()
                                            di.cancel()
                                        }
                                        .show()
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                            })
                }

                // A token request failure takes the same path as a failed login: the flag is
                // cleared and the retry dialog appears again.
                override fun failure(error: RetrofitError) {
                    dismissDialog(dialog)
                    FirebaseUtils.getInstance().isLoggedIn = false
                    launchChat(
                        context,
                        orderId,
                        chatRoomName,
                        chatContactInfo,
                        chatConfig
                    )
                }
            })
        }

        // Reports the failure to Crashlytics as a FirebaseConnectionException with the cause in the log
        private fun logChatException(e: Exception) {
            try {
                throw FirebaseConnectionException()
            } catch (e1: FirebaseConnectionException) {
                FirebaseCrashlytics.getInstance()
                    .log(e.message + " " + e.localizedMessage)
                FirebaseCrashlytics.getInstance().recordException(e1)
            }
        }
    }
}
