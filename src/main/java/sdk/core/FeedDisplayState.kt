package sdk.core

/**
 * What a feed load means for the screen showing it (ResultCallback maps each FeedState to one).
 */
sealed class FeedDisplayState {
    class Loading : FeedDisplayState()

    class Content : FeedDisplayState()

    class Error : FeedDisplayState()
}
