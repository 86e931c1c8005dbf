package app.bundle

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.binding2.CellCache
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class CellModelArgs : BundleWrapper {
    constructor(intent: Intent) : super(intent)
    constructor(bundle: Bundle) : super(bundle)
    /**
     * The Int argument is never read; these constructors behave like the single-argument ones.
     */
    constructor(intent: Intent, ignored: Int) : super(intent)
    constructor(bundle: Bundle, ignored: Int) : super(bundle)

    /**
     * Reads the parcelable under SGCPBWSI, giving null when absent; a value of another type fails
     * the cast.
     */
    val cellModel: SGCellModel?
        get() = bundle.getParcelable<Parcelable>(SGCPBWSI) as SGCellModel?

    fun setLoadEnabled(enabled: Boolean) {
        putFlag(SGCPBWPDLE, enabled)
    }

    // The item list is kept in a shared cache rather than in the bundle
    fun setItems(itemList: ArrayList<out SGCellModel>) {
        CellCache.getInstance().cells = itemList
    }

    fun setTitle(title: String) {
        bundle.putString(SGCPBWPT, title)
    }

    /** With auto finish a tap returns the chosen cell and closes the picker; without, rows are read only. */
    fun setAutoFinish(autoFinish: Boolean) {
        putFlag("SGCPBWIROL", !autoFinish)
    }

    companion object {
        const val SGCPBWSI: String = "SGCPBWSI"
        const val SGCPBWPDLE: String = "SGCPBWPDLE"
        const val SGCPBWPT: String = "SGCPBWPT"
    }
}
