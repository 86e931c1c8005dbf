package state

/**
 * Where a swipeable card's surface rests: closed, fully open on its actions, or in between.
 */
enum class ResultsState {
    Closed,
    Open,
    Middle
}
