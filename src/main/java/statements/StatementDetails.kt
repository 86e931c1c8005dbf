package statements

import java.io.Serializable

/**
 * The particulars, code and reference a payment puts on this party's statement and on the other
 * party's.
 */
data class StatementDetails(
    var code: String? = null,
    var particulars: String? = null,
    var reference: String? = null,
    var otherCode: String? = null,
    var otherParticulars: String? = null,
    var otherReference: String? = null,
) : Serializable
