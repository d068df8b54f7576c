package kotlin.jvm.internal;

/**
 * Bound to no receiver; the owner class comes from the caller.
 */
public final class p_2 extends q_2 implements xe.l_2 {
   public p_2(Class cls) {
      super(c_2.NO_RECEIVER, cls, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
   }

   public final void b() {
      ((p_2) ((xe.l_2) this.getReflected())).b();
   }

   @Override
   public final xe.b_2 computeReflected() {
      w_2.a.getClass();
      return this;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Never returns a value: after b() it always throws NullPointerException.
      b();
      throw null;
   }
}
