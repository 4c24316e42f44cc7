/*
 * Wraps a title-less, non-cancelable Dialog whose content is a full-size layout holding one
 * centred, tinted indeterminate spinner, so the spinner sits over the current screen. The dialog
 * and its views are built once in the constructor and reused. show and dismiss first check
 * isShowing, so repeated calls do nothing. setCancelable can later let a back press close the
 * loader.
 */
package com.calvodex.nfa.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.pelvivo.R

class FullPageOverlayProgressLoader(context: Context) {

    private var dialog: Dialog = Dialog(context)
    private val progressBar: ProgressBar

    init {
        // The no-title feature has to be requested before any content is set on the window, which
        // happens further down.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        val layout = RelativeLayout(context)
        val layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutParams = layoutParams

        progressBar = ProgressBar(context)
        val progressBarLayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val linearLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        linearLayoutParams.gravity = Gravity.CENTER
        progressBar.layoutParams = progressBarLayoutParams

        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.loading_rotate)
        progressBar.indeterminateTintList =
            ContextCompat.getColorStateList(context, com.calvodex.nfa.R.color.Lt_color_blue_light)

        layout.addView(progressBar)

        dialog.window?.setContentView(layout, layoutParams)
        // The window background is transparent, so only the spinner is drawn over the screen
        // beneath.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Replaces the false set in init; passing true lets a back press close the loader.
     */
    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }
}
