/*
 * Supplies a new HttpTimeoutHandler built with the stored timeout for whatever protocol is asked,
 * since createURLStreamHandler ignores its argument.
 */
package spectra.api.util.http;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * HTTP连接工厂类
 */
public class HttpTimeoutFactory implements URLStreamHandlerFactory {
    private int soTimeout = 0;

    public HttpTimeoutFactory(int timeout) {
        soTimeout = timeout;
    }

    public URLStreamHandler createURLStreamHandler(String protocol) {
        return new HttpTimeoutHandler(soTimeout);
    }
}
