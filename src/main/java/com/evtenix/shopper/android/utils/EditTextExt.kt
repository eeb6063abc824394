/*
 * Extension helpers for EditText: clearing its text and blocking the copy, cut and paste menus.
 * disableCopyPaste turns off long click and selection, then installs one callback that refuses to
 * create any action mode.
 */
package com.evtenix.shopper.android.utils

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

fun EditText.clearText() {
    setText("")
}

fun EditText.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    val callback = object : ActionMode.Callback {
        // Returning false cancels the action mode, so no menu appears.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }
    // The insertion callback, which covers the paste menu on a bare cursor, exists only from API
    // 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        customInsertionActionModeCallback = callback
    }
    customSelectionActionModeCallback = callback
}
