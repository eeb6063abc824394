/*
 * Binds the image_instruction_item layout, whose CardView root holds eight views: a
 * CircleImageView, four TextViews, a LinearLayout, a CheckBox and a RecyclerView. inflate creates
 * the tree and passes it to bind. bind finds each view by id in a fixed order and throws on the
 * first one absent. The returned object only holds references: it sets no text, listeners or
 * adapter, so filling recyclerViewImages is left to the code that uses the binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ImageInstructionItemBinding implements ViewBinding {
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
  public final RecyclerView recyclerViewImages;

  /**
   * Private; bind passes all eight views, each already checked for null.
   */
  private ImageInstructionItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView authorImageview, @NonNull TextView authorName,
      @NonNull TextView authorRole, @NonNull TextView created,
      @NonNull TextView instructionTextview, @NonNull LinearLayout layoutMarkAsRead,
      @NonNull CheckBox markAsReadCheckbox, @NonNull RecyclerView recyclerViewImages) {
    this.rootView = rootView;
    this.authorImageview = authorImageview;
    this.authorName = authorName;
    this.authorRole = authorRole;
    this.created = created;
    this.instructionTextview = instructionTextview;
    this.layoutMarkAsRead = layoutMarkAsRead;
    this.markAsReadCheckbox = markAsReadCheckbox;
    this.recyclerViewImages = recyclerViewImages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater. When attachToParent is true the root is added
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.image_instruction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInstructionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups follow author_imageview, author_name, author_role, created, instruction_textview,
    // layout_mark_as_read, mark_as_read_checkbox, recyclerView_images. For example, a layout
    // missing only the checkbox passes six searches, fails at the seventh, and names
    // mark_as_read_checkbox.
    missingId: {
      id = R.id.author_imageview;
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

      // This id is spelled recyclerView_images, unlike the snake_case ids above, so a rename in
      // the layout must match that spelling exactly.
      id = R.id.recyclerView_images;
      RecyclerView recyclerViewImages = rootView.findViewById(id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException when bind is given a tree whose root is
      // another type.
      return new ImageInstructionItemBinding((CardView) rootView, authorImageview, authorName,
          authorRole, created, instructionTextview, layoutMarkAsRead, markAsReadCheckbox,
          recyclerViewImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
