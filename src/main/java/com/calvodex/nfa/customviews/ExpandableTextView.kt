/*
 * A text view that starts clamped to a line limit with a trailing ellipsis and switches between
 * that limit and unlimited lines on each tap; setCustomMaxLines changes the limit and returns the
 * view to its collapsed state.
 */
package com.calvodex.nfa.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers run before this body, so customMaxLines is already 2 here.
        maxLines = customMaxLines
        ellipsize = TextUtils.TruncateAt.END

        setOnClickListener {
            isExpanded = !isExpanded
            maxLines = if (isExpanded) {
                Int.MAX_VALUE
            } else {
                customMaxLines
            }
        }
    }

    constructor(context: Context) : this(context, null)

    private var isExpanded = false
    private var customMaxLines = 2 // Default value

    fun setCustomMaxLines(customMaxLines: Int) {
        this.customMaxLines = customMaxLines
        isExpanded = false
        this.maxLines = customMaxLines
        invalidate()
    }
}
