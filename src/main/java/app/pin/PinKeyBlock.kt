/*
 * Holds a PIN block string together with its key string.
 */
package app.pin

data class PinKeyBlock(
    val pinBlock: String,
    val pinBlockKey: String
)
