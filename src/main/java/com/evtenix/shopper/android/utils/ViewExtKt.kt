/*
 * View visibility helpers for single views and varargs groups, plus a click listener setup that
 * routes clicks through SafeClickListener with an interval.
 */
@file:JvmName("ViewExtKt")

package com.evtenix.shopper.android.utils

import android.view.View

public fun View.visible() = let { this.visibility = View.VISIBLE }

public fun View.invisible() = let { this.visibility = View.INVISIBLE }

public fun View.gone() = let { this.visibility = View.GONE }

/**
 * elseValue is used when value is false, so visibleIf(false, View.INVISIBLE) keeps the layout
 * space.
 */
public inline fun View.visibleIf(value: Boolean, elseValue: Int = View.GONE) = let {view ->
    view.visibility = if (value) View.VISIBLE else elseValue
}

/**
 * Runs action once per view in argument order.
 */
public inline fun allViews(vararg views: View, action: (View) -> Unit) {
  views.forEach { view ->
    action.invoke(view)
  }
}

public fun hideAllViews(vararg views: View) = allViews(*views, action = {
  it.invisible()
})

public fun goneAllViews(vararg views: View) = allViews(*views, action = {
  it.gone()
})

public fun showAllViews(vararg views: View) = allViews(*views, action = {
  it.visible()
})

@JvmOverloads
public fun View.setSafeOnClickListener(interval: Int = 3000, onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener(interval) { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}
