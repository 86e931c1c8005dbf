/*
 * Activity base that adds an ActivityListenerFactory as a context-available listener. inject()
 * gives the activity to the conversations component on the first call only.
 */
package nz.co.belretro.droidbanking.asyncchat.chat.ui;

import contextlisteners.ActivityListenerFactory;

import chatinjection.ConversationsActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_ConversationsActivity extends BNZBaseActivity {
    public boolean injected = false;

    public Hilt_ConversationsActivity() {
        // Constructor registration keeps the listener ahead of lifecycle callbacks.
        addOnContextAvailableListener(new ActivityListenerFactory(this, 2));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Once true, the flag turns every inject() into a no-op.
            this.injected = true;
            ((ConversationsActivityComponent) generatedComponent()).injectConversationsActivity((ConversationsActivity) this);
        }
    }
}
