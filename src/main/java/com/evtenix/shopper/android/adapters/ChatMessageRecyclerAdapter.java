package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.MessageItemBinding;
import com.evtenix.shopper.android.databinding.MessageItemImageBinding;
import com.evtenix.shopper.android.databinding.MessageItemRecordBinding;
import com.evtenix.shopper.android.databinding.MessageItemTextBinding;
import com.evtenix.shopper.android.entity.chat.ChatAttachment;
import com.evtenix.shopper.android.entity.chat.ChatMessage;
import com.evtenix.shopper.android.ui.chat.ChatFragment;
import com.evtenix.shopper.android.ui.orders.picking.ImageFullscreenActivity;
import com.evtenix.shopper.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of an order chat room, oldest first: the shopper's own text messages, the others'
 * text messages with author and date, image messages (tapping one opens it full screen) and other
 * attachments as a card with icon, title and description.
 */
public class ChatMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_OWN_TEXT = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_RECORD = 3;

    private final Context context;
    private final LayoutInflater inflater;
    private final ChatFragment.Callback callback;
    private final List<ChatMessage> messages = new ArrayList<>();

    public ChatMessageRecyclerAdapter(Context context, ChatFragment.Callback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    /**
     * Replaces the shown messages; silent messages are left out.
     */
    public void updateMessages(List<ChatMessage> newMessages) {
        messages.clear();
        if (newMessages != null) {
            for (ChatMessage message : newMessages) {
                if (!message.isSilent()) {
                    messages.add(message);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        ChatAttachment attachment = getAttachment(message);
        if (attachment != null) {
            return isImage(attachment) ? TYPE_IMAGE : TYPE_RECORD;
        }
        String shopperId = String.valueOf(Utils.getPreferenceValue(context, "shopper_id", 1L));
        return message.getAuthor() != null && shopperId.equals(message.getAuthor().getId()) ? TYPE_OWN_TEXT : TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OWN_TEXT:
                return new OwnTextViewHolder(MessageItemTextBinding.inflate(inflater, parent, false));
            case TYPE_IMAGE:
                return new ImageViewHolder(MessageItemImageBinding.inflate(inflater, parent, false));
            case TYPE_RECORD:
                return new RecordViewHolder(MessageItemRecordBinding.inflate(inflater, parent, false));
            default:
                return new TextViewHolder(MessageItemBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        if (holder instanceof OwnTextViewHolder) {
            ((OwnTextViewHolder) holder).binding.textViewMessage.setText(message.getText());
        } else if (holder instanceof TextViewHolder) {
            MessageItemBinding binding = ((TextViewHolder) holder).binding;
            binding.textViewMessage.setText(message.getText());
            binding.textViewAuthor.setText(getAuthorName(message));
            binding.textViewDate.setText(getDate(message));
            loadAvatar(message, binding.profileImage);
        } else if (holder instanceof ImageViewHolder) {
            bindImage(((ImageViewHolder) holder).binding, message);
        } else if (holder instanceof RecordViewHolder) {
            MessageItemRecordBinding binding = ((RecordViewHolder) holder).binding;
            ChatAttachment attachment = getAttachment(message);
            binding.textViewTitle.setText(attachment.getTitle());
            binding.textViewDescription.setText(attachment.getDescription());
            binding.textViewDate.setText(getDate(message));
            binding.progressBarImage.setVisibility(View.GONE);
            if (Utils.checkStringNotNullOrEmpty(attachment.getIconUrl())) {
                Picasso.get().load(attachment.getIconUrl()).into(binding.imageViewIcon);
            }
        }
    }

    private void bindImage(MessageItemImageBinding binding, ChatMessage message) {
        String imageUrl = getAttachment(message).getUrl();
        binding.textViewAuthor.setText(getAuthorName(message));
        binding.textViewDate.setText(getDate(message));
        binding.textViewCaption.setText(message.getText());
        binding.textViewCaption.setVisibility(Utils.checkStringNotNullOrEmpty(message.getText()) ? View.VISIBLE : View.GONE);
        loadAvatar(message, binding.profileImage);
        binding.progressBarImage.setVisibility(View.GONE);
        Picasso.get().load(imageUrl).into(binding.imageViewImage);
        binding.imageViewImage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(ImageFullscreenActivity.IMAGE_URL, imageUrl);
            bundle.putString(ImageFullscreenActivity.AUTHOR, getAuthorName(message));
            bundle.putString(ImageFullscreenActivity.AUTHOR_IMAGE, message.getAuthor() != null ? message.getAuthor().getImage() : null);
            bundle.putString(ImageFullscreenActivity.ROLE, message.getRole());
            bundle.putString(ImageFullscreenActivity.DATE, getDate(message));
            bundle.putString(ImageFullscreenActivity.CAPTION, message.getText());
            callback.openImageFullscreenActivity(bundle);
        });
    }

    private void loadAvatar(ChatMessage message, android.widget.ImageView imageView) {
        String image = message.getAuthor() != null ? message.getAuthor().getImage() : null;
        if (Utils.checkStringNotNullOrEmpty(image)) {
            Picasso.get().load(image).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.avatar);
        }
    }

    private String getAuthorName(ChatMessage message) {
        return message.getAuthor() != null ? message.getAuthor().getName() : "";
    }

    private String getDate(ChatMessage message) {
        Long created = message.getCreatedTimestamp();
        return created == null ? "" : DateFormat.format("dd/MM HH:mm", created).toString();
    }

    private static ChatAttachment getAttachment(ChatMessage message) {
        List<ChatAttachment> attachments = message.getAttachments();
        return attachments == null || attachments.isEmpty() ? null : attachments.get(0);
    }

    private static boolean isImage(ChatAttachment attachment) {
        return attachment.getType() != null && attachment.getType().startsWith("image");
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class OwnTextViewHolder extends RecyclerView.ViewHolder {
        final MessageItemTextBinding binding;

        OwnTextViewHolder(MessageItemTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        final MessageItemBinding binding;

        TextViewHolder(MessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final MessageItemImageBinding binding;

        ImageViewHolder(MessageItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        final MessageItemRecordBinding binding;

        RecordViewHolder(MessageItemRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
