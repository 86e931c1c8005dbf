package app.coroutines2

/**
 * Holds the one instance built by [creator] from the first argument given to [get]; later calls
 * return that instance whatever their argument.
 */
open class ResultsState<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
