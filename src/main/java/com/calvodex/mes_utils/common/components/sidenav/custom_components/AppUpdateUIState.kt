package com.calvodex.mes_utils.common.components.sidenav.custom_components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.calvodex.mes_utils.ui.theme.MESColors

/** Where the in-app update stands, as AppUpdate shows it. */
enum class AppUpdateStatus { AVAILABLE, DOWNLOADING, DOWNLOADED, NOT_AVAILABLE }

/** Colours, icon and text of AppUpdate's button for one status. */
data class AppUpdateUIState(
    val color: Color,
    val borderColor: Color = MESColors.themeButton1,
    val icon: Painter,
    val text: String
)
