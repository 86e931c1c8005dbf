package app.module

import android.os.Bundle
import androidx.fragment.app.Fragment

import logging.Logger as AppLogger

abstract class ModuleFragmentAddressable : ModuleScreen() {

    @JvmField
    val fallbackClassName: String = "nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFragment"

    /**
     * Returns the module's fragment. If its class cannot be found, returns the fallback fragment
     * with the requested module name under "CLASSNAME_KEY", so the fallback knows which module was
     * missing.
     */
    fun loadFragment(): Fragment {
        return try {
            //NOTE: the name may not be resolvable at runtime. This is why we are catching
            //ClassNotFoundException below.
            tracker.instantiateByName(moduleName).let { fragmentObject ->
                if (fragmentObject !is Fragment) {
                    // This exception is not caught here. A class that resolves but is not a
                    // Fragment fails instead of falling back.
                    throw ModuleTypeMismatchException("The class name $moduleName must be an instance of fragment, it is not.")
                }
                AppLogger.tag("Modules")
                AppLogger.debug("Successfully loaded fragment addressable for $moduleName")
                fragmentObject
            }
        } catch (e: ClassNotFoundException) {
            AppLogger.tag("Modules")
            AppLogger.error(e, "Unable to find fragment class $moduleName")

            (tracker.instantiateByName(getFallbackClassName()) as Fragment).let { fragmentObject ->
                fragmentObject.arguments = Bundle().apply {
                    // We want to now call the fragment with the name of the module that we were trying to load.
                    putString("CLASSNAME_KEY", moduleName)
                }
                fragmentObject
            }

        }
    }

    open fun getFallbackClassName(): String {
        return fallbackClassName
    }
}
