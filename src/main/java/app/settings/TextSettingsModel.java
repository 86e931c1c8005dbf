/*
 * Title-and-value item. The title starts as an empty string and the value starts as null.
 */
package app.settings;

import balances.AccountBalanceItem;

public final class TextSettingsModel extends AccountBalanceItem {
    public String title;
    public String value;

    public TextSettingsModel() {
        this.title = "";
    }
}
