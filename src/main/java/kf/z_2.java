package kf;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Mutable settings holder. The no-arg constructor fills in defaults, and the OkHttpClient constructor
 * overwrites them from an existing instance.
 */
public final class z_2 {
    public Dispatcher a;
    public ConnectionPool b;
    public final ArrayList c;
    public final ArrayList d;
    public EventListener.Factory e;
    public boolean f;
    public Authenticator g;
    public boolean h;
    public boolean i;
    public CookieJar j;
    public Dns k;
    public Proxy l;
    public ProxySelector m;
    public Authenticator n;
    public SocketFactory o;
    public SSLSocketFactory p;
    public X509TrustManager q;
    public List r;
    public List s;
    public HostnameVerifier t;
    public CertificatePinner u;
    public RouteDatabase C;
    public CertificateChainCleaner v;
    public int w;
    public int x;
    public int y;
    public int z;
    public int A;
    public long B;

    /**
     * Fields not set here (l, m, p, q, v, w, A, C) stay null or 0 until they are assigned.
     */
    public z_2() {
        this.a = new Dispatcher();
        this.b = new ConnectionPool();
        this.c = new ArrayList();
        this.d = new ArrayList();
        EventListener listener = EventListener.NONE;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        this.e = Util.asFactory(listener);
        this.f = true;
        this.g = Authenticator.NONE;
        this.h = true;
        this.i = true;
        this.j = CookieJar.NO_COOKIES;
        this.k = Dns.SYSTEM;
        this.n = Authenticator.NONE;
        SocketFactory factory = SocketFactory.getDefault();
        Intrinsics.checkNotNullExpressionValue(factory, "getDefault()");
        this.o = factory;
        this.r = Util.immutableListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
        this.s = Util.immutableListOf(Protocol.HTTP_2, Protocol.HTTP_1_1);
        this.t = OkHostnameVerifier.INSTANCE;
        this.u = CertificatePinner.DEFAULT;
        // x, y and z default to 10000 and B to 1024. w and A keep 0.
        this.x = 10000;
        this.y = 10000;
        this.z = 10000;
        this.B = 1024L;
    }

    public z_2(OkHttpClient client) {
        // Runs the defaults first so that c and d exist before they are filled. Every other field
        // is then overwritten from client.
        this();
        this.a = client.dispatcher();
        this.b = client.connectionPool();
        // c and d are final, so they are filled from client rather than reassigned. The other
        // fields take client's references as they are.
        this.c.addAll(client.interceptors());
        this.d.addAll(client.networkInterceptors());
        this.e = client.eventListenerFactory();
        this.f = client.retryOnConnectionFailure();
        this.g = client.authenticator();
        this.h = client.followRedirects();
        this.i = client.followSslRedirects();
        this.j = client.cookieJar();
        this.k = client.dns();
        this.l = client.proxy();
        this.m = client.proxySelector();
        this.n = client.proxyAuthenticator();
        this.o = client.socketFactory();
        this.p = client.sslSocketFactory();
        this.q = client.x509TrustManager();
        this.r = client.connectionSpecs();
        this.s = client.protocols();
        this.t = client.hostnameVerifier();
        this.u = client.certificatePinner();
        this.v = client.certificateChainCleaner();
        this.w = client.callTimeoutMillis();
        this.x = client.connectTimeoutMillis();
        this.y = client.readTimeoutMillis();
        this.z = client.writeTimeoutMillis();
        this.A = client.pingIntervalMillis();
        this.B = client.minWebSocketMessageToCompress();
        this.C = client.getRouteDatabase();
    }
}
