package registry

/**
 * A part that brings its own vector icons, each registered as a PathInitializer.
 */
interface IconProvider {
    fun getRegistrations(): Array<PathInitializer>
}
