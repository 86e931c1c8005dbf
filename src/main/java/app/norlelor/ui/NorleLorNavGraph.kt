/*
 * Registers the flow's two routes, BeforeYouBegin and AtMaturity, on a NavGraphBuilder. The class
 * is itself a function value, so it can be passed wherever a graph-building lambda is expected.
 */
package app.norlelor.ui

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.di13.NorleLorState

class NorleLorNavGraph(
    private val navController: NavHostController,
    private val state: State<NorleLorState>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("BeforeYouBegin") {
            // This reads state.value during composition, so the screen recomposes when the flags
            // change. Its callback navigates to AtMaturity.
            BeforeYouBegin(state.value.isJoint, state.value.isWithin14Days, state.value.isRateLockedIn) { navController.navigate("AtMaturity") }
        }
        builder.composable("AtMaturity") {
            NorleLorDestination(it)
        }
    }
}
