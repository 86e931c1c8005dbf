package analytics

/**
 * Playback state of a card's video, reported by ActionCardAnalytics.trackVideoState as a
 * video-played or video-completed event.
 */
enum class VideoState {
    VIDEO_PLAYED,
    VIDEO_COMPLETED
}
