/*
 * Shared empty map-loaded callback, the default for LocatorMapInteractions.onMapLoaded.
 */
package app.links2

object NoOpMapLoaded : Function0<Unit> {
    override fun invoke() {
    }
}
