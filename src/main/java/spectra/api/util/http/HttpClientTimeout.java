/*
 * Extends the JDK HttpClient so every socket it connects gets a read timeout taken from one static
 * value that all instances share.
 */
package spectra.api.util.http;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

import sun.net.www.http.HttpClient;

/**
 * HTTP客户端类，连接时设置读取超时
 */
public class HttpClientTimeout extends HttpClient {
    /**
     * Static, so setSoTimeout changes the timeout for every later connect in every instance; 0
     * makes reads wait indefinitely.
     */
    private static int soTimeout = 0;

    public HttpClientTimeout(URL url, String proxy, int proxyPort) throws IOException {
        super(url, proxy, proxyPort);
    }

    public HttpClientTimeout(URL url) throws IOException {
        this(url, null, -1);
    }

    public static HttpClientTimeout getNew(URL url) throws IOException {
        // Reuses a client that kac returns for this URL when there is one, repointing its url
        // field; otherwise a fresh client is built.
        HttpClientTimeout httpTimeoutClient = (HttpClientTimeout) kac.get(url, null);
        if (httpTimeoutClient == null) {
            httpTimeoutClient = new HttpClientTimeout(url);
        } else {
            httpTimeoutClient.url = url;
        }

        return httpTimeoutClient;
    }

    public static void setSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    public static int getSoTimeout() {
        return soTimeout;
    }

    protected Socket doConnect(String host, int port) throws IOException, UnknownHostException, SocketException {
        Socket socket = super.doConnect(host, port);
        socket.setSoTimeout(soTimeout);
        return socket;
    }
}
