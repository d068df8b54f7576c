package com.ironsource.sdk.utils.a;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for an IronSource SDK interface that opens a stream for a URL. */
public interface a_2 {
    InputStream a(String url) throws IOException;
}
