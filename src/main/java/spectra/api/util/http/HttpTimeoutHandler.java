/*
 * URL stream handler that opens HttpURLConnectionTimeout connections carrying half the configured
 * timeout and exposes its inherited proxy settings.
 */
package spectra.api.util.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.http.Handler;

/**
 * HTTP连接处理类
 */
public class HttpTimeoutHandler extends Handler {
    private int soTimeout = 0;

    public HttpTimeoutHandler(int timeout) {
        // 超时时间取一半（奇数向上取整）
        if ((timeout % 2) != 0) {
            timeout++;
        }
        soTimeout = timeout / 2;
    }

    protected URLConnection openConnection(URL url) throws IOException {
        return new HttpURLConnectionTimeout(url, this, soTimeout);
    }

    protected String getProxy() {
        return proxy;
    }

    protected int getProxyPort() {
        return proxyPort;
    }
}
