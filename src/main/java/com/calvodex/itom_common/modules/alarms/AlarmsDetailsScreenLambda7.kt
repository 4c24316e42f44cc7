/*
 * Wraps the arguments of alarmDetailsScreenLazyList in an object that has the same type as a
 * LazyListScope builder lambda. Each call to invoke forwards every stored value plus the scope it
 * receives. As a result, the list content is rebuilt from the same captured values every time.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.common.DrillDownInfo
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState

/**
 * The three MutableState fields are the caller's own holder objects. Writes made through them are
 * therefore visible to whoever created this wrapper.
 */
class AlarmsDetailsScreenLambda7(
    private val modifier: Modifier,
    private val firstCallback: (DrillDownInfo.DrillDownData) -> Unit,
    private val activity: AppCompatActivity,
    private val alarmProperties: AlarmDetailsModel.AlarmProperties,
    private val alarmDetailsViewModel: AlarmDetailsViewModel,
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val focusRequester: FocusRequester,
    private val flag: Boolean,
    private val secondCallback: (DrillDownInfo.DrillDownData) -> Unit,
    private val firstState: MutableState<String?>,
    private val navController: NavController,
    private val secondState: MutableState<String?>,
    private val bottomSheetHostState: BottomSheet3HostState,
    private val thirdState: MutableState<String?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The scope goes last. The two DrillDownData callbacks share a type, so swapping their
        // positions would still compile but would route events to the wrong handler.
        alarmDetailsScreenLazyList(
            modifier, firstCallback,
            activity, alarmProperties, alarmDetailsViewModel, alarmsRepositoryViewModel, focusRequester, flag,
            secondCallback, firstState, navController,
            secondState, bottomSheetHostState, thirdState, scope
        )
    }
}
