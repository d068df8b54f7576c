/*
 * Base for a mutable property reference bound to a receiver, with owner pd.o_2, the given name and
 * signature, and flags 0. computeReflected returns the object itself, invoke returns get(), and
 * the delegate, getter and setter lookups go through getReflected.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public abstract class l_2 extends PropertyReference implements KMutableProperty0 {
   public l_2(Object receiver, String name, String signature) {
      super(receiver, pd.o_2.class, name, signature, 0);
   }

   @Override
   public KCallable computeReflected() {
      return this;
   }

   @Override
   public Object getDelegate() {
      return ((KMutableProperty0) this.getReflected()).getDelegate();
   }

   /**
    * Calls getGetter for its side effect and always returns null; getSetter_2 below does the same
    * with getSetter.
    */
   public KProperty.Getter getGetter_2() {
      this.getGetter();
      return null;
   }

   public KMutableProperty.Setter getSetter_2() {
      this.getSetter();
      return null;
   }

   @Override
   public Object invoke() {
      return this.get();
   }

   @Override
   public KProperty0.Getter getGetter() {
      ((KMutableProperty0) this.getReflected()).getGetter();
      return null;
   }

   @Override
   public KMutableProperty0.Setter getSetter() {
      ((KMutableProperty0) this.getReflected()).getSetter();
      return null;
   }
}
