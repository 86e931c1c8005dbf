/*
 * Receives the phases of the custom shared element enter transition and animates the activity's
 * header and body views. prepareFadeIn makes the balance, title, details, summary and body views
 * fully transparent and starts the body's fade-in. fadeInHeader then starts one fade-in animator
 * for each header view, and hideBody makes the body invisible. Each animator is inflated fresh
 * from its resource, so the four header views animate independently.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import androidx.annotation.AnimatorRes;

import nz.co.belretro.droidbanking.R;
import styleguide.transition.SharedElementTransitionListener;

public final class SharedTransitionCallbacks implements SharedElementTransitionListener {
    public final ActivityEventHandler handler;

    public SharedTransitionCallbacks(ActivityEventHandler receiver) {
        this.handler = receiver;
    }

    @Override public void onTransitionStart() {
        //DOES NOTHING
    }

    @Override public void prepareFadeIn() {
        handler.activity.balanceView.setAlpha(0);
        handler.activity.titleView.setAlpha(0);
        handler.activity.detailsView.setAlpha(0);
        handler.activity.summaryView.setAlpha(0);
        // The header views stay at alpha 0 until fadeInHeader runs. If that phase is never called,
        // they stay transparent.
        handler.activity.bodyView.setAlpha(0);
        loadAndStartAnimator(R.animator.account_summary_activity_transition_body_fade_in, handler.activity.bodyView);
    }

    @Override public void hideBody() {
        handler.activity.bodyView.setVisibility(View.INVISIBLE);
    }

    @Override public void fadeInHeader() {
        loadAndStartAnimator(R.animator.account_summary_activity_transition_header_fade_in, handler.activity.balanceView);
        loadAndStartAnimator(R.animator.account_summary_activity_transition_header_fade_in, handler.activity.titleView);
        loadAndStartAnimator(R.animator.account_summary_activity_transition_header_fade_in, handler.activity.detailsView);
        loadAndStartAnimator(R.animator.account_summary_activity_transition_header_fade_in, handler.activity.summaryView);
    }

    public void loadAndStartAnimator(@AnimatorRes int animRes, View target) {
        // loadAnimator returns a new instance on each call, so one resource can target several
        // views at the same time.
        Animator animator = AnimatorInflater.loadAnimator(handler.activity, animRes);
        animator.setTarget(target);
        animator.start();
    }
}
