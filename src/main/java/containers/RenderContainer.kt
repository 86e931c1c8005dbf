package containers

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * What one render pass builds into: the vertical [layout] that rendered component views are added to,
 * and the [container] it is finally attached to.
 */
class RenderContainer(context: Context) {
    val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    lateinit var container: ViewGroup
}
