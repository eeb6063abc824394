/*
 * Adds a write operation to read access of per-room actionable states.
 */
package com.evtenix.chat.core.data.states

import java.util.HashMap

interface RoomStatesDataSource : RoomStatesProvider {
  fun setActionableStates(roomId: String, states: HashMap<String, String>)
}
