/*
 * Holds one action tile's label, optional icon and the AlarmActions value it triggers.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import com.calvodex.itom_common.modules.alarms.AlarmActions

/**
 * The icon comes from imageVector or painter, and both default to null.
 */
internal data class AlarmDetailsActionGridItem(
    val text: String,
    val imageVector: ImageVector? = null,
    val painter: Painter? = null,
    val alarmActions: AlarmActions

)
