/*
 * Extension helpers for a shared list screen. They cover switching between error, loader and
 * content sections, a go-to-top button, a search bar with clear, filter and option dropdown, error
 * text setup, a Snackbar with animated dots and a toggleable color legend. The search functions
 * act on the binding's commonSearchbar and recyclerViewList. enableSearchBar keeps the last
 * submitted query in a local variable shared by its clear button, keyboard search action and text
 * watcher, so clearing by any route reports null once. The legend keeps per-item selected flags in
 * one list that every item's click handler captures and passes to the callback.
 */
package com.calvodex.nfa.utils

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.databinding.AlarmsLayoutWithRefreshBinding
import com.calvodex.nfa.databinding.CommonErrorInfoLayoutBinding
import com.calvodex.nfa.databinding.CommonLegendViewBinding
import com.calvodex.nfa.databinding.CustomListviewSearchbarBinding
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.utils.CustomSpinner

import kotlinx.coroutines.delay

/**
 * Read once at top-level initialization and used for string lookups where no Context is passed,
 * such as the Int overload of setData and the default dialog title of enableSearchOptions.
 */
private val appDelegate = NFADelegate.delegate

/**
 * Make the section visible mentioned in [sectionToBeShown] and hide the rest
 * */
fun AlarmsLayoutWithRefreshBinding.makeSectionVisible(sectionToBeShown: View) {
    // At most one of the error, loader and content sections stays visible; passing any other view
    // shows that view and hides all three.
    makeMeVisibleAndHideOthers(sectionToBeShown, commonError.section, commonLoader.section, content)
}

/**
 * Sets a listener on the animation that calls onEnd when it finishes, then starts the animation on
 * this view; the listener replaces any listener set earlier on the same Animation object.
 */
fun View.startAnimation(animation: Animation, onEnd: () -> Unit) {
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            onEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            TODO("Not yet implemented")
        }

    })
    startAnimation(animation)
}

/**
 * A click jumps the list to the first item without smooth scrolling, and every scroll event
 * rechecks whether the button should show.
 */
fun AlarmsLayoutWithRefreshBinding.enableGotoTopFAB() {
    fab.setOnClickListener {
        recyclerViewList.scrollToPosition(0)
    }
    recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateGotoTopFABVisibility()
        }
    })
}

fun AlarmsLayoutWithRefreshBinding.updateGotoTopFABVisibility() {
    // Posted so the check runs after pending layout; canScrollVertically(-1) is false when the
    // list is already at its top, which hides the button, for example after scrollToPosition(0).
    recyclerViewList.post {
        if (!recyclerViewList.canScrollVertically(-1)) fab.hide() else fab.show()
    }
}

fun CustomListviewSearchbarBinding.updateHintText(hintText: String) {
    searchTextInputEditText.setHint(hintText)
}

/**
 * Installs a LayoutTransition so targetView scales vertically when it becomes visible or goes
 * away: scale Y runs from 0.7 to 1 on appearing and from 0.1 to 0 on disappearing. With
 * shakingEffect, the overshoot interpolator makes both animations pass their end value before
 * settling.
 */
fun ViewGroup.enableScaleUpFromTopAnimation(targetView: View, shakingEffect: Boolean = false) {
    val customDisappear =
        ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.1f, 0f) // flyOut
    val customAppearing =
        ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.7f, 1f) // flyIn
    if (shakingEffect) {
        customDisappear.interpolator = OvershootInterpolator()
        customAppearing.interpolator = OvershootInterpolator()
    }
    val layoutTransition = LayoutTransition()
    layoutTransition.setAnimator(
        LayoutTransition.APPEARING,
        customAppearing
    ) // flyIn
    layoutTransition.setAnimator(
        LayoutTransition.DISAPPEARING,
        customDisappear
    ) // flyOut
    this.layoutTransition = layoutTransition
    // Only this container animates, because the parent hierarchy is excluded from the transition.
    getLayoutTransition()?.setAnimateParentHierarchy(false)
    // A pivot at y = 0 keeps the top edge fixed, so the view grows and shrinks from the top.
    targetView.pivotY = 0.0f
}

