/*
 * Holds a subview result paired with the identifier of its card.
 */
package app.quavelia

data class QuaveLiaActivityResult(val quaveLiaResult: SubviewResult, val cardId: String)
