/*
 * Shows a cancelable dialog with a title, a paragraph and a list of items, all taken from the
 * consideration response passed to the constructor. The layout and list are set up in onCreate,
 * which runs when the dialog is first shown. The OK button only dismisses the dialog.
 */
package com.evtenix.shopper.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.adapters.PickingConsiderationsRecyclerAdapter;
import com.evtenix.shopper.android.databinding.DialogPickingConsiderationsBinding;
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse;

public class PickingConsiderationsDialog extends Dialog {

    private Context context;
    private DialogPickingConsiderationsBinding binding;
    private DefaultConsiderationResponse pickingConsideration;
    private PickingConsiderationsRecyclerAdapter adapter;

    public PickingConsiderationsDialog(Context context, DefaultConsiderationResponse pickingConsideration) {
        super(context);
        this.context = context;
        this.pickingConsideration = pickingConsideration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DialogPickingConsiderationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back presses and taps outside the dialog both close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Setup recycler view
        binding.recyclerViewPickingConsideration.setHasFixedSize(true);
        binding.recyclerViewPickingConsideration.setLayoutManager(new LinearLayoutManager(context));

        //on ok click
        binding.buttonOkPickingConsideration.setOnClickListener(view -> dismiss());

        // The response must be non-null; its title and description are read once, at creation.
        binding.textTitlePickingConsideration.setText(pickingConsideration.getTitle());
        binding.textParagraphPickingConsideration.setText(pickingConsideration.getDescription());

        //Setup Recycler View
        this.adapter = new PickingConsiderationsRecyclerAdapter(getContext(), pickingConsideration.getItems());
        // The items are bound once, when the dialog is created, and this class has no method to
        // replace them later.
        binding.recyclerViewPickingConsideration.setAdapter(adapter);
    }
}
