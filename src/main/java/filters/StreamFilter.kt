package filters

/**
 * A filter on the cards of a stream subscription. No filter kind has a JSON form yet
 * (AACFilterAdapter fails on writing one), so the list is only ever empty or null.
 */
interface StreamFilter
