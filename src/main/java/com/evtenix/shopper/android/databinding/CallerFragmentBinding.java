/*
 * Binds the caller_fragment layout, a ConstraintLayout root with eleven required child views, to
 * public final fields. Among those children are a nested ConstraintLayout and a Barrier. inflate
 * builds the tree and hands its root to bind. bind resolves the children in a fixed order and
 * builds the binding only if all are present.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class CallerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View operations are available on this separator.
   */
  @NonNull
  public final View addProductButtonSeparator;

  @NonNull
  public final ImageButton btnRequestCall;

  @NonNull
  public final ImageButton btnRequestChat;

  /**
   * Looked up by the caller_content ID, whereas the root is the view passed to bind. Both are
   * ConstraintLayouts, so keep the two apart when changing constraints or visibility.
   */
  @NonNull
  public final ConstraintLayout callerContent;

  @NonNull
  public final ProgressBar callerProgressBar;

  @NonNull
  public final ImageView chatBadgeSign;

  /**
   * Barrier is a ConstraintLayout helper and a View subclass, so it is bound and null-checked like
   * any other child.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageButton imageClose;

  @NonNull
  public final ImageView imageContactAvatar;

  @NonNull
  public final TextView textContactName;

  @NonNull
  public final TextView textContactRole;

  /**
   * Takes the root and the eleven children in the same order bind finds them; the order only has
   * to match arguments to fields.
   */
  private CallerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addProductButtonSeparator, @NonNull ImageButton btnRequestCall,
      @NonNull ImageButton btnRequestChat, @NonNull ConstraintLayout callerContent,
      @NonNull ProgressBar callerProgressBar, @NonNull ImageView chatBadgeSign,
      @NonNull Barrier iconBarrier, @NonNull ImageButton imageClose,
      @NonNull ImageView imageContactAvatar, @NonNull TextView textContactName,
      @NonNull TextView textContactRole) {
    this.rootView = rootView;
    this.addProductButtonSeparator = addProductButtonSeparator;
    this.btnRequestCall = btnRequestCall;
    this.btnRequestChat = btnRequestChat;
    this.callerContent = callerContent;
    this.callerProgressBar = callerProgressBar;
    this.chatBadgeSign = chatBadgeSign;
    this.iconBarrier = iconBarrier;
    this.imageClose = imageClose;
    this.imageContactAvatar = imageContactAvatar;
    this.textContactName = textContactName;
    this.textContactRole = textContactRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.caller_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its search, so the first null leaves id naming that view.
    // For instance, if caller_progress_bar is missing, the lookups from chat_badge_sign onward
    // never run.
    missingId: {
      id = R.id.add_product_button_separator;
      View addProductButtonSeparator = rootView.findViewById(id);
      if (addProductButtonSeparator == null) {
        break missingId;
      }

      id = R.id.btn_request_call;
      ImageButton btnRequestCall = rootView.findViewById(id);
      if (btnRequestCall == null) {
        break missingId;
      }

      id = R.id.btn_request_chat;
      ImageButton btnRequestChat = rootView.findViewById(id);
      if (btnRequestChat == null) {
        break missingId;
      }

      id = R.id.caller_content;
      ConstraintLayout callerContent = rootView.findViewById(id);
      if (callerContent == null) {
        break missingId;
      }

      id = R.id.caller_progress_bar;
      ProgressBar callerProgressBar = rootView.findViewById(id);
      if (callerProgressBar == null) {
        break missingId;
      }

      id = R.id.chat_badge_sign;
      ImageView chatBadgeSign = rootView.findViewById(id);
      if (chatBadgeSign == null) {
        break missingId;
      }

      id = R.id.icon_barrier;
      Barrier iconBarrier = rootView.findViewById(id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageButton imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_contact_avatar;
      ImageView imageContactAvatar = rootView.findViewById(id);
      if (imageContactAvatar == null) {
        break missingId;
      }

      id = R.id.text_contact_name;
      TextView textContactName = rootView.findViewById(id);
      if (textContactName == null) {
        break missingId;
      }

      id = R.id.text_contact_role;
      TextView textContactRole = rootView.findViewById(id);
      if (textContactRole == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new CallerFragmentBinding((ConstraintLayout) rootView, addProductButtonSeparator,
          btnRequestCall, btnRequestChat, callerContent, callerProgressBar, chatBadgeSign,
          iconBarrier, imageClose, imageContactAvatar, textContactName, textContactRole);
    }
    // Builds the message from the resource name of the failed ID, such as one ending in
    // id/text_contact_role when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
