package appresources

import android.content.Context

/**
 * The package that holds the app's merged string resources (google_app_id and the like): the
 * context's own package.
 */
object ResourcePackageResolver {
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
