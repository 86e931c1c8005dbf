/*
 * Feeds card art results into the cards overview presenter, and every outcome rebuilds its cells.
 * On an error or a message the art info becomes an empty list, so the cells are still rebuilt,
 * only without art. On success the returned list is stored as given.
 */
package app.cards

import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter

internal class CardsSummaryCallback(private val summary: CardsOverviewPresenter) : ListenableConnection.ResultListener<List<CardArtInformation>> {
    override fun onError(code: Int, message: String) {
        summary.cardArtInfos = ArrayList()
        summary.rebuildCells()
    }

    override fun onMessage(code: Int, message: String) {
        summary.cardArtInfos = ArrayList()
        summary.rebuildCells()
    }

    override fun onSuccess(result: List<CardArtInformation>) {
        summary.cardArtInfos = result
        summary.rebuildCells()
    }
}
