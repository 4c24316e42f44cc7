/*
 * Draws a section header row for alarm details: a 20 dp icon, a medium-weight label and, when
 * count is positive, the count inside a grey outline. The label also serves as the icon's content
 * description. The caller's modifier applies only to the outer row.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

@Composable
internal fun AlarmDetailsHeader(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    count: Int = 0
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = text,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            fontSize = 16.sp
        )

        // Zero and negative counts hide the badge, so the default count of 0 gives a header with
        // no number.
        if (count > 0) {
            // Modifier order matters here. The first padding puts 10 dp between the label and the
            // badge outside the border, and the second pads the number inside it by 14 dp on each
            // side and 2 dp top and bottom. CircleShape on this wider box draws a pill. Turning
            // off includeFontPadding keeps that 2 dp vertical padding tight.
            Text(
                text = count.toString(),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .border(BorderStroke(1.dp, MESColors.tintGrey), CircleShape)
                    .padding(horizontal = 14.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = MESTypography.fontFamilyRobotoMedium,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
