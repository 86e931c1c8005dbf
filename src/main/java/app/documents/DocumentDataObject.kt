/*
 * A serializable value holding a URL and a document name, whose equality, hash and string form are
 * all based on both fields.
 */
package app.documents

import java.io.Serializable

class DocumentDataObject(val url: String, val documentName: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DocumentDataObject) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (documentName != other.documentName) {
            return false
        }
        return true
    }

    /**
     * Combines the two field hashes with the multiplier 31, so objects that are equal under equals
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + documentName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentDataObject(url=$url, documentName=$documentName)"
    }


}
