/*
 * Body for finishing a delivery that turns each SampleResponse into an InstructionRequest, sent
 * under samplings next to the inherited order instructions.
 */
package com.evtenix.shopper.android.entity.requests;

import com.evtenix.shopper.android.entity.responses.sampling.SampleRejectReasonResponse;
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FinishDeliveryRequest extends OrderInstructionsRequest {
    @SerializedName("samplings")
    private List<InstructionRequest> instructions;

    public FinishDeliveryRequest(List<String> orderInstruction, List<SampleResponse> samplings) {
        super(orderInstruction);
        List<InstructionRequest> instructions = new ArrayList<>();
        // A null samplings list yields an empty list rather than null, so samplings is always
        // present in the body.
        if(samplings != null) {
            for (SampleResponse i : samplings) {
                SampleRejectReasonResponse reason = i.getReason();
                // confirmed is true only for State.CONFIRM; a missing reason passes null, which
                // InstructionRequest turns into an empty string, and getItem must be non-null.
                instructions.add(new InstructionRequest(i.getState() == SampleResponse.State.CONFIRM,
                        reason == null ? null : reason.getId(),
                        i.getItem().getId()));
            }
        }
        this.instructions = instructions;
    }

    public List<InstructionRequest> getInstructions() {
        return instructions;
    }
}
