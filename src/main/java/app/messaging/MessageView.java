/*
 * View contract for showing a non-null message and dismissing it.
 */
package app.messaging;

import androidx.annotation.NonNull;

public interface MessageView
{
    void showMessage(@NonNull String message);

    void dismiss();
}
