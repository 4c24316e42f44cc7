/*
 * Composable function object that picks the trailing icon for a note input field. It shows a
 * progress spinner while loading, otherwise a check or send icon when the field is focused or
 * enabled, and nothing when neither holds. It only reads the shared state holders and never writes
 * them.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator
import com.calvodex.mes_utils.ui.theme.MESColors

class NoteItemIconContent(
    private val isEnabled: Boolean,
    private val isLoading: State<Boolean>,
    private val isFocussed: MutableState<Boolean>,
    private val currentAction: MutableState<NotesAction?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Branches are tested in order, so loading overrides focus; with no match, no icon is
        // emitted.
        when {
            isLoading.value -> {
                // Show the loading indicator while loading.
                MESProgressIndicator(
                    size = 21.dp,
                    strokeWidth = 2.dp
                )
            }

            // Focus alone shows the icon even when disabled. For example, focused but disabled
            // gives the tertiary text tint.
            isFocussed.value || isEnabled -> {
                // A null currentAction is not Edit, so it falls through to the Send icon.
                if (currentAction.value is NotesAction.Edit) {
                    // Check Icon if action is Edit.
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = when (isEnabled) {
                            true -> MESColors.themeButton1
                            false -> MESColors.textTertiary
                        }
                    )
                } else {
                    // Send icon for any other action.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = null,
                        tint = when (isEnabled) {
                            true -> MESColors.themeButton1
                            false -> MESColors.textTertiary
                        }
                    )
                }
            }
        }
    }
}
