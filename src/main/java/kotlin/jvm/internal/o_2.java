package kotlin.jvm.internal;

/**
 * Owner bf.z_2, name classSimpleName, flags 1.
 */
public abstract class o_2 extends q_2 implements xe.k_2 {
   public o_2(Object obj) {
      super(obj, bf.z_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
   }

   @Override
   public final xe.b_2 computeReflected() {
      w_2.a.getClass();
      return this;
   }

   @Override
   public final Object invoke() {
      // Subclasses must also be gf.i_2, or this cast throws ClassCastException.
      return ((gf.i_2) this).get();
   }
}
