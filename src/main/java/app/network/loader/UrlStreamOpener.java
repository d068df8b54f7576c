/*
 * Opens a URL string as an InputStream via java.net.URL.openStream, exposed through one shared
 * instance. A malformed URL or a connection failure reaches the caller as an IOException.
 */
package app.network.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UrlStreamOpener implements com.ironsource.sdk.utils.a.a_2 {
    public static final UrlStreamOpener instance = new UrlStreamOpener();

    @Override
    public InputStream a(String url) throws IOException {
        URL location = new URL(url);
        InputStream inputStream = location.openStream();
        return inputStream;
    }
}
