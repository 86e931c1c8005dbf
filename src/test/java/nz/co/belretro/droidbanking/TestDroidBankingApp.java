package nz.co.belretro.droidbanking;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it (it picks up a class named Test + the manifest's application class): before the
 * application's onCreate, creates the manifest's content providers, as a device does when it starts the process
 * (Robolectric itself makes them only when they are first queried). FirebaseInitProvider and androidx.startup's
 * InitializationProvider set up their libraries there. Registers the device's key store (SoftwareKeyStore) and, as a
 * new process has, empties the static holders of the screens' graphs (a test class may start the app more than once).
 * After each test, fails it with any exception that reached a thread's uncaught-exception handler (DeviceLauncher).
 */
public class TestDroidBankingApp extends DroidBankingApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        DeviceLauncher.checkNoUncaught();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A device names the app's process after its package; Robolectric leaves the name out once the application
        // carries meta-data, and WorkManager, which schedules work only in the app's own process, then runs none.
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        // The device's key store (Robolectric has none): empty for each new app, as its storage is.
        java.security.Security.removeProvider("AndroidKeyStore");
        SoftwareKeyStore.KEYS.clear();
        java.security.Security.addProvider(new SoftwareKeyStore());
        // A new app is a new process: the screens' graphs, which their holders keep in statics, are made anew.
        app.di.LoginComponentHolder.component = null;
        app.di6.ComponentHolder.instance = null;
        app.contactus.di.ContactUsComponentHolder.component = null;
        app.notifications.di.NotificationComponentHolder.instance = null;
        app.di.providers2.ManageDocumentsComponents.instance = null;
        app.creditcard.CreditCardComponentHolder.sharedComponent = null;
        app.di15.TermDepositComponentHolder.instance = null;
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }
}
