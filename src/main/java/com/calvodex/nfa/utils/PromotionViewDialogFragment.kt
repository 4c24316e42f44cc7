/*
 * Shows a promotion dialog in a Compose-based DialogFragment, and decides in the companion whether
 * to open it. showOpmPlusBanner checks stored flags, the install time and a stored version value,
 * then navigates to the dialog and passes the configured version as "current_value". onCreate
 * reads that argument, and onCreateView builds click handlers that log an analytics event, write
 * the version under the "test" key and dismiss. It then hands those handlers to DialogBox, and
 * both halves share the companion's appDelegate store.
 */
package com.calvodex.nfa.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import com.calvodex.commonsetting.utils.UrlUtil
import com.calvodex.mes_utils.common.components.OverlayDialog
import com.calvodex.mes_utils.common.components.buttons.AnimatedArrowButton
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.nfa.R
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.ui.theme.NFATheme
import com.zoho.apptics.analytics.AppticsEvents

class PromotionViewDialogFragment : DialogFragment() {
    /**
     * Holds the version that showOpmPlusBanner passed in. Several handlers write it back under
     * "test", and that stored value is what showOpmPlusBanner later compares against. It is
     * assigned only when arguments are present.
     */
    private lateinit var currentValue:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks "current_value"; the navigation call in the
            // companion always supplies this key.
            currentValue = it.getString("current_value")!!
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The ComposeView is the fragment's root view, and learnMoreClicked also uses its context
        // to open the link.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            NFATheme {
                // When the stored flag reads "false", this composition writes "true" and yields
                // false, so the "do not show again" link is hidden on that showing. Any later
                // showing, once the flag holds something else, gets true and shows the link.
                val appTicksDialogShownOnce = if (appDelegate.readEncryptedValue("OPMPLUS_SHOWN_ONCE","false")=="false"){
                    appDelegate.writeSharedPreferences("OPMPLUS_SHOWN_ONCE","true")
                    false
                } else {
                    true
                }

