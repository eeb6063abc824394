/*
 * Thrown when a position or view type matches no paged row kind.
 */
package com.evtenix.chat.ui.util.pagedlist

class NotMatchesViewTypeException(position: Int) : RuntimeException("There is no type that matches in the position $position, make sure you are using types correctly")
