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
}
