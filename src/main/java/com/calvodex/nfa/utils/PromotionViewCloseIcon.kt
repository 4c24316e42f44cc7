/*
 * Draws the clear-outline drawable as a Compose icon tinted with the disabled text colour,
 * labelled "Close" for accessibility.
 */
package com.calvodex.nfa.utils

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.ui.theme.MESColors

@Composable
fun PromotionViewCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_clear_text_outline),
        contentDescription = "Close",
        tint = MESColors.textDisabled
    )
}
