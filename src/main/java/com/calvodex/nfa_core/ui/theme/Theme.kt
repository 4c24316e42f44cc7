/*
 * Wraps Compose content in a Material 3 theme whose light color scheme, typography and text
 * selection colors all come from the shared MES theme objects. Primary, secondary and container
 * colors share the action bar color, and background and surface share the tint surface color.
 */
package com.calvodex.nfa_core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

@Composable
fun NFATheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {

    // Handles use themeButton1 directly, and the highlight behind selected text is the same color
    // at 40% opacity so the selected characters stay readable.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = MESColors.themeButton1,
        backgroundColor = MESColors.themeButton1.copy(alpha = 0.4f)
    )

    // The selection colors are provided inside MaterialTheme's content, so they take precedence
    // over any selection colors MaterialTheme itself supplies to everything below.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = MESColors.themeActionBar,
            onPrimary = MESColors.themeText,
            primaryContainer = MESColors.themeActionBar,
            secondary = MESColors.themeActionBar,
            onSecondary = MESColors.themeText,
            background = MESColors.tintSurface,
            onBackground = MESColors.textPrimary,
            surface = MESColors.tintSurface,
            onSurface = MESColors.textPrimary
        ),
        typography = MESTypography.typography,
        content = {
            CompositionLocalProvider(
                LocalTextSelectionColors provides customTextSelectionColors,
                content = content
            )
        }
    )
}
