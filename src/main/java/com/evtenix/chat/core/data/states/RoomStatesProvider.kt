/*
 * Gives read access to the string-to-string actionable states kept for each room id.
 */
package com.evtenix.chat.core.data.states

import java.util.HashMap

interface RoomStatesProvider {
  fun getActionableStates(roomId: String): HashMap<String, String>
}
