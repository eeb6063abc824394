/*
 * Empty marker interface that declares no members to implement.
 */
package com.evtenix.shopper.android.ui.base

interface MvpNavigator
