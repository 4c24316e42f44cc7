package com.calvodex.mes_utils.common.components

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESDimen
import com.calvodex.mes_utils.ui.theme.MESTypography
import java.util.Locale

/**
 * A wrapper to embed a dialog in your UI instead of displaying a new screen
 * @param show Dialog will be shown based on this
 * @param dismissOnBackPress dialog will be dismissed on back press
 * @param dismissOnClickOutside dialog will be dismissed on clicking outside
 * @param onDismissRequest called when the dismiss is requested
 * @param usePlatformDefaultWidth Will use the default dialog width using the platform
 * @param content your ui content to be shown in dialog
 */
@Composable
fun OverlayDialog(show:Boolean=true, dismissOnBackPress:Boolean=false, dismissOnClickOutside:Boolean=false,
                  onDismissRequest:()->Unit={},
                  usePlatformDefaultWidth: Boolean=false, content:@Composable ()->Unit){
    // These arguments are named, so they do not depend on DialogProperties' parameter order.
    var properties=DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = usePlatformDefaultWidth)
    if(show){
        Dialog(onDismissRequest = onDismissRequest, properties = properties){
            content()
        }
    }
}

/**
 * An input Dialog to show in your application
 * @param show dialog will be shown based on this
 * @param positiveButtonText what text should be shown in positive button
 * @param errorText What error message should be shown when the input fails validateInput
 * @param placeHolderText What placeholder text should be shown in text field
 * @param onSubmit called when positive button is clicked with input that passes validateInput
 * @param onDismiss called when negative button is clicked
 */
@Composable
fun InputDialog(show:Boolean=true, dismissOnBackPress:Boolean=false, dismissOnClickOutside:Boolean=false, usePlatformDefaultWidth: Boolean=false, title:String,
                startingText:String="", positiveButtonText:String, placeHolderText:String, errorText:String,
                validateInput:(String)->Boolean={true},
                onSubmit:(String)->Unit, onDismiss:()->Unit){
    // OverlayDialog's own show flag is left at its default, so this check alone decides whether
    // the dialog appears.
    if(show){
        OverlayDialog(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = usePlatformDefaultWidth) {
            var inputError by remember{ mutableStateOf(false) }
            // The cursor starts after the last character, e.g. "abc" gives selection at 3. This
            // state is dropped when show turns false, so reopening starts again from startingText.
            var text by remember{ mutableStateOf(TextFieldValue(startingText, selection = TextRange(startingText.length))) }
            val focusRequester = remember { FocusRequester() }

            // Inside Dialog content, LocalView is the dialog window's view, so the listener below
            // reacts to that window gaining focus, not the host screen's.
            val view = LocalView.current
            val viewTreeObserver = view.viewTreeObserver
            // Focus the text field once the dialog window gains focus
            val listener = remember {
                ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    if (hasFocus) focusRequester.requestFocus()
                }
            }
            // The listener is added once while the dialog content stays composed and removed when
            // it leaves composition.
            DisposableEffect(view, listener) {
                viewTreeObserver.addOnWindowFocusChangeListener(listener)
                onDispose { view.viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
            }


            // The outer horizontal padding keeps a side margin, since with usePlatformDefaultWidth
            // false the dialog can span the window width.
            Column(verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start, modifier = Modifier
                .padding(horizontal = MESDimen.dialogPadding)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surface,
                    AlertDialogDefaults.shape
                )
                .padding(MESDimen.contentPadding)){
                Text(text = title, style = MESTypography.titleTextStyle)
                // Any edit clears the error, so the message stays hidden until the next failed
                // submit. The field grows from 150dp but, with weight fill=false, shrinks instead
                // of pushing the buttons off a short window.
                OutlinedTextField(value = text, onValueChange = {
                    text=it
                    inputError=false
                },modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .defaultMinSize(minHeight = 150.dp)
                    .focusRequester(focusRequester),singleLine = false, placeholder = { Text(text = placeHolderText) },isError = inputError,
                    colors = OutlinedTextFieldDefaults.colors(cursorColor = MESColors.themeButton1, focusedBorderColor = MESColors.themeButton1, unfocusedBorderColor = MESColors.tintGrey)
                )
                // An empty string still takes one line of height, so showing the error does not
                // shift the buttons.
                Text(text = if(inputError) errorText else "",modifier = Modifier.padding(start = 16.dp),color = MaterialTheme.colorScheme.error, style = MESTypography.subtitleTextStyle)
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top){
                    // Neither button closes the dialog itself; the caller must set show to false
                    // in onDismiss or onSubmit.
                    DialogTextButton("Cancel"){ onDismiss() }
                    Spacer(Modifier.width(5.dp))
                    DialogTextButton(positiveButtonText){
                        // The default validateInput accepts every input, including an empty one.
                        if(validateInput(text.text))
                            onSubmit(text.text)
                        else
                            inputError=true
                    }
                }
            }
        }
    }
}

/**
 * Shows an Alert Dialog with confirm button and cancel button based on whether onDismiss is set
 * @param onDismiss called with true when the cancel button is clicked and with false when the dialog is dismissed otherwise
 */
@Composable
fun AlertMessageDialog(show:Boolean=true, dismissOnBackPress:Boolean=false, dismissOnClickOutside:Boolean=false, usePlatformDefaultWidth: Boolean=false, confirmMessage:String= stringResource(R.string.ok), cancelMessage:String=stringResource(R.string.btn_cancel), message:String, onConfirm:()->Unit, onDismiss:((Boolean)->Unit)?=null){
    if(show){
        // Back press or outside click, when enabled, reports onDismiss(false); without onDismiss
        // it counts as confirming and calls onConfirm.
        AlertDialog(onDismissRequest = {
            if(onDismiss!=null)
                onDismiss(false)
            else
                onConfirm()
        }, confirmButton = {
            DialogTextButton(confirmMessage){ onConfirm() }
        }, modifier = Modifier
            .padding(horizontal = MESDimen.dialogPadding)
            .fillMaxWidth(), dismissButton = if(onDismiss!=null) {{
            DialogTextButton(cancelMessage){ onDismiss(true) }
        }} else {{}}
            , text = {
                DialogText(message)
            }, shape = AlertDialogDefaults.shape, containerColor = MaterialTheme.colorScheme.surface
            , properties = DialogProperties(dismissOnBackPress=dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth=usePlatformDefaultWidth))
    }
}

@Composable
private fun DialogTextButton(text:String, onClick:()->Unit){
    TextButton(onClick = onClick){
        // Uppercasing follows the device locale, so a label like "ok" becomes "OK", and results
        // can differ between locales.
        Text(text = text.uppercase(Locale.getDefault()), color = MESColors.themeButton1, style = MESTypography.titleTextStyle)
    }
}

@Composable
private fun DialogText(text:String){
    Text(
        text = text, color = MESColors.textPrimary,
        style = MESTypography.contentTextStyle
    )
}

@Preview
@Composable
fun Preview(){
    InputDialog(
        title = "Add Note",
        positiveButtonText = "Add",
        placeHolderText = "",
        errorText = "Please add some notes",
        onSubmit = {
        },
        onDismiss = {}
    )
}
