/*
 * A stateless search bar: the text shown is always the caller's searchQuery. Each edit or clear
 * goes out through onQueryChanged and shows up only once the caller passes the new value back.
 * Focus can be moved from outside through focusRequester, and every focus change is reported
 * through onSearchBarFocusChange.
 */
package com.calvodex.mes_utils.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import com.calvodex.mes_utils.ui.theme.MESColors

/**
 * A one-line search field with a close button in front and a clear button once text is typed.
 * The keyboard's search action calls [onQuerySubmitted].
 */
@Composable
fun MaterialSearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String?,
    hint: String,
    focusRequester: FocusRequester,
    onSearchBarFocusChange: (Boolean) -> Unit,
    onCloseButtonPressed: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onQuerySubmitted: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The button uses an auto-mirrored back arrow, so it points the other way in right-to-left
        // layouts.
        IconButton(onClick = onCloseButtonPressed) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Close search", tint = MESColors.textTertiary)
        }
        // A null query is shown as an empty field with the hint as placeholder.
        TextField(
            value = searchQuery ?: "",
            onValueChange = onQueryChanged,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { onSearchBarFocusChange(it.isFocused) },
            placeholder = { Text(hint) },
            singleLine = true,
            trailingIcon = if (searchQuery.isNullOrEmpty()) null else {
                {
                    // Clearing goes through onQueryChanged("") rather than a callback of its own,
                    // so the caller sees it as an ordinary edit and nothing is submitted. The
                    // button appears only while searchQuery is non-empty.
                    IconButton(onClick = { onQueryChanged("") }) {
                        // The clear button has a content description for screen readers.
                        Icon(Icons.Default.Clear, contentDescription = "Clear", tint = MESColors.textTertiary)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onQuerySubmitted() }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                cursorColor = MESColors.themeButton1
            )
        )
    }
}
