/*
 * A Throwable whose message is a fixed text unless one is given.
 */
package app.provider

data class TestNonFatalError constructor(override val message: String? = "Language Setting Footer") :
    Throwable(message)