                // Writes the permanent opt-out flag that showOpmPlusBanner checks first, logs the
                // event, records the shown version and closes.
                val doNotShowAgainClicked= {
                    appDelegate.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "true")
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.DO_NOT_SHOW_AGAIN)
                    appDelegate.writeSharedPreferences("test",currentValue)
                    dismiss()
                }
                
                // Recording the version before dismissing makes showOpmPlusBanner's version
                // comparison skip this same version later.
                val closeButtonClicked =  {
                    appDelegate.writeSharedPreferences("test",currentValue)
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.CANCELLED)
                    dismiss()
                }
                
                // Logs the click, opens the promotion web page through UrlUtil, records the
                // version and closes.
                val learnMoreClicked =  {
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.LEARNMORE_CLICKED)
                    UrlUtil.urlClicked(composeView.context,"https://www.vendor.example/it-operations-management/?plink=FWAAndroidApp")
                    appDelegate.writeSharedPreferences("test",currentValue)
                    dismiss()
                }
                
                // A back press or outside tap writes nothing. In a later process,
                // showOpmPlusBanner can therefore offer the same version again while still inside
                // the 72-hour window.
                val outsideOrBackPressed = {
                    dismiss()
                }

                // The argument order must match DialogBox's parameters. All four handlers share
                // the type ()->Unit, so a swap would still compile.
                DialogBox(appTicksDialogShownOnce,doNotShowAgainClicked,closeButtonClicked,learnMoreClicked,outsideOrBackPressed)
            }
        }
        
        return composeView
    }

    /**
     * Stateless layout: a rounded card capped at 350dp wide, with an illustrated header, message
     * text, brand lines, a learn-more button and an optional opt-out link. Every action is
     * delegated to the lambdas passed in.
     */
    @Composable
    fun DialogBox(
        makeDoNotShowAgainVisible :Boolean,
        doNotShowAgainClicked:()->Unit,
        closeButtonClicked:()->Unit,
        learnMoreClicked:()->Unit,
        outsideOrBackPressed:()->Unit
        ) {
        // Both back press and outside taps go to onDismissRequest, which is outsideOrBackPressed.
        OverlayDialog(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onDismissRequest = outsideOrBackPressed
        ) {
            Column(
                modifier = Modifier
                    .widthIn(max = 350.dp)
                    .clip(
                        shape = RoundedCornerShape(
                            12.dp
                        )
                    )
                    .background(color = MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Two backgrounds are layered here: a nearly opaque theme-text fill, then a
                // low-alpha vertical gradient drawn over it.
                Box(
                    modifier = Modifier
                        .background(
                            color = MESColors.themeText.copy(
                                alpha = 0.95f
                            )
                        )
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    MESColors.dashboardSunsetOrange.copy(0.15f),
                                    MESColors.dashboardMalachite.copy(0.1f)
                                )
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The illustration is centred in the header Box. The IconButton is declared
                    // after it, so Box draws the button on top at the top end.
                    Image(
                        painter = painterResource(id = R.drawable.opm_plus_promotion_illustration),
                        contentDescription = "Image",
                        modifier = Modifier
                            .padding(13.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Inside,
                    )
                    // The close icon in the top end corner of the header runs the close handler.
                    IconButton(
                        onClick = closeButtonClicked,
                        modifier = Modifier.align(Alignment.TopEnd),
                        content = {
                            PromotionViewCloseIcon()
                        }
                    )


                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text =stringResource(id = R.string.opm_plus_ad_content),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    color = colorResource(id = R.color.text_table_header),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
                Spacer(Modifier.height(22.dp))
                Text(
                    text =stringResource(id = R.string.with),
                    color = MESColors.textTertiary,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                Image(
                    painter = painterResource(id = R.drawable.firewall_me_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                )

                // The font comes from the module.login R class, not from this module's R.
                Text(
                    text ="OpManager Plus",
                    color = MESColors.textPrimary,
                    fontSize = 23.sp,
                    fontFamily = FontFamily(Font(module.login.R.font.zoho_puvi_semibold))
                )
                Spacer(Modifier.height(20.dp))

                val tintSurface = MESColors.tintSurface
                AnimatedArrowButton(
                    text ="LEARN MORE",
                    contentColor = MESColors.textPrimary,
                    containerColor = tintSurface,
                    onClick  = learnMoreClicked,
                )

                // The value computed from OPMPLUS_SHOWN_ONCE in onCreateView; it is false on the
                // showing that first sets that flag.
                if(makeDoNotShowAgainVisible)
                {
                    Spacer(Modifier.height(20.dp))
                    // The clickable has a null indication, so the link shows no ripple. Its
                    // interaction source is remembered, so the same instance is kept across
                    // recompositions.
                    Text(
                        text =stringResource(id = R.string.do_not_show_again),
                        color = MESColors.textTertiary,
                        fontSize = 14.sp,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                        modifier = Modifier
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            doNotShowAgainClicked()
                        }
                    )
                }
                Spacer(Modifier.height(20.dp))
            }
        }
    }

    companion object {
        /**
         * Process-wide guard. After the first call, later calls return at once, even if that first
         * call returned early without showing anything. Nothing in this class resets it.
         */
        private var isTriggered = false
        val appDelegate = NFADelegate.delegate
        /**
         * Runs its checks in order and returns on the first that fails. The checks are: the
         * opt-out flag is set (anything other than "false", ignoring case), no banner version is
         * configured, install is more than 72 hours ago, or the stored version equals the
         * configured one. Only when every check passes is the event logged and the navigation
         * done.
         */
        fun showOpmPlusBanner(navController: NavController) {
            if (isTriggered) return
            isTriggered = true
            try {
                if (!appDelegate.readEncryptedValue("DONT_SHOW_OPMPLUS_AD","false").equals("false",true))
                    return
                val versionCode = appDelegate.prefOPMPlusPromotionBanner
                if (versionCode==null) return
                val currentValue = appDelegate.readEncryptedValue("test","")
                // A stored install time that is empty or not numeric makes toLong throw
                // NumberFormatException. The catch below swallows it, so no dialog opens. The
                // window below is 72 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an Int.
                val installedTime =  appDelegate.readEncryptedValue("installed_time","").toLong()
                if (System.currentTimeMillis() - installedTime < 72 * 60 * 60 * 1000)  //Promotion banner is shown only within 72 hours of install.
                {
                    // Case-insensitive match against the version the dialog's handlers wrote.
                    // Equal values mean this version was already acted on, so the empty branch
                    // does nothing.
                    if (currentValue.equals(versionCode, ignoreCase = true)) {
                    } else {
                        AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.SHOWN)
                        // Passes the configured version under "current_value", the key that
                        // onCreate reads with !!.
                        navController.navigate(R.id.navPromotionView,Bundle().apply { putString("current_value",versionCode) })
                    }
                }
            } catch (exception: Exception) {
                // Any exception, from parsing or from navigation, is only printed. The caller sees
                // a normal return, and isTriggered stays true.
                exception.printStackTrace()
            }
        }
    }
}