/**
 * A query is reported through newSearchQueryReceived only on the keyboard search action, as
 * trimmed text, or as null when the field is cleared. previousSearchQuery holds the last reported
 * query, so a clear is reported only if something had been searched.
 */
fun AlarmsLayoutWithRefreshBinding.enableSearchBar(
    context: Context,
    searchFieldHelperText: String,
    filterIconClicked: () -> Unit,
    newSearchQueryReceived: (String?) -> Unit
) {
    var previousSearchQuery = ""
    commonSearchbar.section.visibility = View.VISIBLE
    commonSearchbar.container.enableScaleUpFromTopAnimation(commonSearchbar.section)
    // tooltipText exists only from API 26, so older devices get no tooltips.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        commonSearchbar.clearTextIconContainer.tooltipText = context.getString(R.string.clear)
        commonSearchbar.filterContainer.tooltipText = context.getString(R.string.filter)
    }

    with(commonSearchbar) {
        updateHintText(searchFieldHelperText)
        clearTextIcon.visibility = View.GONE
        filterContainer.setOnClickListener {
            filterIcon.isPressed = true
            filterIcon.isPressed = false
            filterIconClicked()
        }
    }
    recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // totalTranslationY is the net vertical scroll since this listener was added, with
        // downward scrolling positive, and lastDy is the most recent step.
        var totalTranslationY = 0
        var lastDy = 0
        val hideSearchView = { commonSearchbar.section.visibility = View.GONE }
        val showSearchView = { commonSearchbar.section.visibility = View.VISIBLE }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this.lastDy = dy
            totalTranslationY += dy
            // The cast requires a LinearLayoutManager or subclass, and any other manager throws
            // ClassCastException. Whenever item 0 is fully visible the bar shows, so it is not
            // hidden at the top of the list.
            val firstCompletelyVisibleItemPositionIndex =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPositionIndex == 0) {
                showSearchView()
            }
        }

        // Away from the top, hiding and showing are decided only when the scroll state changes,
        // using the last step seen by onScrolled.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val firstCompletelyVisibleItemPositionIndex =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPositionIndex == 0) {
                showSearchView()
            } else {
                // The bar hides only on a downward step of more than 10 px once the net offset
                // passes 600 px, and any upward step of more than 5 px shows it again. For
                // example, lastDy = 12 and a total of 650 hides it.
                if (lastDy > 10 && totalTranslationY > 600) {
                    hideSearchView()
                }
                if (lastDy < -5) {
                    showSearchView()
                }
            }
        }
    })
    // Acts only while the clear icon is visible, that is, while the field has text.
    // previousSearchQuery is reset before setText(""), so the text watcher does not report null a
    // second time.
    commonSearchbar.clearTextIconContainer.setOnClickListener {
        if (commonSearchbar.clearTextIcon.visibility == View.VISIBLE) {
            newSearchQueryReceived(null)
            previousSearchQuery = ""
            commonSearchbar.searchTextInputEditText.apply {
                setText("")
                clearFocus()
            }
        }
    }
    // Only the search action is handled. The text is trimmed and written back, so "  foo " becomes
    // "foo", and the keyboard is hidden using the root's window token. Returning false for other
    // actions leaves them to default handling.
    commonSearchbar.searchTextInputEditText.setOnEditorActionListener onEditorActionListener@{ v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = v.text.toString().trim()
            v.text = text
            newSearchQueryReceived(text)
            previousSearchQuery = text
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)).hideSoftInputFromWindow(
                root.windowToken,
                0
            )
            commonSearchbar.searchTextInputEditText.clearFocus()
            return@onEditorActionListener true
        }
        return@onEditorActionListener false
    }
    commonSearchbar.searchTextInputEditText.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon tracks whether the field has text. Deleting the last letter of a
            // searched "ab" by hand reports null once, and resets the stored query so later empty
            // changes stay silent.
            commonSearchbar.clearTextIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (previousSearchQuery.isNotEmpty() && s.isNullOrEmpty()) {
                newSearchQueryReceived(null)
                previousSearchQuery = ""
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * Cycles the text through zero to three trailing dots at 300 ms per step and suspends the caller
 * throughout, so it belongs in its own coroutine; cancelling that coroutine ends it at the next
 * delay.
 */
suspend fun Snackbar.showTextWithLoading(
    text: String,
) {
    // Get the TextView of the SnackBar text
    val snackbarTextView =
        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
    // Animate the trailing dots as long as the snackbar is displayed
    while (true) {
        // Visibility is checked only at the start of each 1.2 s cycle, so the dots can keep
        // updating for up to one cycle after dismissal.
        if (!isShown) {
            break
        }
        snackbarTextView.text = text
        delay(300)
        snackbarTextView.text = "$text."
        delay(300)
        snackbarTextView.text = "$text.."
        delay(300)
        snackbarTextView.text = "$text..."
        delay(300)
    }
}

/**
 * Option order is the map's key iteration order. The preselected index is the position of
 * getCurrentSelection() among the keys, or -1 if it is not a key, and the chosen position maps
 * back to its key. For keys [name, id] with current id, the dialog opens at 1 and picking 0
 * reports name.
 */
fun AlarmsLayoutWithRefreshBinding.enableSearchOptions(
    context: Context,
    dialogTitle: String? = appDelegate.getString(R.string.search_options),
    optionsMapping: Map<String, String>,
    getCurrentSelection: () -> String,
    onOptionSelected: (String) -> Unit
) {
    commonSearchbar.dropDownIcon.visibility = View.VISIBLE
    commonSearchbar.dropdownSeparator.visibility = View.VISIBLE
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        commonSearchbar.dropDownIconContainer.tooltipText =
            context.getString(R.string.search_options)
    }
    commonSearchbar.dropDownIconContainer.setOnClickListener {
        CustomSpinner.showSingleOptionSelectionDialog(
            context,
            dialogTitle,
            optionsMapping,
            optionsMapping.keys.toMutableList().indexOf(getCurrentSelection())
        ) { position ->
            onOptionSelected(optionsMapping.keys.toMutableList()[position])
        }
    }
}

