/*
 * Base fragment for screens shown under a collapsing app bar that belongs to the host activity,
 * not to the fragment's own view. onViewCreated finds the app bar, title, toolbar and coordinator
 * in the activity, expands the bar, and passes the background image and the toolbar content
 * container to the subclass. onStart then posts a task that marks the toolbar ready and asks the
 * coordinator to recompute the views that depend on the app bar.
 */
package nz.co.belretro.droidbanking.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.belretro.droidbanking.R;

public abstract class CollapsibleToolbarFragment extends BNZLoggedInFragment {
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Stays false until the task posted in onStart has run from the coordinator's message queue.
     */
    public boolean toolbarReady = false;
    public Toolbar toolbar;
    public TextView titleView;

    public abstract void bindBackgroundImage(@NonNull BNZImageView imageView);

    public abstract void bindToolbarContent(@NonNull FrameLayout frameLayout);

    @Override
    public final void onStart() {
        super.onStart();
        // Once laid out, let the coordinator re-evaluate views depending on the app bar.
        this.coordinatorLayout.post(new Runnable() {
            @Override
            public final void run() {
                CollapsibleToolbarFragment fragment = CollapsibleToolbarFragment.this;
                fragment.toolbarReady = true;
                fragment.coordinatorLayout.dispatchDependentViewsChanged(fragment.appBarLayout);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups go through getActivity, so the host's layout must contain every one of
        // these ids, and each cast assumes the matching view type.
        this.appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.CollapsibleToolbarActivity_AppBarLayout);
        this.titleView = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        this.toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        this.coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.CollapsibleToolbarActivity_CoordinatorLayout);
        // The bar is expanded with animation each time the view is created, so a bar the user
        // collapsed earlier opens again.
        this.appBarLayout.setExpanded(true, true);
        // Binding happens after all the fields are assigned, so subclasses can already use toolbar
        // and titleView here.
        bindBackgroundImage((BNZImageView) getActivity().findViewById(R.id.CollapsibleToolbarActivity_BackgroundImage));
        bindToolbarContent((FrameLayout) getActivity().findViewById(R.id.CollapsibleToolbarActivity_ToolbarContentContainer));
    }
}
