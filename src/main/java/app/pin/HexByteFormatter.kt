/*
 * Formats a number's low byte as two uppercase hex digits, e.g. 255 gives "FF".
 */
package app.pin

val HexByteFormatter = fun(byte: Number) = "%02X".format(byte.toByte())
