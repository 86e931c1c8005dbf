/*
 * Starts the app's services in onCreate, holds the root AppComponent, and routes forced logoffs
 * and fatal errors back to the login screen. The constructor publishes the instance in a static
 * field, which Screen uses to reach system services. onCreate runs fixed steps: startup hooks,
 * global defaults, a version read, component creation, injection, then observers and a splits
 * check. reportFatalError, forceLogoff and restartToErrorScreen each end the session through the
 * component, send the user to the login activity, or both. They therefore depend on onCreate
 * having set component first.
 */
package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.navigation2.NavigationActions;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import app.media.ActivityUtils;

import app.injection.AppModule;
import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.logic.DroidBankingAppLogic;

import org.joda.time.DateTime;

import app.feed.chart.AppComponent;
import app.di16.AppStartupObserver;
import app.di16.JodaTimeWarmup;
import app.di16.ServiceHolder;

import bootstrap.ServiceInitializer;

import app.logging3.ErrorLogger;

import startup.StartupHelper;
import globals.Globals;
import globals.Holder;
import http.HttpFactory;
import constants.Defaults;
import version.VersionInfo;
import splits.SplitsChecker;
import splits.SplitsHolder;
import splits.SplitsPackageInfo;

public class DroidBankingApp extends Application {
    /**
     * Only the constructor assigns it, so it is non-null from the moment the system creates the
     * application.
     */
    public static DroidBankingApp instance;
    public static final String osRelease = Build.VERSION.RELEASE;
    /**
     * Created in onCreate; the error, logoff and restart methods dereference it, so calling them
     * before onCreate throws a NullPointerException.
     */
    public AppComponent component;
    public DroidBankingAppLogic logic;
    public ErrorLogger logger;
    public boolean appStarted = false;


    public DroidBankingApp() {
        new Handler();
        instance = this;
    }

    /**
     * Takes the current time in milliseconds from Joda-Time and stores it in the last-active
     * tracker. The component is looked up through PersonalDaggerHelper rather than through the
     * component field.
     */
    public static void recordLastActive() {
        long millis = DateTime.now().getMillis();
        AppComponent appComponent = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
        appComponent.getLastActiveTracker().setDuration(millis);
    }

