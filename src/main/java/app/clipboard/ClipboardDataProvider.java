package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import app.logging3.MessageLogger;
import app.messaging.MessageView;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.StringUtil;

/**
 * While shown, this replaces the clipboard with a filtered copy, and on dismiss it puts the
 * original text back.
 */
public final class ClipboardDataProvider implements MessageView {

  public final Context context;
  public final MessageLogger errorReporter;
  public String savedClipText;

  public ClipboardDataProvider(@NonNull Context context, @NonNull MessageLogger errorReporter) {
    this.context = context;
    this.errorReporter = errorReporter;
  }

  // Read the current clipboard text and replace it with the retained text
  @Override
  public final void showMessage(@NonNull final String allowedCharacters) {
    Context context = this.context;

    try {
      // Any exception here is caught and logged with a fixed message, so showMessage never throws
      // to its caller.
      ClipboardManager manager = (ClipboardManager) context.getSystemService("clipboard");
      if (manager.hasPrimaryClip()) {
        ClipData clipData = manager.getPrimaryClip();
        String clipText = clipData.getItemAt(0).getText().toString();

        // Null clip text is treated as empty so the filter always receives a string.
        String retainedText = StringUtil.retainChars(clipText != null ? clipText : "",
          allowedCharacters);

        // If the retained text is not blank, update the clipboard with the retained text
        if (!StringUtil.isBlank(retainedText)) {
          // Save the clipboard text if it is not already saved
          if (StringUtil.isBlank(this.savedClipText)) {
            // Only the first original is kept, so a repeated showMessage cannot overwrite it with
            // already filtered text.
            this.savedClipText = clipText;
          }

          // Update the clipboard with the retained text
          ClipData newClipData = ClipData.newPlainText(
            context.getString(R.string.ClipboardDataProvider_ClipboardDataLabel),
            retainedText
          );
          manager.setPrimaryClip(newClipData);
        }
      }
    } catch (Exception e) {
      Throwable exception = new Throwable("ClipboardDataProvider Failed to get clipboard service");
      errorReporter.logException(exception);
    }
  }

  // Restore the original clipboard content
  @Override
  public final void dismiss() {
    Context context = this.context;

    try {
      // If the saved clipboard text is not blank, restore it
      if (!StringUtil.isBlank(this.savedClipText)) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService("clipboard");
        ClipData newClipData = ClipData.newPlainText(
          context.getString(R.string.ClipboardDataProvider_ClipboardDataLabel),
          this.savedClipText
        );
        manager.setPrimaryClip(newClipData);
        this.savedClipText = null;
      }
    } catch (Exception e) {
      Throwable exception = new Throwable("ClipboardDataProvider Failed to get clipboard service");
      errorReporter.logException(exception);
    }
  }
}
