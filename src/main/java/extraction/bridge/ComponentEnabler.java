/*
 * Makes sure a component is enabled, changing its setting only when needed. An explicit enabled
 * setting is left alone, and an explicit disabled one is switched to enabled. Any other setting,
 * such as the default, leads to a lookup of the class among the package's components, disabled
 * ones included; the component is enabled only if it is declared disabled. When the class is not
 * found or the package is unknown, the component is enabled anyway.
 */
package extraction.bridge;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    public static void ensureEnabled(PackageManager packageManager, ComponentName componentName) {
        // getComponentEnabledSetting returns the runtime setting; COMPONENT_ENABLED_STATE_DEFAULT
        // means none was set and the manifest decides.
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        // An explicit enable needs no work.
        if (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return;
        }
        // DONT_KILL_APP keeps the app process running.
        if (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            return;
        }
        String packageName = componentName.getPackageName();
        String className = componentName.getClassName();
        try {
            // Only services are requested, so activities and providers stay null and are skipped.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
            for (int i = 0; i < 3; i++) {
                ComponentInfo[] components = componentGroups[i];
                if (components != null) {
                    int length = components.length;
                    for (int j = 0; j < length; j++) {
                        ComponentInfo componentInfo = components[j];
                        // Components are matched by class name, and the first match ends the
                        // method whether or not it needed enabling.
                        if (componentInfo.name.equals(className)) {
                            // isEnabled is false when either the component or its application is
                            // declared disabled; in both cases only the component's setting is
                            // changed.
                            if (!componentInfo.isEnabled()) {
                                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                            }
                            return;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the component is enabled below
        }
        // Reached when no component in the package has this class name, or when the package lookup
        // threw.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
