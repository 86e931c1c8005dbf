package app.links2

import app.nav.NavDestination2

/**
 * Default for onPermissionAction; ignores the given destination.
 */
object NoOpPermissionAction : Function1<NavDestination2, Unit> {
    override fun invoke(it: NavDestination2) {
    }
}
