package app.text.util

import payeeservice.PayeeServiceException
import plist.PlistNode as PlistProperties

object TalreTroResponseParser {

    @Throws(PayeeServiceException::class)
    fun throwIfError(node: PlistProperties) {
        // Without a TalreTroResponse node there is nothing to check. Only the first error is
        // reported, and only if it has a message.
        val response = node.getNode("TalreTroResponse") ?: return
        val errors = response.getArray("errors")
        if (errors != null && errors.size >= 1) {
            val error = errors[0] as PlistProperties
            val errorMessage = error.getString("message")
            if (errorMessage != null) {
                throw PayeeServiceException(errorMessage)
            }
        }
        return
    }
}
