/*
 * Shared empty permission callback that ignores the result it receives.
 */
package app.links2

import app.nav.LocationPermissionResult

object NoOpPermissionAction : Function1<LocationPermissionResult, Unit> {
    override fun invoke(it: LocationPermissionResult) {
    }
}
