/*
 * Keeps actionable states for each room id in one process-wide in-memory map.
 */
package com.evtenix.chat.core.data.states

import java.util.HashMap

object RoomStatesRepository : RoomStatesDataSource {
  private var actionableStatesByRoom = HashMap<String, HashMap<String, String>>()

  override fun setActionableStates(roomId: String, states: HashMap<String, String>) {
    // The caller's map object is stored, not a copy.
    actionableStatesByRoom[roomId] = states
  }

  override fun getActionableStates(roomId: String): HashMap<String, String> {
    // A missing or empty entry is replaced by a new stored empty map, so the `!!` below never
    // fails.
    if (actionableStatesByRoom[roomId].isNullOrEmpty()) {
      actionableStatesByRoom[roomId] = hashMapOf()
    }
    return actionableStatesByRoom[roomId]!!
  }
}
