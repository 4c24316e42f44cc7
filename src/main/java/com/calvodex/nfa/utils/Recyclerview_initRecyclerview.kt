/*
 * Optionally adds a vertical divider decoration built from the given drawable, then requires an
 * adapter and sets its restoration policy so that saved scroll state waits until the adapter has
 * items.
 */
package com.calvodex.nfa.utils

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.nfa_core.R

fun RecyclerView.initRecyclerview(
    context: Context,
    addDivider: Boolean = true,
    @DrawableRes customDrawable: Int = R.drawable.shape_vertical_divider,
) {
    if (addDivider) {
        DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
            val drawable = ContextCompat.getDrawable(context, customDrawable)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            drawable?.let {
                setDrawable(it)
            }
        }.also {
            addItemDecoration(it)
        }
    }
    // The divider is attached before this check, so the adapter must be set before calling.
    if(adapter == null) throw Exception("Add Adapter for the recyclerview before initializing the recyclerview")
    adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
}
