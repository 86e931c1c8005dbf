/*
 * Suspends until uiInitialisedJob completes, and returns at once when it is null.
 */
package app.repayment

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel

suspend fun MeldaVexViewModel.uiInitialised() {
    uiInitialisedJob?.join()
}
