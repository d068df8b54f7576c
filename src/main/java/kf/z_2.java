/*
 * Builder-style holder of settings. The no-argument constructor fills defaults: new instances for
 * a and b, empty lists c and d, true for f, h and i, shared constants for g, j, k, n, r, s, t and
 * u, the platform default SocketFactory for o, 10000 for x, y and z, and 1024 for B. The a0_2
 * constructor first runs those defaults and then overwrites every field with the value read from
 * the given a0_2.
 */
package kf;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import l6.c1_2;

import app.compat.k1_2;

public final class z_2 {
    public c1_2 a;
    public id.k_2 b;
    /**
     * c and d are final, so they are only ever added to, never replaced.
     */
    public final ArrayList c;
    public final ArrayList d;
    public c7.u_2 e;
    public boolean f;
    public b_2 g;
    public boolean h;
    public boolean i;
    public m_2 j;
    public n_2 k;
    public Proxy l;
    public ProxySelector m;
    public b_2 n;
    public SocketFactory o;
    public SSLSocketFactory p;
    public X509TrustManager q;
    public List r;
    public List s;
    public HostnameVerifier t;
    public h_2 u;
    public g8.b_2 C;
    public k1_2 v;
    /**
     * w and A are not set here and keep Java's default of 0; l, m, p, q, v and C stay null.
     */
    public int w;
    public int x;
    public int y;
    public int z;
    public int A;
    public long B;

    public z_2() {
        this.a = new c1_2();
        this.b = new id.k_2(2);
        this.c = new ArrayList();
        this.d = new ArrayList();
        ci.c_2 listener = ci.c_2.k;
        byte[] emptyBytes = lf.b_2.a;
        this.e = new c7.u_2(listener, 12);
        this.f = true;
        this.g = b_2.h0;
        this.h = true;
        this.i = true;
        this.j = m_2.i0;
        this.k = n_2.j0;
        this.n = b_2.h0;
        // The default SocketFactory goes through ke.i_2.B with the label "getDefault()" before it
        // is stored in o.
        SocketFactory factory = SocketFactory.getDefault();
        ke.i_2.B(factory, "getDefault()");
        this.o = factory;
        this.r = a0_2.E;
        this.s = a0_2.D;
        this.t = vf.c_2.a;
        this.u = h_2.c;
        this.x = 10000;
        this.y = 10000;
        this.z = 10000;
        this.B = 1024L;
    }

    public z_2(a0_2 client) {
        // this() runs first, so c and d exist before the client's entries go into them, and any
        // default is then overwritten.
        this();
        this.a = client.a;
        this.b = client.b;
        // The client's lists are passed to he.k_2.G together with this object's own final lists,
        // not assigned by reference.
        he.k_2.G(client.c, this.c);
        he.k_2.G(client.d, this.d);
        this.e = client.e;
        this.f = client.f;
        this.g = client.g;
        this.h = client.h;
        this.i = client.i;
        this.j = client.j;
        this.k = client.k;
        this.l = client.l;
        this.m = client.m;
        this.n = client.n;
        this.o = client.o;
        this.p = client.p;
        this.q = client.q;
        this.r = client.r;
        this.s = client.s;
        this.t = client.t;
        this.u = client.u;
        this.v = client.v;
        this.w = client.w;
        this.x = client.x;
        this.y = client.y;
        this.z = client.z;
        this.A = client.A;
        this.B = client.B;
        this.C = client.C;
    }
}
