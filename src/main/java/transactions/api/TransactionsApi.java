package transactions.api;

import com.google.gson.k_2;

import l50.z_2;

import lc.d;

import p50.f;
import p50.s_2;
import p50.t_2;

public interface TransactionsApi {
    /**
     * Managed fund transactions name the range fromEffectiveDate and toEffectiveDate, not
     * startDate and endDate as the other endpoints do.
     */
    @f("/mib/v1/retailmanagedfundtransactions/{accountHash}")
    Object getVelmeVanTransactions(@s_2("accountHash") String accountHash, @t_2("fromEffectiveDate") String fromEffectiveDate, @t_2("toEffectiveDate") String toEffectiveDate, @t_2("limit") int limit, d<? super z_2<k_2>> continuation);

    @f("/mib/api/accounts/{accountHash}/transactions")
    Object getAccountTransactions(@s_2("accountHash") String accountHash, @t_2("startDate") String startDate, @t_2("endDate") String endDate, @t_2("limit") int limit, d<? super z_2<k_2>> continuation);

    /**
     * Here the account goes in the query string, not in the path.
     */
    @f("/mib/api/transactions")
    Object getTransactions(@t_2("account") String account, @t_2("from") String from, @t_2("to") String to, @t_2("limit") int limit, d<? super z_2<k_2>> continuation);
}
