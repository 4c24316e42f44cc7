/*
 * Provides a text view that acts as a single-choice picker over an ordered string map.
 * setArrayData must run first: it stores the map, shows the value for the given key and makes a
 * click open a radio-list dialog. Picking an item updates the shown text and passes the view's tag
 * and the chosen entry to the registered callback. Positions are indexes into the map's iteration
 * order, so the map must keep a stable order.
 */
package com.calvodex.nfa_core.utils

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children

import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.databinding.DialogCommonSingleChoiceListBinding
import com.calvodex.nfa_core.databinding.ListItemSingleChoiceListBinding

import kotlin.math.min

class CustomSpinner : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Not set until setArrayData runs; getSelectedKey and setSelectedKey throw before that.
     */
    private lateinit var dataMap: Map<String, String>
    private var selectedPosition: Int = 0
    /**
     * A no-op default, so selections made before setOnSectionCallback are simply not reported.
     */
    private var mCallback: (String, Map.Entry<String, String>) -> Unit = { _, _,->  }

    /**
     * selectedKey must be a key of dataMap; otherwise indexOf yields -1 and the value lookup
     * throws.
     */
    fun setArrayData(title: String?, dataMap: Map<String, String>, selectedKey: String) {
        this.dataMap = dataMap
        selectedPosition = dataMap.keys.toMutableList().indexOf(selectedKey)
        text = dataMap.values.toMutableList()[selectedPosition]
        // The listener captures this call's dataMap, so calling setArrayData again replaces it
        // along with the data.
        setOnClickListener {
            showSingleOptionSelectionDialog(context, title, dataMap, selectedPosition) { position ->
                selectedPosition = position
                text = dataMap.values.toMutableList()[selectedPosition]
                // The view's tag must already be a String; the cast throws otherwise.
                mCallback(tag as String, dataMap.entries.toMutableList()[selectedPosition])
            }
        }
    }

    fun setOnSectionCallback(callback: (String, Map.Entry<String, String>) -> Unit) {
        mCallback = callback
    }

    /**
     * Returns the whole entry at the current position, not just its key.
     */
    fun getSelectedKey(): Map.Entry<String, String> {
        return dataMap.entries.toList()[selectedPosition]
    }

    /**
     * Changes the shown text without invoking the selection callback.
     */
    fun setSelectedKey(value: String) {
        selectedPosition = dataMap.keys.toMutableList().indexOf(value)
        text = dataMap.values.toMutableList()[selectedPosition]
    }

    companion object {
        /**
         *
         * Will open customised dialog with given args
         *
         * @param context Context used to inflate and show the dialog
         * @param title String? Dialog title; the title section is hidden when null
         * @param dataMap [Map]<[String], [String]> whose values are used as display text
         * @param selectedPosition Int Initial default selection item
         * @param onItemSelectionCallback Functional interface will return the index of the
         * selected item
         *
         */
        fun showSingleOptionSelectionDialog(
            context: Context,
            title: String?,
            dataMap: Map<String, String>,
            selectedPosition: Int,
            onItemSelectionCallback: (Int) -> Unit
        ) {
            val binding = DialogCommonSingleChoiceListBinding.inflate(LayoutInflater.from(context))
            if (title != null) {
                binding.title.text = title
            } else {
                binding.titleSection.visibility = View.GONE
            }

            // One radio row per map value, in iteration order, so a row's index matches the
            // spinner's position.
            dataMap.values.forEachIndexed { index, string ->
                val itemBinding = ListItemSingleChoiceListBinding.inflate(LayoutInflater.from(context))
                itemBinding.radiobutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                itemBinding.radiobutton.text = string
                // The row index stored as the tag is what the click handler passes back to the
                // caller.
                itemBinding.root.tag = index

                if (index == selectedPosition) {
                    itemBinding.radiobutton.isChecked = true
                }

                binding.items.addView(itemBinding.root)
            }

            // Limit the list height to 70% of the screen, showing at most 9.5 items
            binding.scrollview.post {
                // Posting defers the sizing until after layout, so the first row has a measured
                // height; the map must hold at least one item.
                binding.scrollview.layoutParams =
                    (LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                            ).apply {
                        // With 100 px rows, 12 items and a 2000 px screen, the height is 950 px
                        // plus vertical padding, under the 1400 px cap.
                        height = min(
                            (0.7 * Resources.getSystem().displayMetrics.heightPixels).toInt(),
                            if (binding.items.childCount <= 9) {
                                (binding.items.getChildAt(0).height * binding.items.childCount) + context.resources
                                    .getDimension(R.dimen.content_padding_vertical)
                            } else {
                                (binding.items.getChildAt(0).height * 9.5).toInt() + context.resources
                                    .getDimension(R.dimen.content_padding_vertical)
                            }.toInt()
                        )
                    }
            }

            // The dialog is shown before the row listeners are attached, because each listener
            // needs this dialog to dismiss it.
            val dialog = AlertDialog
                .Builder(context)
                .setView(binding.root)
                .show()

            binding.items.children.forEach { view ->
                view.setOnClickListener {
                    onItemSelectionCallback(it.tag as Int)
                    dialog.dismiss()
                }
            }
        }
    }
}
