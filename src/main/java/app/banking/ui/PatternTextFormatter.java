/*
 * Reformats an EditText's text as it is typed into digit groups joined by a separator, following a
 * Scheme. attach registers the watcher. beforeTextChanged records whether the edit only removes
 * text and whether the caret is at a separator position. afterTextChanged then rebuilds the whole
 * text from its digits, replaces it and adjusts the selection. The formatting flag is raised
 * around that replace, so the callbacks the replace fires return at once.
 */
package app.banking.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.binding.BindableTextWatcher;

public class PatternTextFormatter implements BindableTextWatcher, TextWatcher {
    public EditText editText;

    /**
     * Describes a layout as digit group sizes plus a separator; a null separator is stored as an
     * empty string, so no separator is ever inserted or searched for.
     */
    public static class Scheme {
        public final String name;
        public final int[] groups;
        public final int groupCount;
        public final int totalDigits;
        public final String separator;
        public final int maxLength;

        public Scheme(String name, int[] groups, String separator) {
            this.name = name;
            this.groups = groups;
            this.separator = separator == null ? "" : separator;
            this.groupCount = groups.length;
            int total = 0;

            for (int group : groups) {
                total += group;
            }

            this.totalDigits = total;
            // One separator goes between each pair of groups: for {4, 4, 4, 4} that is 3 + 16 = 19
            // characters.
            this.maxLength = this.groupCount - 1 + this.totalDigits;
        }

        public int getMaxLength() {
            return maxLength;
        }
    }

    public Scheme scheme;
    /**
     * Raised while afterTextChanged replaces the text, so the nested watcher callbacks caused by
     * that replace are ignored.
     */
    public boolean formatting = false;
    public boolean atSeparator;
    public boolean deleting = false;
    public boolean endsWithSeparator = false;

    @Override
    public void attach(@NonNull EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            return;
        }

        // Android passes the length of the incoming text as the fourth argument, so zero means the
        // edit only removes characters.
        deleting = count == 0;
        endsWithSeparator = false;

        // Special case for when removing last character, ensuring we ignore
        // if at end separator
        if (deleting && scheme != null) {
            // If deleting the last character of a full string, do special formatting
            if (start == s.length() - 1) {
                // String.lastIndexOf returns the length for an empty separator, so schemes without
                // one never set this flag; deleting index 4 of "1234-" does set it.
                endsWithSeparator = s.toString().lastIndexOf(scheme.separator) == s.length() - 1;
                s.toString().lastIndexOf("-");
                s.length();
            } else {
                s.length();
            }

            return;
        }

        // A deletion with no scheme also reaches here; its separator length is zero, so
        // atSeparator simply stays false.
        atSeparator = false;
        int separatorLength = scheme == null ? 0 : scheme.separator.length();

