package com.calvodex.mes_utils.common.components.mes_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * The server's answer to a request whose API key no longer belongs to a user.
 */
private const val API_KEY_EXPIRED_MESSAGE = "API key received is not associated to any user. Authentication failed."

object MESToolbar {
    val backIcon = Icons.AutoMirrored.Filled.ArrowBack
    val hamBurgerIcon = Icons.Default.Menu
}

/**
 * The bar at the top of a page: [navigationIcon] (calling [onBackPressed]), the title with an
 * optional subtitle, and [actions] at the end.
 */
@Composable
fun MESToolbar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    navigationIcon: ImageVector? = null,
    onBackPressed: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).background(MESColors.themeActionBar),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (navigationIcon != null) {
            IconButton(onClick = onBackPressed) {
                Icon(navigationIcon, contentDescription = "Navigate", tint = MESColors.themeText)
            }
        }
        Column(modifier = Modifier.weight(1f).padding(start = if (navigationIcon == null) 16.dp else 4.dp)) {
            Text(text = title, color = MESColors.themeText, fontSize = 18.sp, fontFamily = MESTypography.fontFamilyRobotoMedium, maxLines = 1)
            if (subtitle != null) {
                Text(text = subtitle, color = MESColors.themeText.copy(alpha = 0.8f), fontSize = 13.sp, fontFamily = MESTypography.fontFamilyRobotoRegular, maxLines = 1)
            }
        }
        actions()
    }
}

/**
 * Centres a message for a failed or empty page: [title], or else the message of [error]. A retry
 * button calling [onRetry] shows when the error offers one; an error telling that the API key
 * has expired calls [onAPIKeyExpired].
 */
@Composable
fun MESErrorSection(
    modifier: Modifier = Modifier,
    error: APIResultWrapper.Error? = null,
    title: String? = null,
    onAPIKeyExpired: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    LaunchedEffect(error) {
        if (error?.errorMsg.equals(API_KEY_EXPIRED_MESSAGE, ignoreCase = true)) onAPIKeyExpired()
    }
    Column(
        modifier = modifier.padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.Warning, contentDescription = null, tint = MESColors.textDisabled, modifier = Modifier.size(48.dp))
        Text(
            text = title ?: error?.errorMsg?.ifEmpty { null } ?: stringResource(R.string.no_data_available),
            modifier = Modifier.padding(top = 10.dp),
            color = MESColors.textSecondary,
            fontSize = 16.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular,
            textAlign = TextAlign.Center
        )
        if (error?.retryButtonNeeded == true) {
            TextButton(onClick = onRetry, modifier = Modifier.padding(top = 10.dp)) {
                Text(stringResource(R.string.retry).uppercase(), color = MESColors.themeButton1, style = MESTypography.buttonTextStyle)
            }
        }
    }
}

/**
 * A spinner centred in [modifier].
 */
@Composable
fun MESProgressIndicator(modifier: Modifier = Modifier, size: Dp = 40.dp, strokeWidth: Dp = 4.dp) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = MESColors.themeButton1, strokeWidth = strokeWidth)
    }
}

/**
 * The small spinner at the end of a list while its next page loads.
 */
@Composable
fun MESPaginationIndicator(modifier: Modifier = Modifier) {
    MESProgressIndicator(modifier = modifier.padding(10.dp), size = 24.dp, strokeWidth = 2.dp)
}

/**
 * The count above a list, e.g. "12 Devices", or "3 Devices found" once a search or filter applies.
 */
@Composable
fun MESResultsFoundText(isFilterOrSearchApplied: Boolean, count: Int, itemName: Int) {
    Text(
        text = "$count ${stringResource(itemName)}" + if (isFilterOrSearchApplied) " found" else "",
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp),
        color = MESColors.textTertiary,
        fontSize = 14.sp,
        fontFamily = MESTypography.fontFamilyRobotoRegular
    )
}

/**
 * Pulling [content] down calls [onRefresh]; content lays itself out with the modifier it is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeDown2Refresh(onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable (Modifier) -> Unit) {
    PullToRefreshBox(isRefreshing = false, onRefresh = onRefresh, modifier = modifier) {
        content(Modifier.fillMaxSize())
    }
}

/**
 * Shows a spinner while [apiResult] loads, the error section when it failed (retry calls
 * onRefresh(false)) and [content] once it succeeded; pulling down calls onRefresh(true) when
 * [pullToRefreshEnabled].
 */
@Composable
fun MESPageDefaultRenderer(
    apiResult: APIResultWrapper<Any?>,
    modifier: Modifier = Modifier,
    onRefresh: (Boolean) -> Unit,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    pullToRefreshEnabled: Boolean = true,
    apiExpiredCallback: () -> Unit = {},
    content: @Composable (Modifier) -> Unit
) {
    val page: @Composable (Modifier) -> Unit = { pageModifier ->
        when (apiResult) {
            is APIResultWrapper.Loading -> MESProgressIndicator(pageModifier.fillMaxSize())
            is APIResultWrapper.Error -> MESErrorSection(
                modifier = pageModifier.fillMaxSize().verticalScroll(rememberScrollState()),
                error = apiResult,
                onAPIKeyExpired = apiExpiredCallback,
                onRetry = { onRefresh(false) }
            )
            is APIResultWrapper.Success -> content(pageModifier)
        }
    }
    Box(modifier = modifier.background(backgroundColor)) {
        if (pullToRefreshEnabled) SwipeDown2Refresh(onRefresh = { onRefresh(true) }, content = page)
        else page(Modifier)
    }
}

/**
 * A page without search: loading, error (whose retry calls [onRetry]) or [content], as
 * MESPageDefaultRenderer shows them.
 */
@Composable
fun MESPage(
    apiResult: APIResultWrapper<Any?>,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    onAPIKeyExpired: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable (Modifier) -> Unit
) {
    MESPageDefaultRenderer(apiResult, modifier, { onRetry() }, backgroundColor, false, onAPIKeyExpired, content)
}
