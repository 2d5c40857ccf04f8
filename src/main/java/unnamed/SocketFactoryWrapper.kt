/*
 * Every overload forwards to the wrapped factory and passes the result through configured, so no
 * socket leaves without TCP_NODELAY.
 */
package unnamed

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Socket factory for the app's HTTP client: it hands each socket over from the wrapped factory
 * with TCP_NODELAY set, so small requests to IPTV panels are not held back.
 */
class SocketFactoryWrapper(private val delegate: SocketFactory) : SocketFactory() {

    /**
     * TCP_NODELAY turns off Nagle's algorithm. For the overloads that take a host, the socket is
     * already connected when it is set.
     */
    private fun Socket.configured(): Socket = apply { tcpNoDelay = true }

    override fun createSocket(): Socket = delegate.createSocket().configured()
    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port).configured()
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).configured()
    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port).configured()
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort).configured()
}
