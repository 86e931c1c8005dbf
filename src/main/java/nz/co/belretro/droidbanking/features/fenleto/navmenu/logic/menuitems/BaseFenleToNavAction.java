package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems;

/**
 * An action of the main hub's navigation menu. navType tells the hub what to do with it: replace
 * the shown fragment, show a dialog fragment, start an activity, send an intent or log off. The
 * action's id (its class name unless a subclass says otherwise) marks which menu item is current.
 */
public abstract class BaseFenleToNavAction {
    public NavType navType = NavType.ReplaceFragment;

    public String getActionId() {
        return getClass().getName();
    }

    public final String getNavActionId() {
        return getActionId();
    }

    /** Whether the hub animates the change to this action's fragment. */
    public boolean shouldAnimate() {
        return true;
    }

    public enum NavType {
        ReplaceFragment,
        ShowFragmentDialog,
        StartActivity,
        Intent,
        Logoff
    }
}
