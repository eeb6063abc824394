/*
 * Holds direct references to the twelve child views of the instruction_item layout, whose root is
 * a CardView. Either inflate overload builds the tree and hands it to bind. bind looks up every
 * child by id in a fixed order and builds the binding only if all of them are found; otherwise it
 * throws a NullPointerException naming the first id that is missing. Callers then fill the views
 * through the public final fields, which never change after construction.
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

public final class InstructionItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as CardView so callers need no cast.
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
  public final ImageView productImage;

  @NonNull
  public final CardView productImageLayout;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are positional and many share the TextView type, so a reordered call still compiles
   * but binds the wrong views.
   */
  private InstructionItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView authorImageview, @NonNull TextView authorName,
      @NonNull TextView authorRole, @NonNull TextView created,
      @NonNull TextView instructionTextview, @NonNull LinearLayout layoutMarkAsRead,
      @NonNull CheckBox markAsReadCheckbox, @NonNull ImageView productImage,
      @NonNull CardView productImageLayout, @NonNull RelativeLayout productLayout,
      @NonNull TextView productName, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.authorImageview = authorImageview;
    this.authorName = authorName;
    this.authorRole = authorRole;
    this.created = created;
    this.instructionTextview = instructionTextview;
    this.layoutMarkAsRead = layoutMarkAsRead;
    this.markAsReadCheckbox = markAsReadCheckbox;
    this.productImage = productImage;
    this.productImageLayout = productImageLayout;
    this.productLayout = productLayout;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root itself; with true the
    // inflater would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.instruction_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before calling findViewById, so on a break id names exactly the
      // view that failed. Example: if author_name and created are both absent, the block breaks at
      // author_name, and the message names author_name only.
      id = R.id.author_imageview;
      // findViewById searches the whole subtree, and the assignment casts to the declared type, so
      // a view with this id but of another class throws ClassCastException instead of breaking.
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

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_layout;
      CardView productImageLayout = rootView.findViewById(id);
      if (productImageLayout == null) {
        break missingId;
      }

      id = R.id.product_layout;
      RelativeLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a CardView.
      return new InstructionItemBinding((CardView) rootView, authorImageview, authorName,
          authorRole, created, instructionTextview, layoutMarkAsRead, markAsReadCheckbox,
          productImage, productImageLayout, productLayout, productName, productPrice);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
