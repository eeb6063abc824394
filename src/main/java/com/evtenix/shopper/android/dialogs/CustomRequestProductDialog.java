/*
 * Shows a full-screen dialog that cannot be cancelled and embeds an instructions list for one
 * order and product. It closes only when every instruction is marked read. newInstance packs the
 * order and product ids into the arguments, and onCreate reads them back. onCreateView uses the
 * ids to create the child fragment and wire the OK button. Pressing OK inspects the child's
 * adapter and either dismisses the dialog or shows a warning.
 */
package com.evtenix.shopper.android.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.DialogCustomRequestsProductBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.fragments.InstructionsFragment;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.evtenix.shopper.android.utils.DialogUtils;

import java.util.List;

public class CustomRequestProductDialog extends DialogFragment {

    private static final String ORDER_ID = "order_id";
    private static final String PRODUCT_ID = "product_id";
    private DialogCustomRequestsProductBinding binding;
    private String orderId;
    private String productId;
    /**
     * Set in onCreateView and read by onOkPressed to reach the instructions being shown.
     */
    InstructionsFragment instructionsFragment;

    /**
     * The ids go through the arguments bundle, which the fragment framework restores on
     * recreation, so onCreate can read them again.
     */
    public static CustomRequestProductDialog newInstance(String orderId, String productId) {
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        args.putString(PRODUCT_ID, productId);
        CustomRequestProductDialog dialog = new CustomRequestProductDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar, which must be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, which leaves the dismiss in
        // onOkPressed as the only exit here.
        setCancelable(false);

        // Requires the dialog to have been built with newInstance; without arguments, getArguments
        // returns null and this line throws.
        orderId = getArguments().getString(ORDER_ID);
        productId = getArguments().getString(PRODUCT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DialogCustomRequestsProductBinding.inflate(layoutInflater, viewGroup, false);
        instructionsFragment = InstructionsFragment.newInstance(orderId, productId, OrderTypes.PICKING);
        // The child fragment manager keeps the instructions fragment inside this dialog's view
        // under R.id.container. commit runs asynchronously, so the fragment is not yet shown when
        // this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.container, instructionsFragment).commit();

        binding.buttonOkCustomRequest.setOnClickListener(view -> onOkPressed());

        return binding.getRoot();
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the window to the full screen and applies the fade animation style. The
            // transparent background lets the layout's own drawing replace the default dialog
            // frame.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.DialogFadeAnimation;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onOkPressed() {
        List<OrderInstruction> instructions = instructionsFragment.getInstructionsAdapter().getInstructions();
        // An empty instruction list leaves readAll true, so OK dismisses at once.
        boolean readAll = true;
        for (OrderInstruction instruction: instructions) {
            if (instruction.getStatus() != InstructionStatus.READ) {
                readAll = false;
                break;
            }
        }
        if (readAll) {
            dismiss();
        } else {
            new DialogUtils.Builder(getContext())
                    .title(getString(R.string.INCOMPLETE_INSTRUCTIONS_TITLE))
                    .message(getString(R.string.INCOMPLETE_INSTRUCTIONS_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .show();
        }
    }
}
