package ui

import android.view.View
import com.torradex.actioncards.feed.feature.media.MediaActivity
import media.MediaPlayerCallback

class MediaPlayerListener(private val activity: MediaActivity) : MediaPlayerCallback {
    override fun onError(e: Exception) {

    }

    /**
     * INVISIBLE hides q but keeps its layout space; r's background becomes transparent.
     */
    override fun onReady() {
        activity.binding.q.visibility = View.INVISIBLE
        activity.binding.r.setBackgroundColor(
            activity.resources.getColor(
                android.R.color.transparent
            )
        )

    }
}
