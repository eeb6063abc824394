package com.evtenix.shopper.android.model.types;

/**
 * Read state of an instruction.
 */
public enum InstructionStatus {
    NOT_SHOWN, // Not possible to be in this state
    UNSEEN, // Only the first instruction can be in this state
    SEEN,
    READ
}
