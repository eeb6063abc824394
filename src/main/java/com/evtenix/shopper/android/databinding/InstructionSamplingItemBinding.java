/*
 * Holds the twelve child views of the instruction_sampling_item layout under a CardView root.
 * Either inflate overload builds the tree and passes it to bind. bind resolves each id in turn and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find. The first seven ids are the same ones InstructionItemBinding resolves, so the
 * author, created, instruction text and mark-as-read views are filled the same way for both. The
 * remaining ids are sampling views plus a title text view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InstructionSamplingItemBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView authorImageview;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorRole;

  @NonNull
  public final TextView created;

  @NonNull
  public final TextView instructionTextview;

  @NonNull
  public final LinearLayout layoutMarkAsRead;

  @NonNull
  public final CheckBox markAsReadCheckbox;

  @NonNull
  public final ImageView samplingImage;

  @NonNull
  public final CardView samplingImageLayout;

  @NonNull
  public final RelativeLayout samplingLayout;

  @NonNull
  public final TextView samplingName;

  @NonNull
  public final TextView textViewSamplingInstructionTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null. Most parameters are TextView,
   * so a swapped argument compiles and binds the wrong view.
   */
  private InstructionSamplingItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView authorImageview, @NonNull TextView authorName,
      @NonNull TextView authorRole, @NonNull TextView created,
      @NonNull TextView instructionTextview, @NonNull LinearLayout layoutMarkAsRead,
      @NonNull CheckBox markAsReadCheckbox, @NonNull ImageView samplingImage,
      @NonNull CardView samplingImageLayout, @NonNull RelativeLayout samplingLayout,
      @NonNull TextView samplingName, @NonNull TextView textViewSamplingInstructionTitle) {
    this.rootView = rootView;
    this.authorImageview = authorImageview;
    this.authorName = authorName;
    this.authorRole = authorRole;
    this.created = created;
    this.instructionTextview = instructionTextview;
    this.layoutMarkAsRead = layoutMarkAsRead;
    this.markAsReadCheckbox = markAsReadCheckbox;
    this.samplingImage = samplingImage;
    this.samplingImageLayout = samplingImageLayout;
    this.samplingLayout = samplingLayout;
    this.samplingName = samplingName;
    this.textViewSamplingInstructionTitle = textViewSamplingInstructionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionSamplingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionSamplingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView root itself, which bind casts;
    // true would make inflate return the parent.
    View root = inflater.inflate(R.layout.instruction_sampling_item, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionSamplingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. Example: if
      // sampling_image is the first absent id, the seven lookups before it pass, and the message
      // names sampling_image.
      id = R.id.author_imageview;
      // findViewById searches all descendants, and the assignment casts the result, so a view of
      // another class under this id throws ClassCastException rather than breaking.
      CircleImageView authorImageview = rootView.findViewById(id);
      if (authorImageview == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_role;
      TextView authorRole = rootView.findViewById(id);
      if (authorRole == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = rootView.findViewById(id);
      if (created == null) {
        break missingId;
      }

      id = R.id.instruction_textview;
      TextView instructionTextview = rootView.findViewById(id);
      if (instructionTextview == null) {
        break missingId;
      }

      id = R.id.layout_mark_as_read;
      LinearLayout layoutMarkAsRead = rootView.findViewById(id);
      if (layoutMarkAsRead == null) {
        break missingId;
      }

      id = R.id.mark_as_read_checkbox;
      CheckBox markAsReadCheckbox = rootView.findViewById(id);
      if (markAsReadCheckbox == null) {
        break missingId;
      }

      id = R.id.sampling_image;
      ImageView samplingImage = rootView.findViewById(id);
      if (samplingImage == null) {
        break missingId;
      }

      id = R.id.sampling_image_layout;
      CardView samplingImageLayout = rootView.findViewById(id);
      if (samplingImageLayout == null) {
        break missingId;
      }

      id = R.id.sampling_layout;
      RelativeLayout samplingLayout = rootView.findViewById(id);
      if (samplingLayout == null) {
        break missingId;
      }

      id = R.id.sampling_name;
      TextView samplingName = rootView.findViewById(id);
      if (samplingName == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control reach the return below.
      id = R.id.textView_sampling_instruction_title;
      TextView textViewSamplingInstructionTitle = rootView.findViewById(id);
      if (textViewSamplingInstructionTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CardView.
      return new InstructionSamplingItemBinding((CardView) rootView, authorImageview, authorName,
          authorRole, created, instructionTextview, layoutMarkAsRead, markAsReadCheckbox,
          samplingImage, samplingImageLayout, samplingLayout, samplingName,
          textViewSamplingInstructionTitle);
     }
    // Reached only by a break; the message shows the failing id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
