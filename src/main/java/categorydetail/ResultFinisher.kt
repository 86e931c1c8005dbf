/*
 * Ends the category details screen with RESULT_OK, returning the shouldRefresh flag in a new
 * result intent.
 */
package categorydetail

import android.app.Activity
import android.content.Intent
import app.categorydetail.UcdbwPreferences
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity

class ResultFinisher(private val activity: CategoryDetailsActivity) : Function1<Boolean, Unit> {
    override fun invoke(shouldRefresh: Boolean) {
        val data: Intent = Intent()
        UcdbwPreferences(data).ucdbwFlag = shouldRefresh
        // The result is set before finish() so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
