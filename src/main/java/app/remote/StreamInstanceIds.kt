/*
 * Pairs a container id and an instance id with an optional list of stream filters.
 */
package app.remote

import filters.StreamFilter

data class StreamInstanceIds(
    val containerId: String,
    val instanceId: String,
    val filter: List<StreamFilter>?
)
