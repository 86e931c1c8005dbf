package app.maybe

/**
 * Thrown when a card can't be drawn from its payload (a missing theme or theme colour); renderers
 * catch it and fall back.
 */
class CardRenderException(message: String) : Exception(message)
