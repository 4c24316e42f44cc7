/*
 * Loads bundled Roboto font resources into font families and builds the UI's text styles from
 * them, with sizes taken from MESDimen. The derived styles copy a base style and change one
 * property, so edits to the base style carry into them. The typography value holds Material3
 * defaults and does not use these styles.
 */
package com.calvodex.mes_utils.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.calvodex.mes_utils.R

/**
 * Font families and text styles used across the MES UI.
 */
object MESTypography {
    val fontFamilyRobotoRegular = FontFamily(Font(R.font.roboto_regular))
    val fontFamilyRobotoRegularItalic = FontFamily(Font(R.font.roboto_regular_italic))

    val fontFamilyRobotoMedium = FontFamily(Font(R.font.roboto_medium))

    val regular = FontWeight.Normal


    val titleTextStyle = TextStyle(
            fontSize = MESDimen.fontSizeTitle,
            fontStyle = FontStyle.Normal,
            fontFamily = fontFamilyRobotoMedium
    )

    val contentTextStyle = TextStyle(
            fontSize = MESDimen.fontSizeContent,
            fontStyle = FontStyle.Normal,
            fontFamily = fontFamilyRobotoRegular
    )

    val subtitleTextStyle = TextStyle(
            fontSize = MESDimen.fontSizeSubtitle,
            fontStyle = FontStyle.Normal,
            fontFamily = fontFamilyRobotoRegular
    )

    /**
     * Same as the content style (content size, Roboto regular) but with a fixed 22sp line height,
     * for denser body text that needs more vertical spacing.
     */
    val contentIncreasedLineHeightTextStyle = contentTextStyle.copy(
        lineHeight = 22.sp
    )

    /**
     * Button labels use the subtitle size and font, plus 1.25sp letter spacing.
     */
    val buttonTextStyle = subtitleTextStyle.copy(letterSpacing = 1.25.sp)

    /**
     * Default [androidx.compose.material3.Typography]
     */
    val typography = Typography()

}
