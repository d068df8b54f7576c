package kotlin.jvm.internal;

/**
 * Equality and hash depend only on the wrapped class.
 */
public final class n_2 implements d_2 {
   public final Class a;

   public n_2(Class cls) {
      ke.i_2.C(cls, "jClass");
      this.a = cls;
   }

   @Override
   public final Class a() {
      return this.a;
   }

   @Override
   public final boolean equals(Object obj) {
      return (obj instanceof n_2) && ke.i_2.f(this.a, ((n_2) obj).a);
   }

   @Override
   public final int hashCode() {
      return this.a.hashCode();
   }

   /**
    * Appends a note to the class name, so the text never equals Class.toString.
    */
   public final String toString() {
      return this.a.toString() + " (Kotlin reflection is not available)";
   }
}
