/*
 * Looks up the loyalty programme with code "FLBY" and stores its id on the view model; any failure
 * is only logged at debug level.
 */
package app.eldarex.rollover

import timber.log.Timber

import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel

suspend fun RolloverChooseRateListViewModel.fetchLoyaltyPrograms() {
    try {
        // A null body makes !! throw into the catch below; if no programme matches,
        // loyaltyProgramId keeps its previous value.
        loyaltyProgramService.getLoyaltyProgrammes().body()!!.loyaltyProgrammes
            .find { it.code == "FLBY" }?.let { program ->
                loyaltyProgramId = program.id
            }
    } catch (e: Exception) {
        Timber.d("Whoops. Can't fetch the loyalty program id. Exception: ${e.message}")
    }
}
