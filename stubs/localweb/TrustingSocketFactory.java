/*
 * Forwards every SSLSocketFactory call to the factory of the server's client TLS context, fetched
 * anew on each call; the cipher-suite queries give an empty array when that context can't be had.
 */
package localweb;

/*
 * Part of the local web replacement (see LocalWebServer): the https socket factory a run installs.
 * Each socket comes from a TLS context of the provider in force at that moment that trusts only
 * the replacement's certificate.
 */

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

final class TrustingSocketFactory extends SSLSocketFactory {
    private final LocalWebServer server;

    TrustingSocketFactory(LocalWebServer server) {
        this.server = server;
    }

    private SSLSocketFactory current() throws IOException {
        return server.clientContext().getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        try {
            return current().getDefaultCipherSuites();
        } catch (IOException e) {
            return new String[0];
        }
    }

    @Override
    public String[] getSupportedCipherSuites() {
        try {
            return current().getSupportedCipherSuites();
        } catch (IOException e) {
            return new String[0];
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return current().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return current().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return current().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return current().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return current().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return current().createSocket(address, port, localAddress, localPort);
    }
}
