package app.fenleto

import app.callbacks.SurveyActionListener
import logging.Logger

/**
 * Both failure callbacks only log. onFeatureStatesLoaded resumes and then refreshes the session
 * through the presenter's eventBusProvider, in that order.
 */
internal class FeatureStateListener(private val fenleToLogic: FenleToViewLogic) : SurveyActionListener.ErrorListener {
    override fun onError(code: Int, message: String) {
        Logger.instance.error(
            "The feature state request failed fatally with code %s and message %s",
            code, message
        )
    }

    override fun onRequestFailure(code: Int, errorMessage: String) {
        Logger.instance.error(
            "The feature state request failed with code %s and message %s",
            code, errorMessage
        )
    }

    override fun onFeatureStatesLoaded() {
        fenleToLogic.eventBusProvider.onSessionResume()
        fenleToLogic.eventBusProvider.onSessionRefresh()
    }
}