    public final void reportFatalError(String errorMessage, Activity activity) {
        Object message;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The stack trace comes from a Throwable made here, so it shows the caller's path into
        // this method rather than the cause of the error.
        new Throwable().printStackTrace(printWriter);
        String stackTrace = stringWriter.toString();
        // The activity appears by component name, or as (null). For example, message "timeout"
        // with no activity gives "Fatal query message: timeout. In activity (null)." followed by
        // the trace.
        Throwable error = new Throwable(String.format("Fatal query message: %s. In activity %s. %s", errorMessage, activity != null ? activity.getComponentName() : "(null)", stackTrace));
        this.component.getErrorLogger().logError(error);
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("HAEL", 3);
            // A null or empty message falls back to the generic error string, so the login screen
            // gets text under HAEM in this branch.
            if (errorMessage != null && errorMessage.length() != 0) {
                message = errorMessage;
            } else {
                message = getString(R.string.error_generic);
            }
            bundle.putString("HAEM", (String) message);
            launchAndFinish(activity, bundle);
        } else {
            instance.component.getSessionManager().endSession();
        }
    }

    public final void restartToErrorScreen() {
        instance.component.getSessionManager().endSession();
        NavigationActions navigationActions = this.component.getNavigationActions();
        ActivityUtils.finishActivitiesExcept(navigationActions.getHomeActivity());
        Intent intent = new Intent(getApplicationContext(), navigationActions.getLoginActivity());
        intent.putExtra("HAEL", 3);
        intent.putExtra("HAEM", getString(R.string.error_generic));
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity; CLEAR_TOP removes activities above an existing login instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getApplicationContext().startActivity(intent);
    }

    @Deprecated(forRemoval = true)
    public final void forceLogoff(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            try {
                ActivityManager activityManager = (ActivityManager) getSystemService("activity");
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // Available memory is shown as a whole percentage: availMem 1,500,000,000 and
                // totalMem 4,000,000,000 give 150,000,000,000 / 4,000,000,000 = 37, printed as
                // 37%.
                this.logger.log(String.format(Locale.ENGLISH, "Forcing logoff after timeout, appStarted=%b, lowMemory=%b, memoryAvailable=%d%%", new Object[]{Boolean.valueOf(appStarted), Boolean.valueOf(memoryInfo.lowMemory), Long.valueOf((memoryInfo.availMem * 100) / memoryInfo.totalMem)}));
            } catch (Exception e) {
                // Any exception while reading or formatting the memory info is swallowed after a
                // fixed message, so the logoff below still happens.
                this.logger.log("Unable to log memory info after forcing logoff after timeout");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("HAEL", 2);
            launchAndFinish(fragmentActivity, bundle);
            return;
        }
        instance.component.getSessionManager().endSession();
    }

    /**
     * The caller's activity is finished after login starts, then every remaining activity except
     * home is closed. Starting from an Activity context means no NEW_TASK flag is needed.
     */
    public final void launchAndFinish(@NonNull Activity activity, @Nullable Bundle bundle) {
        NavigationActions navigationActions = this.component.getNavigationActions();
        Intent intent = new Intent(activity, navigationActions.getLoginActivity());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
        ActivityUtils.finishActivitiesExcept(navigationActions.getHomeActivity());
    }

    @Override
    public final void onCreate() {
        Properties properties;
        StartupHelper.init(this);
        super.onCreate();
        ServiceInitializer.init(this);
        if (!Globals.initialized) {
            int defaultValue = Defaults.value;
            Globals.initialized = true;
        }
        Globals.factory = new HttpFactory();
        if (Holder.instance == null) {
            Holder.instance = new Holder();
        }
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.version = "";

        // Reads major, minor and patch from a bundled properties resource into a dotted version;
        // for example, 4, 2 and 7 give 4.2.7. Each part is parsed as an int only to check it, and
        // any exception, including a non-numeric part or a failed load, leaves the version null.
        try {
            properties = new Properties();
            try (InputStream versionStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("com/entrust/identityGuard/mobile/version/version.properties")) {
                properties.load(versionStream);
            }
            String major = properties.getProperty("major");
            versionInfo.version = major;
            if (major == null) {
                versionInfo.version = "";
            } else {
                Integer.parseInt(major);
            }
            String minor = properties.getProperty("minor");
            String majorVersion = versionInfo.version;
            if (minor != null) {
                versionInfo.version = majorVersion + "." + minor;
                Integer.parseInt(minor);
            }
            String patch = properties.getProperty("patch");
            if (patch != null) {
                versionInfo.version = versionInfo.version + "." + patch;
                Integer.parseInt(patch);
            }
            properties.getProperty("build");
        } catch (Exception e) {
            versionInfo.version = null;
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String displayName = Locale.getDefault().getDisplayName(Locale.US);
        ServiceHolder serviceHolder = new ServiceHolder();
        if (serviceHolder.module == null) {
            serviceHolder.module = new AppModule();
        }
        AppComponent appComponent = new AppComponent(serviceHolder.module);
        this.component = appComponent;
        // JodaTimeWarmup runs on a separate thread, so onCreate continues without waiting for it.
        new Thread(new JodaTimeWarmup()).start();
        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).injectApp(this);
        // This class never assigns logic or logger itself, yet both are dereferenced from here on,
        // so they must already be set at this point. The observer added with observeForever is not
        // removed anywhere in this class.
        this.logic.getEvents().getCheckApplicationStart().observeForever(new AppStartupObserver(this, 0));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.logic);
        AtomicReference splitsCache = SplitsHolder.cache;
        if (new SplitsChecker(this, Runtime.getRuntime(), new SplitsPackageInfo(this, getPackageManager()), SplitsHolder.cache).hasMissingSplits()) {
            this.logger.logError(new Throwable("Missing splits. App disabled."));
        }
    }
}
