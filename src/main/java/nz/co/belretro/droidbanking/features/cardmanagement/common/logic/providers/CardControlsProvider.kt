/*
 * Loads one card's controls through the injected controls API and returns the parsed body, turning
 * any failed or empty response into an exception.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers

import android.app.Application
import app.cards3.CardControlsApi
import app.cards3.CardControlsFetcher
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO

class CardControlsProviderV2(
    private val cardControlsService : CardControlsApi,
    private val app : Application) : CardControlsFetcher {
    override suspend fun fetchControls(cardId:String): CardControlsDTO {
        val response = cardControlsService.getCardControls(cardId)
        val controls = response.body()
        // Status is checked before the missing-body case, so an unsuccessful call always gets the
        // localized load-failure message.
        if(!response.isSuccessful) throw Exception(app.getString(R.string.load_controls_failed))
        return controls ?: throw Exception("card control parsing of response failed")
    }
}
