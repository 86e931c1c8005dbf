/*
 * Holds a single dependency in one untyped field: either a font family DAO or a nullable
 * BundleUtil.
 */
package font.family

import app.data.db.FontFamilyDao
import app.util.BundleUtil

class FontFamilyHolder {
    @JvmField
    val dependency: Any?

    constructor(fontFamilyDao: FontFamilyDao) {
        dependency = fontFamilyDao
    }

    constructor(bundleUtil: BundleUtil?) {
        dependency = bundleUtil
    }
}
