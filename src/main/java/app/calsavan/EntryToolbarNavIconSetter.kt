package app.calsavan

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment

/** Sets the given drawable as navigation icon of the activity's action bar, if that is a Toolbar */
class EntryToolbarNavIconSetter(
    val fragment: CalsaVanEntryFragment
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        // Does nothing when the fragment is detached or the action bar view is not a Toolbar.
        val toolBar = fragment.activity?.findViewById<View>(androidx.appcompat.R.id.action_bar) as? Toolbar
        toolBar?.navigationIcon = drawable
    }
}
