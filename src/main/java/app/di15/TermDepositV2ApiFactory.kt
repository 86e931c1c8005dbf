package app.di15

import javax.inject.Provider as a_2
import l50.a0_2
import app.drameza.TermDepositV3Api

class TermDepositV2ApiFactory (
        val module: TermDepositModule,
        val retrofitBuilderProvider: a_2<a0_2.b_2>
) : a_2<TermDepositV3Api> {
    override fun get(): TermDepositV3Api =
        retrofitBuilderProvider.get()!!.apply {
            // Unlike TermDepositApiFactory, no rate, date or maturity handlers are set up here.
            a(m50.a_2.c())
        }.c().b(TermDepositV3Api::class.java) as TermDepositV3Api
}
