/*
 * Plays one video, taken from the intent's extras through the view model. A new ExoPlayer is built
 * in every onStart and released in every onStop, so each return to the foreground starts playback
 * from the beginning. A listener hides the progress bar on the first ready state and reports
 * played and completed through guard flags. The flags live in the activity, not the view model, so
 * a recreated activity reports again.
 */
package com.torradex.actioncards.feed.feature.videoplayer

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import analytics.VideoState
import app.di4.AppKoinComponent
import app.viewbinding.VideoPlayerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.torradex.actioncards.feed.data.model.CardFeedContext
import nz.co.belretro.droidbanking.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Plays a card's video full screen ("media_src", described by "media_description", for the card in
 * "card_feed_context"). The progress bar shows until the video is ready; starting and finishing
 * playback are reported once each.
 */
class VideoPlayerActivity : AppCompatActivity(), AppKoinComponent {

    /**
     * The parameters are read when Koin creates the view model. Missing strings become empty, but
     * a missing card_feed_context fails the cast.
     */
    private val viewModel: VideoPlayerViewModel by viewModel {
        parametersOf(
            intent.getStringExtra("media_src") ?: "",
            intent.getStringExtra("media_description") ?: "",
            intent.getParcelableExtra<Parcelable>("card_feed_context") as CardFeedContext
        )
    }

    lateinit var binding: VideoPlayerBinding
    private var player: ExoPlayer? = null
    /**
     * These flags are not reset in onStop, so a stop/start cycle restarts the video without
     * reporting it twice.
     */
    private var playedReported = false
    private var completedReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.aac_video_player_activity, null, false) as FrameLayout
        binding = VideoPlayerBinding(
            root,
            root.findViewById<PlayerView>(R.id.aac_videoPlayerView)!!,
            root.findViewById<ProgressBar>(R.id.aac_videoPlayerProgress)!!
        )
        setContentView(root)
        binding.playerView.contentDescription = viewModel.description
    }

    override fun onStart() {
        super.onStart()
        // A fresh player for each start; onStop releases the previous one.
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        binding.playerView.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // The progress bar is never shown again, even if the player later returns
                        // to buffering.
                        binding.progressBar.visibility = View.GONE
                        if (!playedReported) {
                            playedReported = true
                            viewModel.trackVideoState(VideoState.VIDEO_PLAYED)
                        }
                    }
                    Player.STATE_ENDED -> if (!completedReported) {
                        completedReported = true
                        // Reported only once even if the video ends again. For example, a second
                        // start on the same activity plays the video but sends no further
                        // completed event.
                        viewModel.trackVideoState(VideoState.VIDEO_COMPLETED)
                    }
                    else -> Unit
                }
            }
        })
        exoPlayer.setMediaItem(MediaItem.fromUri(viewModel.src))
        // With playWhenReady set before prepare, playback starts as soon as loading reaches the
        // ready state, which then triggers STATE_READY above.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    override fun onStop() {
        super.onStop()
        // The view is detached before the player is released, so it never refers to a released
        // player.
        binding.playerView.player = null
        player?.release()
        player = null
    }
}
