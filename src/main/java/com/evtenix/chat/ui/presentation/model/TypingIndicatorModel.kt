/*
 * Empty class with no properties or members of its own.
 */
package com.evtenix.chat.ui.presentation.model

class TypingIndicatorModel
