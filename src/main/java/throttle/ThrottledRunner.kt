package throttle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottledRunner {

    private var job: Job? = null

    // Cancels any pending run and runs again on the main thread after 300 ms.
    fun run(runnable: Runnable, onRun: () -> Unit) {
        // Cancelling the previous job drops its pending run, so only the last call within 300 ms
        // runs.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            runnable.run()
            onRun()
        }
    }
}
