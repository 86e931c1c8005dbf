/*
 * Ignores its argument and hides the soft keyboard through the fragment's host activity; call it
 * only while the fragment is attached, as a null activity fails the cast.
 */
package app.login.ui

import android.app.Activity

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentActivityHideAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        ActivityUtils.hideKeyboard(fragment.activity as Activity)
    }
}
