/*
 * Binds the step_bar_view layout, whose root is a StepBarView, to typed fields. inflate creates
 * the tree and passes its root to bind. bind finds the button, arrow and two texts by id, casts
 * the root itself to StepBarView, and throws naming the first id it cannot find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.StepBarView;

public final class StepBarViewBinding implements ViewBinding {
  /**
   * Same object as stepsBar, since bind fills both from one cast of the root.
   */
  @NonNull
  private final StepBarView rootView;

  @NonNull
  public final Button buttonGoToProducts;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final StepBarView stepsBar;

  @NonNull
  public final TextView stepsText;

  private StepBarViewBinding(@NonNull StepBarView rootView, @NonNull Button buttonGoToProducts,
      @NonNull ImageView nextArrow, @NonNull TextView nextText, @NonNull StepBarView stepsBar,
      @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.buttonGoToProducts = buttonGoToProducts;
    this.nextArrow = nextArrow;
    this.nextText = nextText;
    this.stepsBar = stepsBar;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public StepBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated StepBarView, not the parent, is returned; a parent only
    // supplies layout params. Attaching, which needs a non-null parent, is done by addView.
    View root = inflater.inflate(R.layout.step_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepBarViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_goToProducts;
      Button buttonGoToProducts = rootView.findViewById(id);
      if (buttonGoToProducts == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = rootView.findViewById(id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      // No lookup: the root must itself be a StepBarView, or this cast throws ClassCastException
      // before steps_text is checked.
      StepBarView stepsBar = (StepBarView) rootView;

      id = R.id.steps_text;
      TextView stepsText = rootView.findViewById(id);
      if (stepsText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so no field is null.
      return new StepBarViewBinding((StepBarView) rootView, buttonGoToProducts, nextArrow, nextText,
          stepsBar, stepsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