/**
 * Shows the applied-filter icon when isApplied is true and the plain filter icon otherwise.
 */
fun CustomListviewSearchbarBinding.updateFilterApplied(context: Context, isApplied: Boolean) {
    filterIcon.setImageDrawable(
        ContextCompat.getDrawable(
            context,
            if (isApplied.not()) R.drawable.filter_dark else R.drawable.filter_applied_dark
        )
    )
}

fun CustomListviewSearchbarBinding.updateSearchQuery(query: String) {
    // Posted to run on a later pass of the view's message loop. Setting text fires the watcher
    // added by enableSearchBar, which toggles the clear icon and, for an empty query after a
    // search, reports null.
    searchTextInputEditText.post { searchTextInputEditText.setText(query) }
}

/**
 * With isBtnNeeded false the button is set to GONE and takes no space. The default label is looked
 * up through the delegate only when the default is used.
 */
fun CommonErrorInfoLayoutBinding.setData(
    infoText: String,
    isBtnNeeded: Boolean = true,
    refreshButtonText: String = NFADelegate.delegate.getString(R.string.retry)
) {
    this.infoText.text = infoText
    if (isBtnNeeded) {
        refreshButton.text = refreshButtonText
        refreshButton.visibility = View.VISIBLE
    } else refreshButton.visibility = View.GONE
}

fun CommonErrorInfoLayoutBinding.setData(
    infoText: Int,
    isBtnNeeded: Boolean = true,
    buttonText: Int = R.string.retry
) {
    // Both arguments are string resource IDs resolved through appDelegate.
    this.infoText.text = appDelegate.getString(infoText)
    if (isBtnNeeded) {
        refreshButton.visibility = View.VISIBLE
        refreshButton.text = appDelegate.getString(buttonText)
    } else refreshButton.visibility = View.GONE

}

fun makeMeVisibleAndHideOthers(
    viewToBeShown: View,
    vararg viewsToBeHidden: View
) {
    viewToBeShown.visibility = View.VISIBLE
    viewsToBeHidden.forEach {
        // Comparing with viewToBeShown lets callers pass every section, including the one to show,
        // without hiding it.
        if (viewToBeShown != it) {
            it.visibility = View.GONE
        }
    }
}

