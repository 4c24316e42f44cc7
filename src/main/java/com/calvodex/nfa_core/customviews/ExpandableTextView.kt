/*
 * Text view that shows a limited number of lines with an end ellipsis and switches between that
 * limit and full length on each tap.
 */
package com.calvodex.nfa_core.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var customMaxLines = 2
    private var isExpanded = false

    init {
        maxLines = customMaxLines
        ellipsize = TextUtils.TruncateAt.END
        // Setting maxLines to Int.MAX_VALUE is what shows the whole text when expanded.
        setOnClickListener {
            isExpanded = !isExpanded
            maxLines = if (isExpanded) Int.MAX_VALUE else customMaxLines
        }
    }

    /**
     * Also collapses the view, so the new limit takes effect at once.
     */
    fun setCustomMaxLines(customMaxLines: Int) {
        this.customMaxLines = customMaxLines
        isExpanded = false
        maxLines = customMaxLines
        invalidate()
    }
}
