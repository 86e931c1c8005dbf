/*
 * Closes the category details activity whenever invoked; the Void? argument is never read.
 */
package categorydetail

import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity

class ActivityFinisher(private val activity: CategoryDetailsActivity) :
    Function1<Void?, Unit> {

    override fun invoke(unused: Void?) {
        activity.finish()
    }
}
