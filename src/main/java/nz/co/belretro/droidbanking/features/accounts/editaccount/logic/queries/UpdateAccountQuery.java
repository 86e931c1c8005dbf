/*
 * Sends an update for one account, covering its nickname and savings goal, and copies the server's
 * answer back into the cached account. Callers set the account index, nickname and goal amount
 * first. parameters() then builds the request from them, and subURL() names the endpoint.
 * parseResponse() runs after the base class has read the reply. When AccountResponse carries no
 * error, the account at the same index in the repository gets the new description, nickname,
 * product name and goal, and the instant balances session is invalidated.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.logic.queries;

import java.util.List;

import app.currency2.Currency;

import app.injection.PersonalDaggerHelper;

import plist.PlistNode;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.queries.server.AbstractPlistQuery;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.NameValue;

public class UpdateAccountQuery extends AbstractPlistQuery {

    /**
     * Index of the account in the repository; the same index is sent to the server and used
     * afterwards to find the cached account to update.
     */
    private int mAccountIndex;
    /**
     * Null leaves the goal out of the request, an empty string sends savingsGoal=false, and any
     * other text sends savingsGoal=true with that amount.
     */
    private String mGoalAmount;
    /**
     * Null leaves the nickname out of the request.
     */
    private String mNewNickname;

    @Override
    public List<NameValue> parameters() {
        final List<NameValue> parameters = super.parameters();

        parameters.add(new NameValuePair("accountIndex", String.valueOf(getAccountIndex())));
        if (getNewNickname() != null) {
            parameters.add(new NameValuePair("nickname", getNewNickname()));
        }
        // Example: "250.00" adds savingsGoal=true and goalAmount=250.00, "" adds only
        // savingsGoal=false, and null adds neither.
        if (getGoalAmount() != null) {
            if (getGoalAmount().length() == 0) {
                parameters.add(new NameValuePair("savingsGoal", "false"));
            } else {
                parameters.add(new NameValuePair("savingsGoal", "true"));
                parameters.add(new NameValuePair("goalAmount", getGoalAmount()));
            }

        }

        return parameters;
    }

    public int getAccountIndex() {
        return mAccountIndex;
    }

    public String getGoalAmount() {
        return mGoalAmount;
    }

    public String getNewNickname() {
        return mNewNickname;
    }

    @Override
    public void parseResponse() {
        super.parseResponse();

        final PlistNode response = mResponse.getNode("AccountResponse");
        // Errors are parsed only when the AccountResponse node exists; without that node the
        // cached account is left untouched.
        if (response != null) {
            parseErrorsAndMessagesForResponse(response);
        }

        if (response != null && getErrorCode() == 0) {
            Account account = PersonalDaggerHelper.getPersonalDaggerInterface().accountRepository().getAccountAt(mAccountIndex);

            account.description = response.getString("accountDesc");
            account.nickname = response.getString("nickname");
            account.productName = response.getString("productName");


            PlistNode goalNode = response.getNode("goal");

            // With no goal node, the cached goal is cleared. Otherwise the amount is parsed as NZD
            // by MoneyKt.parseMoneyOrDefault, with the AccountBalancesActivity_NotAvailable string
            // passed as its default.
            if (goalNode != null) {
                account.goal = MoneyKt.parseMoneyOrDefault(goalNode.getString("amount"),
                        Currency.NZD,
                        DroidBankingApp.instance.getString(R.string.AccountBalancesActivity_NotAvailable));
            } else {
                account.goal = null;
            }

            // Runs only after a successful update, once the cached account already holds the new
            // values.
            PersonalDaggerHelper.getPersonalDaggerInterface().instantBalancesSessionProvider().invalidate();
        }
    }

    public void setAccountIndex(int accountIndex) {
        mAccountIndex = accountIndex;
    }

    public void setGoalAmount(String goalAmount) {
        mGoalAmount = goalAmount;
    }

    public void setNewNickname(String newNickname) {
        mNewNickname = newNickname;
    }

    @Override
    public String subURL() {
        return "/app/xml/v2/account/updateAccount.htm";
    }
}
