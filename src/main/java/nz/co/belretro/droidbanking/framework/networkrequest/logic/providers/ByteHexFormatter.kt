/*
 * Formats one byte as two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff".
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

object ByteHexFormatter : (Byte) -> String {
  override fun invoke(p1: Byte): String {
    return String.format("%02x", p1)
  }

}
