package app.di15

import com.google.gson.d
import javax.inject.Provider as a_2
import l50.a0_2
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.`TermDepositAccountDetailsDto$Companion$buildGson$1`
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositRateDeserializer
import org.joda.time.DateTime
import app.drameza.TermDepositApi
import app.drameza.TermDepositRate

class TermDepositApiFactory (
        val module: TermDepositModule,
        val retrofitBuilderProvider: a_2<a0_2.b_2>
) : a_2<TermDepositApi> {
    override fun get(): TermDepositApi =
            retrofitBuilderProvider.get()!!.apply {
                val gsonBuilder = d().apply {
                    b(TermDepositRateDeserializer, TermDepositRate::class.java)
                    // Unlike the other two, this handler is created anew on every get().
                    b(`TermDepositAccountDetailsDto$Companion$buildGson$1`(), DateTime::class.java)
                    b(MaturityInstructions.Companion.Deserializer, MaturityInstructions::class.java)
                }
                // Placed after the three calls above so gsonBuilder.a() sees them.
                a(m50.a_2.d(gsonBuilder.a()))
            }.c().b(TermDepositApi::class.java) as TermDepositApi

}
