/*
 * Field data kinds, ranging from plain and long text to numbers, images, dates, times and money.
 */
package com.evtenix.shopper.android.enums;

public enum FieldTypes {
    TEXT,
    NUMERIC,
    IMAGE,
    DATE,
    CHOICES,
    LONG_TEXT,
    TIME,
    MONEY
}
