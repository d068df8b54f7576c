package androidx.recyclerview.widget;

/** The app's own holder under its minified name (not RecyclerView's): one payload, an ExportJobHolder (TaskRunnable kind 8). */
public final class h0_2 {
    public final Object a;

    public h0_2(Object a) {
        this.a = a;
    }
}
