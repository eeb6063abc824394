/*
 * Looks up the stored order's unread instructions and calls the caller's Command with their count,
 * but only when that count is positive.
 */
package com.evtenix.shopper.android.model;

import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.OrderRepository;
import com.evtenix.shopper.android.model.entities.OrderInstruction;

public class NewInstructionsCommand {

    private final Command command;

    public NewInstructionsCommand(Command command) {
        this.command = command;
    }

    public void checkIfIsThereOrderInstructions(String orderId, OrderTypes orderType) {
        String uuidOrder = OrderRepository.getInstance().getUUID(orderId);

        // The count comes from the order's UUID together with its current stored status, so a
        // result of zero or below leaves the command uncalled.
        int unreadInstructions = (OrderInstruction.existsNewInstructions(uuidOrder, OrderRepository.getInstance().getOrderStatus(uuidOrder)));

        if (unreadInstructions > 0) {
            command.execute(unreadInstructions);
        }
    }

    public interface Command {
        void execute(int unreadInstructions);
    }
}
