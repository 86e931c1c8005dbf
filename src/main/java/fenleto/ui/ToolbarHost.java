/*
 * Contract for a screen host that owns a toolbar, an app bar inside a coordinator layout, and a
 * frame container for content. Callers use it to navigate to fragments with back-stack arguments
 * and a showRnR flag. They also set the title, background and loading state, show or hide content
 * and progress, and post snackbars or typed status messages. Offset changes go to an
 * OffsetListener given through setCallback or setListener, and only setListener accepts null.
 */
package fenleto.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.navigation4.FragmentNavAction;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public interface ToolbarHost {
    void navigateTo(@NonNull FragmentNavAction navigationAction, @NonNull Bundle backstackParams, boolean showRnR);

    void setCallback(@NonNull OffsetListener callback);

    void clearBackground();

    void showContent();

    void hideContent();

    @NonNull
    FrameLayout getContentContainer();

    @NonNull
    TextView getTitleView();

    @NonNull
    CoordinatorLayout getCoordinator();

    void setListener(@Nullable OffsetListener listener);

    void restoreState(@NonNull Bundle savedInstanceState);

    @NonNull
    AppBarLayout getAppBar();

    void setTitle(@NonNull String title);

    void setLoading(boolean loading);

    void setBackground(Drawable drawable);

    @NonNull
    Toolbar getToolbar();

    void showProgress();

    void hideProgressBar();

    void showSnackbar(@NonNull String title);

    void showStatus(@NonNull StatusMessageView.StatusType statusType, @NonNull String msg);
}
