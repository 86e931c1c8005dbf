/*
 * Reads application id, version code, label and version name from the Android package manager, and
 * device and OS details from Build and the app's resources. Each app field follows the same steps:
 * fetch it, replace spaces with dashes, pass it to v0_2.d, and store it in a DiagnosticInfo only
 * when that call returns null. The stored fields are then copied into ContextValues. If the
 * package name ended up unset, the whole answer is taken from the base class instead, which asks
 * the next provider in the chain or returns placeholders.
 */
package app.metadata;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.launchdarkly.sdk.android.v0_2;

import app.diagnostics.DiagnosticInfo;
import app.flags.ContextValues;
import logging.TaggedLogger;

public final class AndroidMetadataProvider extends MetadataProviderBase {
    /**
     * Context used for package manager lookups and for reading the current locale.
     */
    @NonNull public final Application application;

    public AndroidMetadataProvider(Application application) {
        this.application = application;
    }

    @Override public @NonNull ContextValues applicationInfo() {
        DiagnosticInfo result = new DiagnosticInfo();

        // Each value is stored with spaces replaced by dashes; a rejected value is only logged
        String applicationId = application.getPackageName();
        // Rejected values are logged through the DiagnosticInfo's own logger, not thrown.
        TaggedLogger logger = result.logger;
        // A null package name stores null here, which later makes the method discard everything
        // and fall back to the chain.
        if (applicationId == null) {
            result.applicationId = applicationId;
        } else {
            String value = applicationId.replace(' ', '-');
            // A non-null return is logged with the field name and value, and the field is not
            // assigned here.
            String error = v0_2.d(value);
            if (error != null) {
                logger.warn("Issue setting {} value '{}'. {}", "applicationId", value, error);
            } else {
                result.applicationId = value;
            }
        }

        String applicationVersion = null;
        try {
            // API 28 and above expose the long version code; older releases only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= 28) {
                applicationVersion = String.valueOf(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).getLongVersionCode());
            }
            else {
                applicationVersion = String.valueOf(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) { }
        // A failed package lookup leaves this null, and null is stored without any check.
        if (applicationVersion == null) {
            result.applicationVersion = applicationVersion;
        } else {
            String value = applicationVersion.replace(' ', '-');
            String error = v0_2.d(value);
            if (error != null) {
                logger.warn("Issue setting {} value '{}'. {}", "applicationVersion", value, error);
            } else {
                result.applicationVersion = value;
            }
        }

        String applicationName = null;
        // If the lookup throws, the name comes from the base class: the next provider's name, or
        // "unknown" when there is no next link.
        try {
            PackageManager packageManager = application.getPackageManager();
            applicationName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(application.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) { applicationName = super.applicationInfo().applicationName; }
        if (applicationName == null) {
            result.applicationName = applicationName;
        } else {
            // Example: a label of "My Bank" becomes "My-Bank" before the check.
            String value = applicationName.replace(' ', '-');
            String error = v0_2.d(value);
            if (error != null) {
                logger.warn("Issue setting {} value '{}'. {}", "applicationName", value, error);
            } else {
                result.applicationName = value;
            }
        }

        String applicationVersionName = null;
        // A failed lookup leaves the version name null, and it is then stored as null.
        try { applicationVersionName = application.getPackageManager().getPackageInfo(application.getPackageName(),0).versionName; } catch (PackageManager.NameNotFoundException e) { }
        if (applicationVersionName == null) {
            result.applicationVersionName = applicationVersionName;
        } else {
            String value = applicationVersionName.replace(' ', '-');
            String error = v0_2.d(value);
            if (error != null) {
                logger.warn("Issue setting {} value '{}'. {}", "applicationVersionName", value, error);
            } else {
                result.applicationVersionName = value;
            }
        }

        // The fallback depends on applicationId alone. With a valid id, the other three fields are
        // returned even if null; a missing id discards all four in favour of the base class
        // result.
        String resultId = result.applicationId;
        ContextValues candidate = new ContextValues(resultId, result.applicationVersion, result.applicationName, result.applicationVersionName);
        return resultId == null ? super.applicationInfo() : candidate;
    }

    @Override public @NonNull String osVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override public @NonNull String osName() {
        return "Android";
    }

    @Override public @NonNull String deviceModel() {
        return Build.MODEL;
    }

    @Override public @NonNull String deviceManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override public @NonNull String platformName() {
        // Example: on API 33 this returns "Android33".
        return "Android" + Build.VERSION.SDK_INT;
    }

    @Override public @NonNull String deviceLocale() {
        // Takes the first locale in the configuration's list and formats it as a BCP 47 tag, such
        // as "en-NZ".
        return application.getResources().getConfiguration().getLocales().get(0).
            toLanguageTag();
    }
}
