/*
 * Supplies label-styled SGTextView instances as a (Context) -> SGTextView function; DEFAULT is the
 * shared instance that the category-detail header cell is built with.
 */
package app.categorydetail

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class CategoryLabelViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView = SGTextView(context).apply {
        applyTextType(SGTextType.SGTextLabel)
    }
    companion object {
        val DEFAULT = CategoryLabelViewFactory()
    }
}
