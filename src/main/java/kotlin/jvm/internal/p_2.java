/*
 * Unbound property reference to dataStore on the given owner class, taking two arguments. get
 * calls the getter with both of them, and getGetter and getDelegate route through getReflected.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;

public final class p_2 extends PropertyReference implements KProperty2 {
   public p_2(Class cls) {
      super(NO_RECEIVER, cls, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
   }

   public final void b() {
      ((p_2) ((KProperty2) this.getReflected())).b();
   }

   @Override
   public final KCallable computeReflected() {
      return this;
   }

   @Override
   public final KProperty2.Getter getGetter() {
      return ((KProperty2) this.getReflected()).getGetter();
   }

   @Override
   public final Object getDelegate(Object obj, Object obj2) {
      return ((KProperty2) this.getReflected()).getDelegate(obj, obj2);
   }

   @Override
   public final Object get(Object obj, Object obj2) {
      return getGetter().call(obj, obj2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      b();
      // invoke never returns normally: if b() returns, throw null raises a NullPointerException.
      throw null;
   }
}
