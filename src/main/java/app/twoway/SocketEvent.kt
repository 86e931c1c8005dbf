/*
 * Closed set of connection states. Closing carries the close code and Message the received text.
 */
package app.twoway

sealed class SocketEvent  {
    class Idle : SocketEvent()
    object Closed : SocketEvent()
    class Closing(val code: Int) : SocketEvent()
    object Connecting : SocketEvent()
    object Failed : SocketEvent()
    object Opened : SocketEvent()
    class Message(val text: String) : SocketEvent()
}
