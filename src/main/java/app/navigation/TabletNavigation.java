package app.navigation;

/**
 * The main screen after log-in on tablets, held as a class name and loaded by the router. The app
 * has one hub, so tablets open the same screen as phones.
 */
public final class TabletNavigation {
    public static final String className = "nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity";

    private TabletNavigation() {
    }
}
