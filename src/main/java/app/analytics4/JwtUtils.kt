package app.analytics4

import android.util.Base64
import com.torradex.actioncards.analytics.model.DecodedJWT
import java.nio.charset.Charset

/**
 * Decode a JWT token
 */
fun String.jwtDecode(): Pair<String, String> {
    // Only the first two segments are decoded. Input without a dot throws an index error.
    val f = this.split(".").toTypedArray()
    val s = String(Base64.decode(f[0], Base64.URL_SAFE), Charset.defaultCharset())
    val t = String(Base64.decode(f[1], Base64.URL_SAFE), Charset.defaultCharset())
    return Pair(s, t)

}

fun String.subFromJwt(): String {
    if (isEmpty()) return ""
    val decoded = DecodedJWT.parse(jwtDecode().second)
    // atomicSub takes precedence over sub. A failed parse gives an empty string.
    return decoded?.atomicSub ?: decoded?.sub ?: ""
}

/**
 * The JWT helpers above as an injectable object: decodeParts gives the decoded header and payload,
 * extractClaim the user id claim.
 */
class JwtUtils {
    fun decodeParts(token: String): Pair<String, String> = token.jwtDecode()

    fun extractClaim(token: String): String = token.subFromJwt()
}
