/*
 * Navigation destination that shows BeforeYouBegin using flags from the shared NorleLorState; its
 * next action navigates to the "AtMaturity" route.
 */
package app.norlelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di13.NorleLorState

class AtMaturityRoute(private val navController: NavHostController, private val state: State<NorleLorState>) {
    @Composable
    operator fun invoke(backstackEntry: NavBackStackEntry) {
        // Reading state.value inside this composable makes it recompose whenever the state
        // changes.
        BeforeYouBegin(state.value.isJoint, state.value.isWithin14Days, state.value.isRateLockedIn) { navController.navigate("AtMaturity") }
    }
}
