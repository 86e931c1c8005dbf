package cardfeed

/**
 * What the card feed shows, posted inside CardFeedEvent.StateChanged. isFirstView is true until the
 * container's cards have been shown once; hasSelection is true while a single card is picked out.
 */
sealed class CardFeedState {
    object Loading : CardFeedState()
    object Reset : CardFeedState()
    object Paused : CardFeedState()
    object Stopped : CardFeedState()
    object LoadFailed : CardFeedState()
    object RefreshFailed : CardFeedState()
    object LoadUnavailable : CardFeedState()
    object RefreshUnavailable : CardFeedState()
    class CardsShown(val isFirstView: Boolean, val hasSelection: Boolean) : CardFeedState()
    class NoCards(val isFirstView: Boolean, val hasSelection: Boolean) : CardFeedState()
}
