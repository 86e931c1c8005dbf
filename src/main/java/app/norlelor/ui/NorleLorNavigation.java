/*
 * Hosts a Compose navigation flow. It collects the view model's state, keeps one navigation
 * controller across recompositions, and starts a NavHost at "BeforeYouBegin". NorleLorNavGraph
 * builds the graph from that controller and the collected state.
 */
package app.norlelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.di13.TermDepositViewModel;

public final class NorleLorNavigation {
    public static final void Navigation(TermDepositViewModel termDepositViewModel, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-228949181);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-228949181, changed, -1, "nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.ui.Navigation (NorleLorActivity.kt:138)");
        }
        // Turns the view model's state into Compose State, so the graph reads the latest value and
        // this composable recomposes when it changes.
        State state = SnapshotStateKt.collectAsState(termDepositViewModel.getState(), null, composerStartRestartGroup, 8, 1);
        NavHostController navHostController = NavHostControllerKt.rememberNavController(new Navigator[0], composerStartRestartGroup, 8);
        NavHostKt.NavHost(navHostController, "BeforeYouBegin", null, null, null, null, null, null, null, null, new NorleLorNavGraph(navHostController, state), composerStartRestartGroup, 0, 0, 0x3FC);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers how Compose can rerun this composable with the same view model and flags.
            // A null scope means there is nothing to restart.
            scopeUpdateScopeEndRestartGroup.updateScope(new NorleLorScreenContent(termDepositViewModel, changed));
        }
    }
}
