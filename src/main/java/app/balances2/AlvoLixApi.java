package app.balances2;

import kotlin.coroutines.Continuation;

import l50.z_2;

import okhttp3.ResponseBody;

import p50.c_2;
import p50.e_2;
import p50.o_2;

/**
 * Defines the request that fetches the instant balances.
 */
public interface AlvoLixApi {
    /**
     * The result is returned through the continuation passed last, in the manner of a Kotlin
     * suspend function.
     */
    @e_2
    @o_2("/mib/app/xml/alvoLix.htm")
    Object fetchAlvoLix(@c_2("fastAccessId") String fastAccessId, @c_2("melvaVoSerialNumber") String melvaVoSerialNumber, @c_2("sfaType") String sfaType, Continuation<? super z_2<ResponseBody>> continuation);
}
