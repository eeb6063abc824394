/*
 * Combines the instruction, unread instruction and general error display callbacks into one
 * interface that a screen can implement.
 */
package com.evtenix.shopper.android.ui.communication

import com.evtenix.shopper.android.ui.views.HasNotReadInstructionErrorView
import com.evtenix.shopper.android.ui.views.PresentErrorView

interface AllSupportedErrorListener: InstructionErrorListener, HasNotReadInstructionErrorView, PresentErrorView
