/*
 * Takes the result of a card-controls request and feeds it into the shared CardsOverviewPresenter.
 * A success stores the controls and rebuilds the list cells. Both failure paths log a
 * CardControlFail event: onError passes the error to the view, while onMessage replaces the list
 * with a status message.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import collectionutil.MapUtils
import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl

class CardControlsCallback(private val viewLogic: CardsOverviewPresenter) : ListenableConnection.ResultListener<Any> {
    override fun onError(errorCode: Int, errorMessage: String) {
        viewLogic.trackEvent("CardList", "CardControlFail")

        viewLogic.view?.showMessage(errorCode, errorMessage)
    }

    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        viewLogic.cardControls = MapUtils.toLinkedHashMap(result as Map<String, ArrayList<CardControl>>)
        viewLogic.rebuildCells()
    }

    override fun onMessage(errorCode: Int, errorMessage: String) {
        viewLogic.trackEvent("CardList", "CardControlFail")

        viewLogic.state.statusMessage.set(
            when (errorCode) {
                900 -> viewLogic.context.getString(R.string.load_controls_failed_network_down)
                901 -> viewLogic.context.getString(R.string.load_controls_failed)
                else -> errorMessage
            }
        )
        viewLogic.state.listVisible.set(false)
        viewLogic.state.loading.set(true)
    }
}
