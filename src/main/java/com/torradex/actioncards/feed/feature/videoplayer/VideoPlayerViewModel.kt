package com.torradex.actioncards.feed.feature.videoplayer

import analytics.VideoState
import androidx.lifecycle.ViewModel
import app.cards.tracking.ActionCardAnalytics
import com.torradex.actioncards.feed.data.model.CardFeedContext

/**
 * The video player of a card (videoPlayerModule): the video shown (src, description) for the card
 * in context, and the analytics of its playback.
 */
internal class VideoPlayerViewModel(
    val src: String,
    val description: String,
    val context: CardFeedContext,
    private val analyticsTracker: ActionCardAnalytics,
) : ViewModel() {

    /** Reports the video as played or completed for the card it belongs to. */
    fun trackVideoState(videoState: VideoState) {
        analyticsTracker.trackVideoState(
            context.cardId ?: "", context.cardStatus ?: "", context.cardPositionInStream, src, videoState
        )
    }
}
