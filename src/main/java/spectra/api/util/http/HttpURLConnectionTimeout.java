package spectra.api.util.http;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;

import sun.net.www.http.HttpClient;
import sun.net.www.protocol.http.HttpURLConnection;

/**
 * HTTP connection whose client is an HttpClientTimeout with the handler's read timeout.
 */
public class HttpURLConnectionTimeout extends HttpURLConnection {
    /**
     * Read timeout in milliseconds. It is handed to every client this connection creates.
     */
    private int soTimeout = 0;

    public HttpURLConnectionTimeout(URL url, HttpTimeoutHandler handler, int timeout) throws IOException {
        super(url, handler);
        soTimeout = timeout;
        // The connection sets its client's read timeout from its own right after taking the
        // client, so both carry the same value.
        setReadTimeout(timeout);
    }

    /**
     * Forwards to the four-argument form with the cache allowed.
     */
    protected HttpClient getNewHttpClient(URL url, Proxy p, int connectTimeout) throws IOException {
        return getNewHttpClient(url, p, connectTimeout, true);
    }

    protected HttpClient getNewHttpClient(URL url, Proxy p, int connectTimeout, boolean useCache) throws IOException {
        // The timeout is set on the HttpClientTimeout class, not on one client, so it must be set
        // right before each client is made.
        HttpClientTimeout.setSoTimeout(soTimeout);
        return useCache ? HttpClientTimeout.getNew(url) : new HttpClientTimeout(url);
    }
}
