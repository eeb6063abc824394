/*
 * Shows one chat room for an order, lets the user send text or an image with a caption, and passes
 * both to ChatPresenter, which answers through the IChat callbacks. onCreate reads the arguments
 * packed by newInstance, and onAttach creates the presenter. onViewCreated then sets up the chat
 * either from the passed contact info or by loading the order by id, and onOrdersReady fills the
 * adapter and reveals the list. Sending an image runs as a chain: permission checks, a picker
 * activity, a caption activity, then the presenter's addImage. While resumed, the fragment is
 * registered on the event bus, so each UpdateChatBadgeEvent reloads the messages and marks them as
 * read.
 */
package com.evtenix.shopper.android.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.ChatMessageRecyclerAdapter;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.databinding.FragmentChatRoomBinding;
import com.evtenix.shopper.android.entity.chat.ChatMessage;
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.ui.orders.picking.ImageFullscreenActivity;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.KeyboardUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.logic.model.order.FeatureFlags;
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ChatFragment extends Fragment implements ChatPresenter.IChat {

    public static final String CHAT_CONTACT_INFO = "CHAT_CONTACT_INFO";
    public static final String ORDER_ID = "order_id";

    /**
     * Request codes for the two activities this fragment starts; onActivityResult tells the picker
     * result from the caption result by these values.
     */
    static final int RC_PHOTO_PICKER = 1;
    static final int RC_PHOTO_CAPTION = 2;

    /**
     * Permission request codes; a grant under any of the three sends control back to searchImage.
     */
    public final int READ_EXTERNAL_STORAGE_SETTINGS_REQUEST_CODE = 811;
    private final int GET_CAMERA_PERMISSION = 812;
    private final int GET_STORAGE_PERMISSION = 813;

    private ChatPresenter mChatPresenter;
    private ChatMessageRecyclerAdapter adapter;

    private FragmentChatRoomBinding binding;
    private String chatRoomName;
    /**
     * Kept between the picker result and the later caption result, because the caption activity
     * returns only the caption text.
     */
    private Uri selectedImageUri;
    private ChatContactInfo chatContactInfo;
    private ChatConfig chatConfig;
    private String orderId = null;
    /**
     * Stays null until the asynchronous feature flag lookup answers; until then
     * isCameraXFeatureEnabled treats it as false.
     */
    private Boolean cameraXEnabled;

    public ChatFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the arguments under the same keys that onCreate reads back, so any key changed here
     * must also change there.
     */
    public static ChatFragment newInstance(String orderId,
                                          String chatRoomName,
                                          ChatContactInfo chatContactInfo,
                                          ChatConfig chatConfig) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putString("chat_room_name", chatRoomName);
        bundle.putParcelable(CHAT_CONTACT_INFO, chatContactInfo);
        bundle.putParcelable("chat_config", chatConfig);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);

        return chatFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_PHOTO_PICKER) {
                selectedImageUri = Utils.getImageFromResult(getActivity(), resultCode, data);
                if (selectedImageUri != null) {
                    Intent intent = new Intent(getActivity(), ChatAddCaptionActivity.class);
                    intent.putExtra("image", selectedImageUri.toString());
                    startActivityForResult(intent, RC_PHOTO_CAPTION);
                } else {
                    showImageErrorDialog();
                }
            } else if (requestCode == RC_PHOTO_CAPTION) {
                if (selectedImageUri != null) {
                    String caption = "";
                    // The caption defaults to an empty string when the result carries no extras or
                    // no "caption" key; the image is still sent.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        caption = bundle.getString("caption", "");
                    }
                    if (selectedImageUri != null) {
                        mChatPresenter.addImage(caption, "IMG-" + System.currentTimeMillis(), selectedImageUri, chatConfig.getChatSelectedTopicKey());
                    } else {
                        showImageErrorDialog();
                    }
                } else {
                    showImageErrorDialog();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == GET_CAMERA_PERMISSION
                || requestCode == READ_EXTERNAL_STORAGE_SETTINGS_REQUEST_CODE
                || requestCode == GET_STORAGE_PERMISSION)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            searchImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        orderId = bundle.getString(ORDER_ID);
        chatRoomName = bundle.getString("chat_room_name");
        chatContactInfo = bundle.getParcelable(CHAT_CONTACT_INFO);
        chatConfig = bundle.getParcelable("chat_config");
        setCameraXFeatureFlag();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mChatPresenter = new ChatPresenter(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so bus events reach the fragment
        // only while it is resumed.
        BusStation.getBus().register(this);
        // The shopper id is read from preferences with a default of 1 and turned into a string,
        // e.g. "1". The presenter skips the read marking until a chat path has been set up.
        String shopperId = String.valueOf(Utils.getPreferenceValue(getContext(), "shopper_id", 1L));
        mChatPresenter.checkAndAddLastReadMessage(shopperId);
    }

    @Override
    public void onPause() {
        BusStation.getBus().unregister(this);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // chatConfig comes from the arguments and is used here without a null check, so
        // newInstance must receive a non-null config.
        binding = FragmentChatRoomBinding.inflate(inflater);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerViewMessages.setLayoutManager(mLinearLayoutManager);
        binding.recyclerViewMessages.setHasFixedSize(true);
        setChatEnableState(chatConfig.getChatAvailability());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter's image callback may pass a null bundle; a new one is made so that the order
        // id can always be added for ImageFullscreenActivity.
        adapter = new ChatMessageRecyclerAdapter(getActivity(), bundle -> {
            if (bundle == null) bundle = new Bundle();
            bundle.putString(ORDER_ID, orderId);
            Intent intent = new Intent(requireActivity(), ImageFullscreenActivity.class).putExtras(bundle);
            startActivity(intent);
        });
        binding.recyclerViewMessages.setAdapter(adapter);

        // Enviar mensaje cuando se presiona el boton de enviar en el teclado
        binding.editTextMessage.setOnEditorActionListener((v, actionId, event) -> sendMessageAction(actionId));

        binding.imageButtonPhoto.setOnClickListener(v -> searchImage());

        // Enviar mensaje
        binding.buttonSend.setOnClickListener(v -> buttonSendMessage());

        // With contact info the presenter sets up the chat at once and calls onOrdersReady.
        // Without it, the order is loaded by id, which shows the progress bar first and may wait
        // on a Firebase login.
        if (this.chatContactInfo != null) {
            this.mChatPresenter.useChatContactInfoForSetupChat(this.chatContactInfo, this.chatRoomName);
        } else {
            String shopperId = String.valueOf(Utils.getPreferenceValue(getContext(), "shopper_id", 1L));
            mChatPresenter.getOrder(orderId, shopperId, chatRoomName);
        }
    }

    private void showErrorDialog() {
        if (isFragmentAlive()) {
            new DialogUtils.Builder(getActivity())
                    .title(getString(R.string.ERROR))
                    .message(getString(R.string.FIREBASE_UNEXPECTED_ERROR))
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }

    private void showImageErrorDialog() {
        if (isFragmentAlive()) {
            new DialogUtils.Builder(getActivity())
                    .title(getString(R.string.ERROR))
                    .message(getString(R.string.IMAGE_UPLOAD_ERROR_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }

    /**
     * Returns true only for the keyboard's Done action, which marks that action as handled; other
     * actions return false and keep their default behaviour.
     */
    private boolean sendMessageAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            buttonSendMessage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks read storage, then camera, then write storage, and requests only the first permission
     * that is missing. The chooser opens only when all three are held.
     */
    private void searchImage() {
        if (isFragmentAlive()) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (isFragmentAlive()) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_SETTINGS_REQUEST_CODE);
                }
            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (isFragmentAlive()) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, GET_CAMERA_PERMISSION);
                }
            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GET_STORAGE_PERMISSION);
            } else {
                openChooserIntent();
            }
        }
    }

    /**
     * Both intents return under RC_PHOTO_PICKER, so onActivityResult handles them the same way;
     * CameraX is used only when the flag was explicitly true.
     */
    private void openChooserIntent() {
        if (isCameraXFeatureEnabled()) {
            startActivityForResult(Utils.getChooserCameraXImageIntent(getActivity()), RC_PHOTO_PICKER);
        } else  {
            startActivityForResult(Utils.getPickImageIntent(getActivity()), RC_PHOTO_PICKER);
        }
    }

    /**
     * Blank input is ignored. The field is cleared as soon as the message is handed over, and a
     * failed send is reported later through onMessageFailed.
     */
    private void buttonSendMessage() {
        String messageText = binding.editTextMessage.getText().toString();
        if (!messageText.isEmpty()) {
            mChatPresenter.addMessage(messageText, chatConfig.getChatSelectedTopicKey());
            binding.editTextMessage.setText("");
        }
    }

    public void showUI() {
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerViewMessages.setVisibility(View.VISIBLE);
        binding.footer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the photo button, send button and text field together and shows the disabled notice
     * instead, so the user cannot type in a disabled chat.
     */
    public void setChatEnableState(boolean enable) {
        if (enable) {
            binding.imageButtonPhoto.setVisibility(View.VISIBLE);
            binding.buttonSend.setVisibility(View.VISIBLE);
            binding.editTextMessage.setVisibility(View.VISIBLE);
            binding.tvChatHasBeenDisable.setVisibility(View.GONE);
        } else {
            binding.imageButtonPhoto.setVisibility(View.GONE);
            binding.buttonSend.setVisibility(View.GONE);
            binding.editTextMessage.setVisibility(View.GONE);
            binding.tvChatHasBeenDisable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress bar in place of the list and footer while an order or image is loading;
     * showUI reverses it.
     */
    public void hideUI() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.footer.setVisibility(View.GONE);
        binding.recyclerViewMessages.setVisibility(View.GONE);
    }

    @Override
    public void onOrdersStartsLoading() {
        hideUI();
    }

    @Override
    public void onOrdersReady(String cityManagerName, String cityManagerImageUrl) {
        if (isFragmentAlive()) {
            if (adapter != null) {
                adapter.updateMessages(mChatPresenter.getMessages(chatRoomName));
                binding.recyclerViewMessages.smoothScrollToPosition(adapter.getItemCount());
                if (adapter.getItemCount() > 0) {
                    binding.recyclerViewMessages.setVisibility(View.VISIBLE);
                    binding.textviewEmptyMessages.setVisibility(View.GONE);
                } else {
                    binding.recyclerViewMessages.setVisibility(View.GONE);
                    binding.textviewEmptyMessages.setVisibility(View.VISIBLE);
                }
                adapter.registerAdapterDataObserver((new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        binding.recyclerViewMessages.smoothScrollToPosition(adapter.getItemCount());
                    }
                }));
            }

            // Scrolls to the end whenever the keyboard opens, so the latest messages stay visible
            // above it.
            KeyboardUtils.addKeyboardToggleListener(getActivity(), isShowing -> {
                if (isShowing) {
                    binding.recyclerViewMessages.smoothScrollToPosition(adapter.getItemCount());
                }
            });
            // Jumps to the last item without animation before the list is made visible again.
            binding.recyclerViewMessages.scrollToPosition(adapter.getItemCount() - 1);
            showUI();
        }
    }

    @Override
    public void onOrdersFailed() {
        if (isFragmentAlive()) {
            showUI();
            showErrorDialog();
        }
    }

    @Override
    public void onMessageFailed() {
        // The error text comes from resources and is shown as a short toast only while the
        // fragment is still attached.
        if (!isFragmentAlive()) {
            return;
        }
        String errorMessage = getString(R.string.CHAT_MESSAGE_SEND_ERROR);
        if (Utils.checkStringNotNullOrEmpty(errorMessage) && isFragmentAlive()) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageStarted() {
        hideUI();
    }

    @Override
    public void onImageReady(ChatMessage message, String error) {
        if (isFragmentAlive() && adapter != null) {
            showUI();
            binding.recyclerViewMessages.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Override
    public void onImageFailed(ChatMessage message) {
        showImageErrorDialog();
        showUI();
    }

    /**
     * Presenter and Firebase callbacks can arrive after the fragment has left its activity; this
     * check guards code that needs the activity, views or dialogs.
     */
    protected boolean isFragmentAlive() {
        return isAdded()
                && !isDetached()
                && getActivity() != null
                && getActivity().getApplicationContext() != null;
    }

    /**
     * Subscribe to bus event and get the notification event
     */
    @Subscribe
    public void newChatMessages(UpdateChatBadgeEvent event) {
        if (isFragmentAlive() && adapter != null) {
            List<ChatMessage> messages = mChatPresenter.getMessages(chatRoomName);
            adapter.updateMessages(messages);
            binding.recyclerViewMessages.smoothScrollToPosition(adapter.getItemCount());
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                if (messages.size() > 0) {
                    binding.recyclerViewMessages.setVisibility(View.VISIBLE);
                    binding.textviewEmptyMessages.setVisibility(View.GONE);
                } else {
                    binding.recyclerViewMessages.setVisibility(View.GONE);
                    binding.textviewEmptyMessages.setVisibility(View.VISIBLE);
                }
            }
            String shopperId = String.valueOf(Utils.getPreferenceValue(getContext(), "shopper_id", 1L));
            mChatPresenter.checkAndAddLastReadMessage(shopperId);
        }
    }

    public interface Callback {
        void openImageFullscreenActivity(Bundle bundle);
    }

    /**
     * Treats a flag that has not been set yet as false.
     */
    private Boolean isCameraXFeatureEnabled() {
        return cameraXEnabled != null && cameraXEnabled;
    }

    /**
     * Looks up the order's UUID and asks for that order's feature flags; if no UUID is found, or
     * the answer has no CameraX value, the field stays null and the standard picker is used. The
     * callback returns null because its signature requires a return value.
     */
    private void setCameraXFeatureFlag() {
        GetFeatureFlagsUseCase getFeatureFlagsUseCase = Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase();
        String orderUuid = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase().execute( String.valueOf(orderId));
        if (orderUuid != null) {
            getFeatureFlagsUseCase.execute(new GetFeatureFlagsUseCase.Params(orderUuid), (FeatureFlags featureFlags) -> {
                if (featureFlags != null) {
                    if (featureFlags.getCameraxEnabled() != null) {
                        cameraXEnabled = featureFlags.getCameraxEnabled();
                    }
                }
                return null;
            });
        }
    }
}
