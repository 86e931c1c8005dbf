/*
 * Shared empty callback, the default for LocatorMapInteractions.requestDataAndPopulateMap.
 */
package app.links2

object NoOpRequestData : Function0<Unit> {
    override fun invoke() {
    }
}
