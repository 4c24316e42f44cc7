/*
 * Fixed colours as Compose Color values. Each hex literal is alpha, red, green and blue, and each
 * one here starts with FF, so all are fully opaque.
 */
package com.calvodex.mes_utils.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours used across the MES UI.
 */
object MESColors {
    /**
     * The drawer header uses this as its background, with themeText over it.
     */
    val themeActionBar = Color(0xFF1E3A5F)
    val themeText = Color(0xFFFFFFFF)
    /**
     * Marks the selected nav row, the tags and the footer link; themeButton3 is the selected row's
     * background.
     */
    val themeButton1 = Color(0xFF1976D2)
    val themeButton3 = Color(0xFFE3F0FC)

    val textPrimary = Color(0xFF212121)
    val textSecondary = Color(0xFF555555)
    val textTertiary = Color(0xFF757575)
    val textDisabled = Color(0xFF9E9E9E)
    val textRed = Color(0xFFD32F2F)

    val tintSurface = Color(0xFFFFFFFF)
    val tintGrey = Color(0xFFE0E0E0)
    val tintLightGrey = Color(0xFFF5F5F5)

    val severityCritical = Color(0xFFE53935)
    val dashboardSunsetOrange = Color(0xFFFD5E53)
    val dashboardMalachite = Color(0xFF0BDA51)
}
