/*
 * Posted task whose kind selects the job. Kind 0 tells a Component it has rendered and passes the
 * RenderContainer's container. Any other kind drops the thread to background priority and runs a
 * wrapped Runnable.
 */
package app.feed.render

import android.os.Process
import com.torradex.actioncards.renderer.components.Component
import containers.RenderContainer

internal class RenderRunnable constructor(private val kind: Int, private val target: Any, private val argument: Any) :
  Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        (target as Component).componentDidRender((argument as RenderContainer).container)
        return
      }
      else -> {
        // lowering the priority is best-effort; the task runs either way
        try {
          Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        } catch (e: Throwable) {
        }
        (argument as Runnable).run()
        return
      }
    }
  }
}
