/*
 * Builds one HTTP request from name/value parameters and files collected beforehand, then sends it
 * either form-urlencoded or as multipart form data and returns the reply body stream to the
 * caller. Both send methods open the connection through open, which sets the method from
 * ApiPublic.API_CALL_METHOD, enables output and sets the content type. The parameter list is read
 * by both send methods, while the file list is read only by sendMultipartPost, so files added
 * before sendPost are not sent.
 */
package spectra.api.util.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;

import spectra.api.ApiPublic;

/**
 * Posts parameters and files to a URL and hands back the reply body. The URL is used as given, and
 * the connection goes through HttpTimeoutHandler with ApiPublic.API_CALL_TIMEOUT.
 */
public class HttpURLRequester {
    private String url;
    /**
     * Each entry is a two-element String array of name and value, kept in the order added.
     */
    private ArrayList parameters = new ArrayList();
    /**
     * Each entry is an Object array holding the part name and the File.
     */
    private ArrayList files = new ArrayList();

    public HttpURLRequester(String url) {
        this.url = url;
    }

    /**
     * A parameter whose value is null is left out of the request.
     */
    public void addParameter(String name, String value) {
        if (value != null) {
            parameters.add(new String[] { name, value });
        }
    }

    public void addFile(String name, File file) {
        files.add(new Object[] { name, file });
    }

    /**
     * Sends the parameters form-urlencoded.
     */
    public InputStream sendPost() throws IOException {
        // Names and values are URL-encoded separately and joined with '=' and '&'; for example
        // ("a", "x y") and ("b", "1") give "a=x+y&b=1".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < parameters.size(); i++) {
            String[] param = (String[]) parameters.get(i);
            if (i > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param[0], ApiPublic.API_CALL_ENCODING)).append('=')
                .append(URLEncoder.encode(param[1], ApiPublic.API_CALL_ENCODING));
        }

        HttpURLConnection conn = open("application/x-www-form-urlencoded; charset=" + ApiPublic.API_CALL_ENCODING);
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes(ApiPublic.API_CALL_ENCODING));
        out.close();
        // Reading the input stream completes the exchange; the caller owns the returned stream and
        // must close it.
        return conn.getInputStream();
    }

    /**
     * Sends the parameters as text parts and the files as file parts with their file names.
     */
    public InputStream sendMultipartPost() throws IOException {
        // The nanosecond time makes the boundary unlikely to appear inside a part's content.
        String boundary = "----VocIfBoundary" + System.nanoTime();
        HttpURLConnection conn = open("multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (int i = 0; i < parameters.size(); i++) {
            String[] param = (String[]) parameters.get(i);
            // Parameter names and values go into the part unescaped.
            writeText(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n"
                + param[1] + "\r\n");
        }
        for (int i = 0; i < files.size(); i++) {
            Object[] part = (Object[]) files.get(i);
            File file = (File) part[1];
            writeText(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // File bytes are copied unchanged, then a CRLF ends the part before the next boundary.
            Files.copy(file.toPath(), out);
            writeText(out, "\r\n");
        }
        // The boundary followed by two dashes closes the multipart body.
        writeText(out, "--" + boundary + "--\r\n");
        out.close();
        return conn.getInputStream();
    }

    private HttpURLConnection open(String contentType) throws IOException {
        // The URL gets a stream handler from HttpTimeoutFactory, so the connection is made with
        // API_CALL_TIMEOUT rather than the default handler's settings.
        URL target = new URL(null, url, new HttpTimeoutFactory(ApiPublic.API_CALL_TIMEOUT).createURLStreamHandler("http"));
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setRequestMethod(ApiPublic.API_CALL_METHOD);
        // Output must be enabled before getOutputStream can be called in either send method.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    private static void writeText(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(ApiPublic.API_CALL_ENCODING));
    }
}
