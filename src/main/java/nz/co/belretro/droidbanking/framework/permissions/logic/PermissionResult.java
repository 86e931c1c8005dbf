package nz.co.belretro.droidbanking.framework.permissions.logic;

/**
 * Outcome of one runtime permission request: granted, denied while the user can still be asked
 * again, or blocked (only the app's system settings can grant it).
 */
public enum PermissionResult {
    GRANTED,
    DENIED,
    BLOCKED
}
