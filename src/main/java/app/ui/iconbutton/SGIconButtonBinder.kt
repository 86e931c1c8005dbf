/*
 * Inflates the icon-button layout into the button itself, using the button's context, and returns
 * the resulting binding.
 */
package app.ui.iconbutton

import android.view.LayoutInflater
import app.databinding5.IconButtonBinding
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.ui.SGIconButton

internal class SGIconButtonBinder(@JvmField val button: SGIconButton) : () -> IconButtonBinding {
  override fun invoke(): IconButtonBinding {
    return IconButtonBinding.inflate(LayoutInflater.from(button.context), button, true)
  }
}