/**
 * Sets up a legend view with the given list of titles and colors.
 *
 * @param context The context in which the legend view will be created.
 * @param titles The list of titles for the legend items.
 * @param colors The list of colors corresponding to the legend items.
 * @param singleColumnMode Indicates whether the legend should be displayed in a single column mode
 *                        when true or a two-column mode when false.
 * @param isWidget Indicates whether the legend is being shown for a widget.
 * @param reloadCallback The callback function to be invoked when the legend is clicked. It takes a list of booleans indicating the selected state of each item.
 */

fun LinearLayout.setUpLegend(
    context: Context,
    titles: List<String>,
    colors: List<Int>,
    singleColumnMode: Boolean,
    isWidget: Boolean,
    reloadCallback: (list: MutableList<Boolean>) -> Unit,
) {
    // Rebuilds the legend from scratch, so earlier items and their selection state are discarded
    // on every call.
    removeAllViews()

    val numOfColumns = if (singleColumnMode) 1 else 2
    // Every item starts selected (true), and list positions match the positions in titles and
    // colors.
    val deSelectedList = mutableListOf<Boolean>().apply {
        for (i in titles.indices) {
            add(true)
        }
    }
    if (isWidget) {
        // Only this container becomes non-clickable; item click listeners are still attached
        // below.
        isClickable = false
    }
    // Titles are split into rows of one or two. With weightSum equal to the column count and
    // weight 1 per item, a lone last item in two-column mode fills half the row.
    titles.chunked(numOfColumns).forEachIndexed { index, itemList ->
        val rowLayout = LinearLayout(context).apply {
            weightSum = numOfColumns.toFloat()
        }

        // The item's position in titles: in two-column mode, row 1 item 1 gives 1*2+1 = 3, and in
        // single-column mode the row index is the position. It indexes colors, so colors needs an
        // entry for every title.
        itemList.forEachIndexed { itemIndex, title ->
            val indexToSend: Int =
                if (!singleColumnMode) {
                    (index * 2) + itemIndex
                } else index

            val legendViewBinding = CommonLegendViewBinding.inflate(LayoutInflater.from(context))
            legendViewBinding.legendString.text = title
            // mutate() gives this item its own drawable state, so the tint does not spread to
            // other uses of the same circle.
            val selectedShape =
                (ContextCompat.getDrawable(
                    context,
                    com.pelvivo.R.drawable.shape_circle
                ))!!.mutate()

            selectedShape.setTint(colors[indexToSend])

            legendViewBinding.legendColor.background = selectedShape

            // The position is stored as the tag so the click handler can recover it and find this
            // item's view again.
            legendViewBinding.root.tag = indexToSend.toString()
            val legendView = legendViewBinding.root
            legendView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            rowLayout.addView(legendView)
            legendView.setOnClickListener {
                // A toggle is refused only when it would deselect the last selected item. With
                // [true, false, false], clicking item 0 does nothing, while clicking item 1
                // selects it.
                val index = it.tag.toString().toInt()
                val value = deSelectedList[index]
                val selectedCount = deSelectedList.count { it }
                if (selectedCount > 1 || !value) {
                    // Looks up the item by its tag from this legend container, taking the item
                    // layout's first child as the color view.
                    val ll: ViewGroup = findViewWithTag<View>(it.tag) as ViewGroup
                    val viewToBeUpdated: View = ll.get(0)
                    // Deselecting sets a hollow circle and the unselected text color. Selecting
                    // restores a freshly tinted filled circle and the content text color.
                    if (value) {
                        viewToBeUpdated.background =
                            ContextCompat.getDrawable(context, com.pelvivo.R.drawable.shape_circle_hollow)
                        legendViewBinding.legendString.setTextColor(ContextCompat.getColor(context, R.color.color_unselected))
                    } else {
                        val shape =
                            (ContextCompat.getDrawable(
                                context,
                                com.pelvivo.R.drawable.shape_circle
                            ))!!.mutate()
                        shape.setTint(colors[index])
                        viewToBeUpdated.background = shape
                        legendViewBinding.legendString.setTextColor(ContextCompat.getColor(context, R.color.text_content_dark))
                    }
                    deSelectedList[index] = !value
                    // The callback receives the same mutable list that the click handlers keep
                    // updating, not a copy.
                    reloadCallback(deSelectedList)
                }
            }
        }
        addView(rowLayout)
    }
}
