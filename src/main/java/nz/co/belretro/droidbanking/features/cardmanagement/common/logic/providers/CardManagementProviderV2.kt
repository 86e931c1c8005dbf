/*
 * Loads the card management state through the injected card list API, returning the parsed body or
 * throwing when the call fails or yields no body.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers

import android.app.Application
import app.cards3.CardListApi
import app.cards3.CardManagementFetcher
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse

class CardManagementProviderV2(private val cardListApi : CardListApi,
          private val app : Application) : CardManagementFetcher, CardManagementCommonDataProvider {
    override suspend fun fetchManagementState(): CardManagementRequestResponse {
        val response = cardListApi.getCards()
        val cards = response.body()
        // Unsuccessful calls throw the localized fatal-error text; only a successful call with no
        // body reaches the parsing error below.
        if(!response.isSuccessful) throw Exception(app.getString(R.string.general_fatal_error))
        return cards ?: throw Exception("card management parsing of response failed")
    }

}
