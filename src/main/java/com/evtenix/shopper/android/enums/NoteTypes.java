/*
 * Note kinds spelled in lowercase, so name() and toString give schedule, branch or message.
 */
package com.evtenix.shopper.android.enums;

public enum NoteTypes {
    schedule, branch, message
}
