package listeners

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click listener for a menu item's custom action view, which does not send its clicks through
 * onOptionsItemSelected by itself: the click goes to the fragment's onOptionsItemSelected with the
 * item. type names the screen that set it up (1: instant balance settings).
 */
class MenuItemClickListener(val type: Int, private val fragment: Fragment, private val item: MenuItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onOptionsItemSelected(item)
    }
}