        if (separatorLength > 0) {
            int totalSeparatorLength = 0;

            // Each separator position is a group's end plus the separators before it: for {4, 4,
            // 4, 4} with "-" these are 4, 9, 14 and 19, so typing at index 4 after "1234" sets
            // atSeparator.
            for (int groupSize : scheme.groups) {
                // If the value at `start` lines up with a separator position then we're currently adding a new character
                if (start == totalSeparatorLength + groupSize) {
                    atSeparator = true;
                    return;
                }

                totalSeparatorLength = totalSeparatorLength + groupSize + separatorLength;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting && editText != null) {
            s.toString();
            formatting = true;
            String text = s.toString();
            boolean endsWithSeparator = this.endsWithSeparator;
            StringBuilder sb = new StringBuilder();
            if (scheme == null) {
                sb.append(text);
            } else if (text != null) {
                // Keep only digits, trimmed to the scheme's total digit count
                String digits = text.replaceAll("[^0-9]", "");

                if (digits.length() > scheme.totalDigits) {
                    digits = digits.substring(0, scheme.totalDigits);
                }

                // A completed group gets a trailing separator, so deleting only that separator
                // would be undone on reformat; dropping the last digit as well turns "1234-" into
                // "123".
                if (endsWithSeparator && digits.length() > 0) {
                    if (digits.length() == 1) {
                        digits = "";
                    } else {
                        digits = digits.substring(0, digits.length() - 1);
                    }
                }

                String schemeName = scheme.name;

                int consumed = 0;
                int length = digits.length();

                // Iterate through each scheme entry for formatting
                for (int i = 0, n = scheme.groupCount; i < n; i++) {
                    int endIndex = consumed + scheme.groups[i];

                    if (endIndex <= length) {
                        sb.append(digits.substring(consumed, endIndex));

                        // A separator follows a full group when the trailing separator was not
                        // just deleted or more digits remain, and only while the built text is
                        // shorter than totalDigits: "1234" becomes "1234-", but a full
                        // "1234-5678-9012-3456" (19 characters) gets no trailing one.
                        if ((!endsWithSeparator || endIndex < length) && sb.length() < scheme.totalDigits) {
                            sb.length();
                            Scheme scheme = this.scheme;
                            int totalDigits = scheme.totalDigits;
                            sb.append(scheme.separator);
                        }
                    } else {
                        sb.append(digits.substring(consumed));
                    }

                    // Stops at the group that holds the last digit, so no empty groups or extra
                    // separators follow it.
                    if (endIndex >= length) {
                        break;
                    }

                    consumed = endIndex;
                }
            }

            String replacementText = sb.toString();

            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();

            // getSelectionStart returns -1 when there is no selection, so the end offset is used
            // instead; both offsets are read after the user's edit but before the replace.
            if (selectionStart < 0) {
                selectionStart = selectionEnd;
            }

            int replacementStart = 0;
            int replacementEnd = s.length();
            int targetSelectionStart = selectionStart;
            int targetSelectionEnd = selectionEnd;

            s.replace(replacementStart, replacementEnd, replacementText, 0, replacementText.length());

            if (deleting) {
                if (targetSelectionStart != editText.getSelectionStart() || targetSelectionEnd != editText.getSelectionEnd()) {
                    // When deleting, restore the previous selection, clamped to the new length
                    s.toString();
                    editText.length();
                    editText.getSelectionStart();
                    editText.getSelectionEnd();
                    int min = Math.min(targetSelectionStart, s.length());
                    int anotherMin = Math.min(targetSelectionEnd, s.length());
                    editText.setSelection(min, anotherMin);
                }
            } else {
                // atSeparator can be true only with a non-null scheme that has a separator, so the
                // cursor steps past the separator inserted before the typed digit, capped at the
                // scheme's maximum and the text length.
                if (atSeparator) {
                    // Track the selection through the formatting
                    int maxTextLength = Math.min(
                            scheme.maxLength,
                            s.length()
                    );

                    // Increase the currently tracked selection by one
                    int newStart = Math.min(editText.getSelectionStart() + 1, maxTextLength);
                    int newEnd = Math.min(editText.getSelectionEnd() + 1, maxTextLength);

                    editText.setSelection(newStart, newEnd);
                    editText.getSelectionStart();
                    editText.getSelectionEnd();
                }
            }

            this.formatting = false;
        }
    }

    /**
     * Returns the current scheme; subclasses override this to choose a scheme from the text.
     */
    public Scheme findScheme(String s) {
        return scheme;
    }

    public void setScheme(Scheme scheme) {
        // Requires attach first; setFilters replaces any filters already on the EditText, and a
        // null scheme leaves the length unbounded.
        if (editText == null) {
            throw new IllegalArgumentException("Expected editText field is null");
        } else {
            this.scheme = scheme;
            Scheme input = this.scheme;
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(input == null ? Integer.MAX_VALUE : input.getMaxLength());
            editText.setFilters(new InputFilter[] { lengthFilter });
        }
    }
}
