/*
 * Turns a text view into a spinner over a key-to-label map: it shows the label of the selected key
 * and, on tap, opens a dialog listing every label as a radio button. The selection is kept as a
 * position in the map's iteration order and used to index keys, values and entries alike.
 * setArrayData must run before getSelectedKey or setSelectedKey, since it sets the lateinit map,
 * and picking a row updates the text and reports to the callback given through
 * setOnSectionCallback.
 */
package com.calvodex.nfa.utils

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.calvodex.nfa.R
import com.calvodex.nfa.databinding.DialogCommonSingleChoiceListBinding
import com.calvodex.nfa.databinding.ListItemSingleChoiceListBinding

class CustomSpinner : androidx.appcompat.widget.AppCompatTextView {

    /**
     * Defaults to a no-op, so a selection made before setOnSectionCallback does nothing beyond
     * updating the text.
     */
    private var mCallback: ((String, Map.Entry<String, String>) -> Unit) =
        { _, _ -> }

    private var selectedPosition = 0
    private lateinit var dataMap: Map<String, String>

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)


    fun setArrayData(title: String?, dataMap: Map<String, String>, selectedKey: String) {
        this.dataMap = dataMap
        // selectedKey must be a key of dataMap: otherwise indexOf gives -1 and elementAt throws.
        selectedPosition = dataMap.keys.indexOf(selectedKey)
        text = dataMap.values.elementAt(selectedPosition)

        // The listener reads selectedPosition when tapped, so the dialog opens with the latest
        // choice checked.
        setOnClickListener {
            // On a pick, the callback receives the view's tag, which must be a String, plus the
            // chosen entry.
            showSingleOptionSelectionDialog(
                context = context,
                title = title,
                dataMap = dataMap,
                selectedPosition = selectedPosition,
                onItemSelectionCallback = {
                    selectedPosition = it
                    text = dataMap.values.elementAt(selectedPosition)
                    mCallback(tag as String, dataMap.entries.elementAt(it))
                }
            )
        }
    }

    fun setOnSectionCallback(callback: (String, Map.Entry<String, String>) -> Unit) {
        mCallback = callback
    }

    fun getSelectedKey(): Map.Entry<String, String> {
        return dataMap.entries.elementAt(selectedPosition)
    }

    /**
     * Updates the displayed label without invoking the callback; the same missing-key rule as
     * setArrayData applies.
     */
    fun setSelectedKey(value: String) {
        selectedPosition = dataMap.keys.indexOf(value)
        text = dataMap.values.elementAt(selectedPosition)
    }

    companion object {

        fun showSingleOptionSelectionDialog(
            context: Context,
            title: String?,
            dataMap: Map<String, String>,
            selectedPosition: Int,
            onItemSelectionCallback: (Int) -> Unit
        ) {
            val viewBinding = DialogCommonSingleChoiceListBinding.inflate(LayoutInflater.from(context))

            title?.let {
                viewBinding.title.text = title
            } ?: kotlin.run {
                viewBinding.titleSection.visibility = View.GONE
            }

            dataMap.values.forEachIndexed { index, item ->
                val itemViewBinding =
                    ListItemSingleChoiceListBinding.inflate(LayoutInflater.from(context))
                    itemViewBinding.radiobutton.textSize = 16f
                    itemViewBinding.radiobutton.text = item
                    // The row's tag carries its index, which the click handler passes back as the
                    // selection.
                    itemViewBinding.root.tag = index

                if (index == selectedPosition) itemViewBinding.radiobutton.isChecked = true

                viewBinding.items.addView(itemViewBinding.root)
            }

            // Posted so that rows are laid out and getChildAt(0).height is measured. Example: 5
            // rows of 100px with 16px padding give 516px; 12 rows give 950 + 16 = 966px; either is
            // capped at 70% of the screen height.
            viewBinding.scrollview.post {
                viewBinding.scrollview.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * .7).toInt()
                    val requiredHeightForNineItems = if (viewBinding.items.childCount <= 9) {
                        viewBinding.items.getChildAt(0).height * viewBinding.items.childCount +
                                context.resources.getDimension(R.dimen.content_padding_vertical)
                    } else {
                        (viewBinding.items.getChildAt(0).height * 9.5).toInt() +
                                context.resources.getDimension(R.dimen.content_padding_vertical)
                    }.toInt()
                    height = minOf(maxHeight, requiredHeightForNineItems)
                }
            }

            // The dialog is shown first because each row's listener needs it to dismiss.
            val dialog = AlertDialog.Builder(context)
                .setView(viewBinding.root)
                .show()

            viewBinding.items.children.forEach { childView ->
                childView.setOnClickListener {
                    onItemSelectionCallback(it.tag as Int)
                    dialog.dismiss()
                }
            }
        }
    }

}
