package kotlin.jvm.internal;

/**
 * Owner is fixed to pd.o_2.class and flags to 0.
 */
public abstract class l_2 extends q_2 implements xe.h_2 {
   public l_2(Object receiver, String name, String signature) {
      super(receiver, pd.o_2.class, name, signature, 0);
   }

   /**
    * Returns itself rather than a separate reflected object.
    */
   @Override
   public xe.b_2 computeReflected() {
      w_2.a.getClass();
      return this;
   }

   @Override
   public Object getDelegate() {
      return ((xe.h_2) this.getReflected()).getDelegate();
   }

   public xe.i_2 getGetter_2() {
      this.getGetter();
      return null;
   }

   public xe.f_2 getSetter_2() {
      this.getSetter();
      return null;
   }

   @Override
   public Object invoke() {
      // Invoking reads the value through get().
      return this.get();
   }

   @Override
   public xe.j_2 getGetter() {
      ((xe.h_2) this.getReflected()).getGetter();
      return null;
   }

   @Override
   public xe.g_2 getSetter() {
      ((xe.h_2) this.getReflected()).getSetter();
      return null;
   }
}
