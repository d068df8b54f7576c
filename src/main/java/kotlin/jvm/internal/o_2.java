/*
 * Property reference bound to a receiver, whose computeReflected returns itself and whose invoke
 * returns the current value through get().
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;
import kotlinx.coroutines.DebugStringsKt;

/**
 * Owner DebugStringsKt, name classSimpleName, flags 1.
 */
public abstract class o_2 extends PropertyReference implements KProperty0 {
   public o_2(Object obj) {
      super(obj, DebugStringsKt.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
   }

   @Override
   public final KCallable computeReflected() {
      return this;
   }

   @Override
   public final Object invoke() {
      return ((KProperty0) this).get();
   }
}
