/*
 * Body that completes a delivery: it passes order instructions to the parent request and turns
 * sampled items into entries under samplings. Each SampleResponse yields one entry, confirmed when
 * its state is CONFIRM, with the reject reason id when a reason exists and the sampled item's id.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.entity.requests.InstructionRequest;
import com.evtenix.shopper.android.entity.requests.OrderInstructionsRequest;
import com.evtenix.shopper.android.entity.responses.sampling.SampleRejectReasonResponse;
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FinishDeliveryRequest extends OrderInstructionsRequest{

    @SerializedName("samplings")
    private List<InstructionRequest> instructions;

    public FinishDeliveryRequest(List<String> orderInstructions, List<SampleResponse> samples) {
        super(orderInstructions);
        final List<InstructionRequest> instructions = new ArrayList<>();
        // A null samples list gives an empty samplings array, not a null field.
        if(samples != null) {
            for(SampleResponse sample : samples) {
                SampleRejectReasonResponse reason = sample.getReason();
                // When a sample has no reason, null is passed as the reason id.
                instructions.add(new InstructionRequest(
                        sample.getState() == SampleResponse.State.CONFIRM,
                        reason != null ? reason.getId() : null,
                        sample.getItem().getId()
                ));
            }
        }
        this.instructions = instructions;
    }

    public List<InstructionRequest> getInstructions() {
        return instructions;
    }
}
