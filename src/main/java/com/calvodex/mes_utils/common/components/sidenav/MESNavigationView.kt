/*
 * Hosts a ComposeView inside a FrameLayout and feeds it the drawer's open state. A listener on the
 * DrawerLayout writes a Compose state, and because the content reads it in setContent, each change
 * recomposes the content. Each call to init adds one more listener and one more ComposeView.
 */
package com.calvodex.mes_utils.common.components.sidenav

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The drawer view of a DrawerLayout whose content is Compose. [init] sets the content, which is told
 * whether the drawer is open.
 */
class MESNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Compose state, so a write here recomposes the content that read it.
     */
    private val isDrawerOpened = mutableStateOf(false)

    fun init(drawer: DrawerLayout, content: @Composable (isDrawerOpened: Boolean) -> Unit) {
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) = updateDrawerStatus(true)
            override fun onDrawerClosed(drawerView: View) = updateDrawerStatus(false)
        })
        addView(ComposeView(context).apply { setContent { content(isDrawerOpened.value) } })
    }

    /**
     * Also callable directly to set the state the content sees, apart from the drawer listener.
     */
    fun updateDrawerStatus(isOpened: Boolean) {
        isDrawerOpened.value = isOpened
    }
}
