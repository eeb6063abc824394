/*
 * Categories of file: receipts, identification documents, signatures and chat files.
 */
package com.evtenix.shopper.android.enums;

public enum FileTypes {
    RECEIPT, IDENTIFICATION_DOCUMENT, SIGNATURE, CHAT;
}
