package app.navigation2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Navigation hooks; activity targets are returned as classes, not instances.
 */
public interface NavigationActions {
    void onSessionExpired();

    void onLogout();

    Class<? extends AppCompatActivity> getLoginActivity();

    Class<? extends AppCompatActivity> getHomeActivity();

    Intent createIntent();

    /** A Google Pay step-up starts: until end(), log-in resolves to the step-up screen. */
    void begin();

    /** The Google Pay step-up is over: log-in resolves as usual again. */
    void end();
}
