/*
 * Holds an order uuid string and an Int; equality compares both fields.
 */
package com.evtenix.shopper.android.entity.chat

data class InstructionMessageEvent(val orderUUID: String, val newInstructionsStored: Int)
