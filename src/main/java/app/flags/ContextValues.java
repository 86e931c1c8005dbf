/*
 * Immutable holder of four nullable strings, each set once by the constructor and exposed as a
 * public final field.
 */
package app.flags;

import androidx.annotation.Nullable;

public final class ContextValues {
    @Nullable
    public final String kind;
    @Nullable
    public final String subject;
    @Nullable
    public final String detail;
    @Nullable
    public final String reason;

    /**
     * Any argument may be null, and none is checked.
     */
    public ContextValues(
            String kind,
            String subject,
            String detail,
            String reason
    ) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.reason = reason;
    }
}
