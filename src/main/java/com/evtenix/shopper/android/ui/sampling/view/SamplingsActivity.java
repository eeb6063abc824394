/*
 * Shows an order's samples in a list where the shopper marks each one confirmed or rejected, and
 * drives the finish-delivery flow. onCreate reads an optional readOnly extra, builds the presenter
 * for orderId and asks it for the order UUID and the sample list; this class only hears back
 * through its SamplingContract.View callbacks. The list adapter and its rows call the presenter
 * directly. Rejecting a sample opens a radio dialog here: the choice is kept in
 * checkedRadioButtonId and written onto the current samplingModel until the Done button sends it.
 * In read-only mode the action buttons, footer and bottom sheet stay hidden.
 */
package com.evtenix.shopper.android.ui.sampling.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivitySamplingsBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.ui.sampling.SamplingContract;
import com.evtenix.shopper.android.ui.sampling.model.SampleRejectReasonModel;
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel;
import com.evtenix.shopper.android.ui.sampling.view.adapters.SamplingsRecyclerAdapter;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.PusherUtils;

import java.util.List;

public class SamplingsActivity extends BaseActivityWithChatBadge implements SamplingContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private ActivitySamplingsBinding binding;

    private SamplingsRecyclerAdapter adapter;

    private SamplingContract.Presenter samplingsPresenter;

    /**
     * The reason dialog most recently built by showReasonDialog; its Done handler dismisses it.
     */
    AlertDialog dialog = null;

    /**
     * Order UUID set through setUUID; closeView uses it to leave the order's Pusher channels.
     */
    private String uuid;

    /**
     * The sample the open reason dialog is editing; onCheckedChanged writes the picked reason onto
     * it.
     */
    private SamplingModel samplingModel = null;

    /**
     * View id of the checked reason button, or -1 when none is checked; the Done button only acts
     * when this is not -1.
     */
    private int checkedRadioButtonId = -1;

    /**
     * When true the screen only lists samples and offers no actions.
     */
    private Boolean readOnly = false;

    /**
     * Starts this screen for one order, passing its id under the order_id extra; no readOnly extra
     * is added, so a screen opened this way is editable.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, SamplingsActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySamplingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle instanceState = getIntent().getExtras();

        // The extra is optional; without it readOnly keeps its false default.
        if(instanceState != null){
            if(instanceState.containsKey("readOnly")){
                readOnly = instanceState.getBoolean("readOnly",false);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        binding.bottomSheetLayout.setFab(binding.fab);

        // Read-only mode gets a toolbar without the order summary menu and hides every control
        // that could finish the delivery.
        if(readOnly){
            setUpToolbarAndTitleAndHome(getString(R.string.SAMPLING_SECTION_TITLE));
            PoolDeliveriesUtils.setupToolbar(this, toolBar);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.fab.setVisibility(View.GONE);
            binding.bottomSheetLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);

        } else {
            setUpToolbarAndTitleAndHome(getString(R.string.SAMPLING_SECTION_TITLE), R.menu.menu_order_summary);
            PoolDeliveriesUtils.setupToolbar(this, toolBar);
            binding.fab.setOnClickListener(this);
            binding.footerLayout.setOnClickListener(this);
        }


        // Wired in both modes, so this button keeps its handler even when read-only.
        binding.finishTheTripButton.setOnClickListener(view -> finishTrip());

        // The presenter is built for the orderId the base activity holds, and both requests go out
        // from here; results reach this class only through its View callbacks.
        samplingsPresenter = SamplingContract.Presenter.Companion.createPresenter(orderId, this);
        samplingsPresenter.attachView(this);

        samplingsPresenter.loadUUID(String.valueOf(orderId));
        samplingsPresenter.getSamplings();

    }

    /**
     * Hands the order id to the presenter as a string to close the delivery.
     */
    @Override
    public void finishSamplingDelivery(){
        samplingsPresenter.finishDeliveringOrderRequest(String.valueOf(orderId));
    }

    /**
     * A dialog is used only while isAlive() is true, because showing one needs a live window;
     * otherwise a toast carries the same message.
     */
    @Override
    public void showAlertPendingSamples(){
        if(isAlive()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.MUST_SELECT_AN_ACTION_ALERT_TITLE))
                    .message(getString(R.string.MUST_SELECT_AN_ACTION_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .show();
        } else {
            Toast.makeText(this, R.string.MUST_SELECT_AN_ACTION_ALERT_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first result creates the adapter with the presenter and readOnly flag; later results
     * swap the list into the existing adapter. Either way the hidden UI is shown again.
     */
    @Override
    public void onSamplingsSuccess(List<SamplingModel> samplingModels){
        if(adapter == null) {
            adapter = new SamplingsRecyclerAdapter(this, samplingsPresenter, samplingModels, readOnly);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setSamplings(samplingModels);
            adapter.notifyDataSetChanged();
        }
        showUI();
    }

    @Override
    public void onReason(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the reject-reason dialog for one sample, with one radio button per reason tagged with
     * the reason id and the sample's current reason pre-checked. Choices update samplingModel
     * through onCheckedChanged; Done then calls rejectSample with that reason.
     */
    @Override
    public void showReasonDialog(SamplingModel samplingModel, List<SampleRejectReasonModel> samplingsRejectReasons){
        this.samplingModel = samplingModel;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.WRITE_A_REASON));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setPadding(30, 0, 30, 0);
        final RadioGroup radioGroup = new RadioGroup(this);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Buttons get ids from 100 upward, one per reason index; for example, the third reason
        // gets 102. onCheckedChanged receives this id and looks the button up by it.
        int radioButtonId = 100;
        layoutParams.setMargins(10,10,10,10);

        for(int i = 0; i< samplingsRejectReasons.size(); i++){
            SampleRejectReasonModel sampleRejectReasonModel = samplingsRejectReasons.get(i);
            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(5,10,5,10);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(sampleRejectReasonModel.getText());
            radioButton.setTag(sampleRejectReasonModel.getId());
            radioButton.setId(radioButtonId + i);
            // Pre-checking happens before the group listener is set, so onCheckedChanged does not
            // run for it and checkedRadioButtonId is set here by hand. Without that, reopening a
            // sample with a saved reason would need a new tap before Done works.
            if(this.samplingModel.getRejectReason() != null&&sampleRejectReasonModel.getId().equals(this.samplingModel.getRejectReason().getId())){
                radioButton.setChecked(true);
                checkedRadioButtonId = radioButtonId + i;
            }
            radioGroup.addView(radioButton);
        }

        radioGroup.setOnCheckedChangeListener(this);

        linearLayout.addView(radioGroup);
        builder.setView(linearLayout);

        // The empty handler only makes the button appear; getButton returns it only after show(),
        // which is why its real handler is attached further down.
        builder.setPositiveButton(getString(R.string.DONE), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { }
        });

        dialog = builder.create();
        // Back and outside touches can't close it, so the only way out is Done with a reason
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        // Replaces the default handler so the dialog stays open until a reason is chosen
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason is already on samplingModel from onCheckedChanged; resetting the id
                // to -1 keeps the next dialog from starting with a stale selection.
                if(checkedRadioButtonId != -1){
                    samplingsPresenter.rejectSample(samplingModel, samplingModel.getRejectReason());
                    onReason();
                    checkedRadioButtonId = -1;
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showErrorMessage() {
        new AlertDialog.Builder(this)
                .setMessage(this.getString(R.string.UNHANDLED_ERROR_MESSAGE))
                .create()
                .show();
    }

    @Override
    public void showNetworkError() {
        DialogUtils.showNoConnectionDialog(this);
    }

    @Override
    public void showError(UserError error) {
        DialogUtils.showErrorDialog(this, error.getMessage(), null);
    }

    @Override
    public void expandFab() {
        binding.bottomSheetLayout.expandFab();
    }

    @Override
    public void presentError(UserError error) {
        showError(error);
    }

    /**
     * Leaves the order's Pusher channels using the stored uuid, then sends the position to the
     * service before finishing.
     */
    @Override
    public void closeView() {
        unsubscribeToOrder();
        sendPositionToService();
        finish();
    }

    @Override
    public void setUUID(String uuid){
        this.uuid = uuid;
    }

    private void unsubscribeToOrder() {
        PusherUtils.INSTANCE.unsubscribeToOrderUUID(uuid);
        PusherUtils.INSTANCE.unsubscribeToOrderInstructionsUpdates(uuid);
    }

    /**
     * Records a radio change. Every branch stores the new id except one: a cleared group (i == -1)
     * while a choice is held returns early and keeps the saved reason. A new
     * SampleRejectReasonModel is then built from the button's tag (the reason id) and its label,
     * and set on samplingModel, replacing any earlier reason.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        RadioButton radioButton = radioGroup.findViewById(i);

        if(checkedRadioButtonId == -1&&i!=-1) {
            checkedRadioButtonId = i;
        } else if(i != -1 &&checkedRadioButtonId!=i){
            checkedRadioButtonId = i;
        } else if(checkedRadioButtonId != -1 &&i==-1) {
            return;
        } else {
            checkedRadioButtonId = i;
        }

        String selectedId = radioButton.getTag().toString();
        String selectedName = radioButton.getText().toString();

        SampleRejectReasonModel sampleRejectReasonModel = new SampleRejectReasonModel();
        sampleRejectReasonModel.setText(selectedName);
        sampleRejectReasonModel.setId(selectedId);
        sampleRejectReasonModel.setSelected(true);

        samplingModel.setRejectReason(sampleRejectReasonModel);
    }

    /**
     * The fab and the footer share one action, which asks the presenter whether the order may be
     * finished.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab || id == R.id.footer_layout) {
            finishDeliveringOrderRequest();
        }
    }

    private void finishTrip() {
        samplingsPresenter.onFinishTipButtonClicked();
    }

    private void finishDeliveringOrderRequest() {
        // Does nothing until the first sample list has created the adapter.
        if(adapter != null&& samplingsPresenter != null) {
            samplingsPresenter.canContinue();
        }
    }

    /**
     * Hides the list and every control and shows the progress spinner before calling the base
     * implementation.
     */
    @Override
    public void hideUI() {
        binding.textViewTitle.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        binding.bottomSheetLayout.setVisibility(View.GONE);
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
        super.hideUI();
    }

    /**
     * The base implementation runs first. In read-only mode only the list and spinner change, so
     * the controls hidden in onCreate stay hidden.
     */
    @Override
    public void showUI() {
        super.showUI();
        binding.recyclerView.setVisibility(View.VISIBLE);
        if(!readOnly) {
            binding.textViewTitle.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.fab.setVisibility(View.VISIBLE);
            binding.bottomSheetLayout.setVisibility(View.VISIBLE);
        }
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }
}
