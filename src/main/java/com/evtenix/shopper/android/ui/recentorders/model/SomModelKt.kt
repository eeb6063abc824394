/*
 * Joins the names with one space, so "Ann" and "" gives "Ann ".
 */
@file:JvmName("SomModelKt")

package com.evtenix.shopper.android.ui.recentorders.model

fun SomModel.fullName(): String = "$firstName $lastName"
