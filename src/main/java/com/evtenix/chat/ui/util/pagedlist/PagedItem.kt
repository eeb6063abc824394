/*
 * Wraps one list row as content, a loading marker or an error marker, plus a visibility flag.
 */
package com.evtenix.chat.ui.util.pagedlist

class PagedItem<CONTENT_TYPE>(var isLoading: Boolean, var isError: Boolean, var content: CONTENT_TYPE?) {
    var isVisible: Boolean = false
}
