package com.torradex.actioncards.feed.feature.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.di4.AppKoinComponent
import com.squareup.picasso.Picasso
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import nz.co.belretro.droidbanking.R
import org.koin.android.ext.android.getKoin
import ui.MediaPlayerListener

/**
 * Shows a card's image full screen: the image loads (Picasso) behind a progress bar, with its
 * description as the content description; the close button finishes the screen.
 */
class MediaActivity : AppCompatActivity(), AppKoinComponent {

    /** The screen's views: the image, the progress bar shown until it loads, the close button. */
    class Binding(val root: FrameLayout, val imageView: ImageView, val progressBar: ProgressBar, val closeButton: ImageView)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.aac_media_activity, null, false) as FrameLayout
        binding = Binding(
            root,
            root.findViewById<ImageView>(R.id.aac_mediaImage)!!,
            root.findViewById<ProgressBar>(R.id.aac_mediaProgress)!!,
            root.findViewById<ImageView>(R.id.aac_mediaCloseButton)!!,
        )
        setContentView(root)

        binding.closeButton.setOnClickListener { finish() }
        binding.imageView.contentDescription = intent.getStringExtra(EXTRA_DESCRIPTION)
        val src = intent.getStringExtra(EXTRA_SRC)
        if (src.isNullOrEmpty()) {
            finish()
            return
        }
        getKoin().get<Picasso>().load(src).into(binding.imageView, MediaPlayerListener(this))
    }

    companion object {
        const val EXTRA_SRC = "media_src"
        const val EXTRA_DESCRIPTION = "media_description"
        const val EXTRA_CARD_FEED_CONTEXT = "card_feed_context"

        /** The screen for the image a card's media attributes name, for the card in [cardFeedContext]. */
        @JvmStatic
        fun newIntent(context: Context, cardFeedContext: CardFeedContext, attributes: MediaAttributes): Intent =
            Intent(context, MediaActivity::class.java)
                .putExtra(EXTRA_SRC, attributes.src)
                .putExtra(EXTRA_DESCRIPTION, attributes.description)
                .putExtra(EXTRA_CARD_FEED_CONTEXT, cardFeedContext)
    }
}
