/*
 * Records a subscription request, then acts according to the connection status. The token is
 * stored first so later authentication uses it. An entry equal to one already pending is ignored;
 * otherwise it is queued. From DISCONNECTED the status becomes INIT and the socket's events are
 * collected with an EventCollector, so invoke suspends while that flow runs. When AUTHENTICATED,
 * the queue is sent at once; in other states the entry stays pending.
 */
package app.remote

import app.coroutines2.ErrorLogger
import filters.StreamFilter

internal class SubscribeCoroutine(private val client: RemoteEventClient, private  val token : String , private val event: String, private val instanceId: String,
                                      private val filters: List<StreamFilter>) {
    suspend operator fun invoke() {
                    client.token = token

                    // Only the pending list is checked, so an entry that is already active gets
                    // queued again.
                    if (RemoteEventClient.pendingSubscriptions.contains(StreamInstanceIds(event, instanceId, filters))) {
                        return
                    }

                    RemoteEventClient.pendingSubscriptions.add(StreamInstanceIds(event, instanceId, filters))

                    ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u26a1\ufe0f\ufe0f\ufe0f TwoWay.subscribe Current STATUS: ${client.status}")

                    when (client.status) {
                                        ConnectionState.DISCONNECTED -> {
                                                ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.subscribe collect")
                                                    client.status = ConnectionState.INIT
                                                        // If socket is null, nothing is collected and the
                                                        // status stays INIT.
                                                        client.socket?.events?.collect(EventCollector(client))
                                        }
                                            ConnectionState.AUTHENTICATED -> {
                                            client.sendSubscriptions()
                                        }

                                        else -> { }
                                            }
                        }
    }
