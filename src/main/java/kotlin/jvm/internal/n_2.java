/*
 * Declaration container that wraps a Java class when Kotlin reflection is absent. Equality and
 * hashing depend only on the wrapped class, getMembers always throws
 * KotlinReflectionNotSupportedError, and toString adds a note that reflection is unavailable.
 */
package kotlin.jvm.internal;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;

public final class n_2 implements ClassBasedDeclarationContainer {
   public final Class a;

   public n_2(Class cls) {
      // A null class is rejected at once, with an error naming jClass.
      Intrinsics.checkNotNullParameter(cls, "jClass");
      this.a = cls;
   }

   @Override
   public final Class getJClass() {
      return this.a;
   }

   @Override
   public final Collection getMembers() {
      throw new KotlinReflectionNotSupportedError();
   }

   @Override
   public final boolean equals(Object obj) {
      return (obj instanceof n_2) && Intrinsics.areEqual(this.a, ((n_2) obj).a);
   }

   @Override
   public final int hashCode() {
      return this.a.hashCode();
   }

   public final String toString() {
      return this.a.toString() + " (Kotlin reflection is not available)";
   }
}
