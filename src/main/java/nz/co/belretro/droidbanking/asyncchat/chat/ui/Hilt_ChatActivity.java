/*
 * Activity base that registers a ChatActivityListener for context availability. Its inject()
 * passes the activity to the chat component once.
 */
package nz.co.belretro.droidbanking.asyncchat.chat.ui;

import chatlisteners.ChatActivityListener;

import chatinjection.ChatActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_ChatActivity extends BNZBaseActivity {
    public boolean injected = false;

    public Hilt_ChatActivity() {
        // Registered in the constructor, ahead of onCreate.
        addOnContextAvailableListener(new ChatActivityListener(this, 3));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set first, so later calls skip injection.
            this.injected = true;
            ((ChatActivityComponent) generatedComponent()).injectChatActivity((ChatActivity) this);
        }
    }
}
