package ui

import android.view.View
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.squareup.picasso.Callback

class MediaPlayerListener(private val activity: MediaActivity) : Callback {
    override fun onError(e: Exception) {

    }

    /**
     * INVISIBLE hides the progress bar but keeps its layout space; the image's placeholder
     * background becomes transparent.
     */
    override fun onSuccess() {
        activity.binding.progressBar.visibility = View.INVISIBLE
        activity.binding.imageView.setBackgroundColor(
            activity.resources.getColor(
                android.R.color.transparent
            )
        )

    }
}
