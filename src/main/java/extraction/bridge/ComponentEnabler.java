package extraction.bridge;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Makes sure a component ends up enabled, changing its state only when it is not already enabled.
 */
public final class ComponentEnabler {
    public static void ensureEnabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        // 1 is COMPONENT_ENABLED_STATE_ENABLED, so an explicit enable needs no work.
        if (componentEnabledSetting == 1) {
            return;
        }
        // 2 is COMPONENT_ENABLED_STATE_DISABLED; the flag 1 (DONT_KILL_APP) keeps the app process
        // running.
        if (componentEnabledSetting == 2) {
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
            return;
        }
        // The default state and the other disabled states fall through to the manifest check
        // below.
        String packageName = componentName.getPackageName();
        String className = componentName.getClassName();
        try {
            // 516 is GET_SERVICES | GET_DISABLED_COMPONENTS, so activities and providers stay null
            // and are skipped.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
            ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
            for (int i = 0; i < 3; i++) {
                ComponentInfo[] components = componentGroups[i];
                if (components != null) {
                    int length = components.length;
                    for (int j = 0; j < length; j++) {
                        ComponentInfo componentInfo = components[j];
                        if (componentInfo.name.equals(className)) {
                            if (!componentInfo.isEnabled()) {
                                packageManager.setComponentEnabledSetting(componentName, 1, 1);
                            }
                            return;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the component is enabled below
        }
        // Reached when the package or component is not found in the manifest.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }
}
