package meltevex

/**
 * State of the MELTEVEX feed, posted to MeltevexViewModel.stateLiveData by the fragment and its
 * IdleScheduler and read by the card feed.
 */
sealed class FeedState {
    object UpdateRequested : FeedState()
    object IdleRequested : FeedState()
    object Paused : FeedState()
    object Error : FeedState()
}
