package app.maybe

/**
 * The outcome of a feed, theme or card request ([result]) with the value it carries, if any ([value]).
 */
data class CardActionResult(val result: ApiResult, val value: Maybe)
