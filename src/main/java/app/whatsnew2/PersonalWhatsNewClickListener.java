/*
 * Click handler that dismisses the What's New prompt. It first reports the dismissal to the router
 * of the fragment's presenter, then tells the presenter's view to dismiss.
 */
package app.whatsnew2;

import android.view.View;

import app.whatsnew.PromptPresenter;

import nz.co.belretro.droidbanking.features.whatsnew.ui.PersonalWhatsNewFragment;

public final class PersonalWhatsNewClickListener implements View.OnClickListener {
    public final PersonalWhatsNewFragment fragment;

    public PersonalWhatsNewClickListener(PersonalWhatsNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PersonalWhatsNewFragment fragment = this.fragment;
        PromptPresenter promptPresenter = fragment.presenter;
        promptPresenter.router.onPromptDismissed();
        promptPresenter.view.dismiss();
    }
}
