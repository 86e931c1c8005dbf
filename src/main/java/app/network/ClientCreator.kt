/*
 * Creates a new HttpClients for each Context passed in; CREATOR holds one shared creator.
 */
package app.network

import android.content.Context

class ClientCreator : (Context) -> HttpClients {
    // Фабрика
    companion object {
        val CREATOR = ClientCreator()
    }
    override fun invoke(context: Context): HttpClients {
        return HttpClients(context)
    }
}
