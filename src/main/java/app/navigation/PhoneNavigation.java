package app.navigation;

/**
 * The main screen after log-in on phones, held as a class name and loaded by the router.
 */
public final class PhoneNavigation {
    public static final String className = "nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity";

    private PhoneNavigation() {
    }
}
