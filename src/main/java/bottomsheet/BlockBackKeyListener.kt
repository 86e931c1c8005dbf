package bottomsheet

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Keeps a non-dismissable sheet open: the back key is consumed, every other key goes on as usual.
 */
class BlockBackKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
