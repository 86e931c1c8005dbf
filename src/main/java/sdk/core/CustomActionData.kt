package sdk.core

/**
 * Data class representing custom action information for cards.
 * Passed to the card action and dismiss listeners of [CardConfiguration].
 *
 * @property payload Map of key-value pairs containing custom data of the action
 * @property cardInstanceId The unique identifier of the card instance that triggered the action
 * @property streamContainerId The unique identifier of the stream container that contains the card
 */
data class CustomActionData(
    val payload: Map<String, String>,
    val cardInstanceId: String,
    val streamContainerId: String
) {
    /**
     * Hashes the same three fields the data-class equals compares, so equal objects still get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = cardInstanceId.hashCode() * 31
        result = (streamContainerId.hashCode() + result) * 31
        return payload.hashCode() + result
    }

    /**
     * Prints under a different label than the class name, with payload last.
     */
    override fun toString(): String {
        return "AACCardCustomAction(cardInstanceId=${cardInstanceId}, streamContainerId=${streamContainerId}, payload=${payload})"
    }
}
