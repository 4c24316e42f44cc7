/*
 * Row-level Compose pieces for lists and detail screens: a divider, radio and check box rows,
 * label–value pairs, icon–text pairs and collapsible text. They share MESColors and MESTypography,
 * with Roboto Regular at 14 or 16 sp. The radio and check box rows hold no selection state and
 * only report taps, so the caller must flip isSelected itself. ExpandableTextView is the only one
 * that keeps state of its own.
 */
package com.calvodex.mes_utils.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.common.utils.thenIf
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * A thickness of [px] screen pixels, e.g. 1f gives a hairline on any density.
 */
@Composable
fun getDividerThickness(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/**
 * The default thickness is one physical pixel. On a density of 3 that is about 0.33dp, so it stays
 * a hairline on every screen.
 */
@Composable
fun ListItemDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = getDividerThickness(1f),
    color: Color = MESColors.tintGrey
) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}

/**
 * A row with a radio button and a label; the whole row is clickable.
 */
@Composable
fun RadioListItem(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 5dp side padding is part of the tap area too.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button gets the same onClick as the row, so a tap on the circle or on the label ends
        // in one call to it.
        RadioButton(
            selected = isSelected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = MESColors.themeButton1)
        )
        // The label has no weight or maxLines, so long text wraps within the row.
        Text(text = text, color = MESColors.textPrimary, fontSize = 16.sp, fontFamily = MESTypography.fontFamilyRobotoRegular)
    }
}

/**
 * A row with a check box and a label; the whole row is clickable.
 */
@Composable
fun CheckBoxListItem(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new checked value is ignored and onClick is called instead; the caller works out the
        // toggle from its own isSelected.
        Checkbox(
            checked = isSelected,
            onCheckedChange = { onClick() },
            colors = CheckboxDefaults.colors(checkedColor = MESColors.themeButton1)
        )
        Text(text = text, color = MESColors.textPrimary, fontSize = 16.sp, fontFamily = MESTypography.fontFamilyRobotoRegular)
    }
}

/**
 * A label and its value side by side; the label takes [keyWeight] of the width.
 */
@Composable
fun KeyValuePair(
    key: String,
    value: String,
    modifier: Modifier = Modifier,
    keyWeight: Float = 0.4f
) {
    // The two weights add up to 1. With the default 0.4, the label gets 40% of the width and the
    // value 60%. keyWeight must lie strictly between 0 and 1, because Compose rejects a weight
    // that is zero or below.
    Row(modifier = modifier) {
        Text(
            text = key,
            modifier = Modifier.weight(keyWeight),
            color = MESColors.textTertiary,
            fontSize = 14.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular
        )
        // The value has no line limit, so a long value wraps below within its 60% column while the
        // label stays at the top.
        Text(
            text = value,
            modifier = Modifier.weight(1f - keyWeight),
            color = MESColors.textPrimary,
            fontSize = 14.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular
        )
    }
}

/**
 * An icon followed by a text; the text is clickable when [onTextClicked] is given.
 */
@Composable
fun IconTextPair(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MESColors.textSecondary,
    onTextClicked: (() -> Unit)? = null
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative (no content description) and is always tinted textTertiary; the
        // color parameter affects only the text.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = MESColors.textTertiary, modifier = Modifier.size(18.dp))
        // padding is applied before the optional clickable, so the 8dp gap after the icon is not
        // part of the tap area.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .thenIf(onTextClicked != null, Modifier.clickable { onTextClicked?.invoke() }),
            color = color,
            fontSize = 14.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular
        )
    }
}

/**
 * A text cut to [collapsedLines] lines; a tap shows it whole, another tap cuts it again.
 */
@Composable
fun ExpandableTextView(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MESTypography.contentTextStyle,
    color: Color = MESColors.textPrimary,
    collapsedLines: Int = 3
) {
    // remember has no key and is not saveable, so the expanded state is kept when text changes and
    // lost when the activity is recreated.
    var isExpanded by remember { mutableStateOf(false) }
    // Int.MAX_VALUE lifts the line limit. With collapsedLines 3, a five-line text shows three
    // lines ending in an ellipsis, and after a tap it shows all five.
    Text(
        text = text,
        modifier = modifier.clickable { isExpanded = !isExpanded },
        style = style,
        color = color,
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines,
        overflow = TextOverflow.Ellipsis
    )
}
