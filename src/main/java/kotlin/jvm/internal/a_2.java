/*
 * Base for a function reference bound to a receiver, with the owner fixed to
 * AndroidFullscreenWebViewAdPlayer, the name displayEventsRouter, a JVM signature, arity 2 and
 * flags 6. equals and hashCode cover every field, so two references are equal only when their
 * receivers are equal too. getOwner turns the owner class into a reflection container, and
 * toString renders through Reflection.
 */
package kotlin.jvm.internal;

import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;

import java.io.Serializable;

import kotlin.reflect.KDeclarationContainer;

public abstract class a_2 implements g_2, Serializable {
   protected final Object receiver;
   private final Class owner;
   private final String name;
   private final String signature;
   /**
    * Assigned inline and final, so getOwner always takes the Reflection.getOrCreateKotlinClass
    * path.
    */
   private final boolean isTopLevel = false;
   private final int arity;
   private final int flags;

   /**
    * Of all the fields, only the receiver comes from the caller.
    */
   public a_2(Object obj) {
      Class cls = AndroidFullscreenWebViewAdPlayer.class;
      this.receiver = obj;
      this.owner = cls;
      this.name = "displayEventsRouter";
      this.signature = "displayEventsRouter(Lcom/unity3d/ads/adplayer/DisplayMessage;)Lkotlinx/coroutines/Job;";
      this.arity = 2;
      this.flags = 6;
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof a_2)) {
         return false;
      }
      a_2 other = (a_2) obj;
      // Equal only when every field matches; receiver and owner are compared through Intrinsics.areEqual.
      return this.isTopLevel == other.isTopLevel && this.arity == other.arity && this.flags == other.flags && Intrinsics.areEqual(this.receiver, other.receiver) && Intrinsics.areEqual(this.owner, other.owner) && this.name.equals(other.name) && this.signature.equals(other.signature);
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   public KDeclarationContainer getOwner() {
      Class cls = this.owner;
      if (cls == null) {
         return null;
      }
      if (this.isTopLevel) {
         return new n_2(cls);
      }
      return Reflection.getOrCreateKotlinClass(cls);
   }

   public int hashCode() {
      Object obj = this.receiver;
      // Standard 31-multiplier chain over every field. A null receiver or owner counts as 0, and
      // the boolean adds 1231 or 1237 as Boolean.hashCode does.
      int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
      Class cls = this.owner;
      return (((((hashCode + (cls != null ? cls.hashCode() : 0)) * 31 + this.name.hashCode()) * 31 + this.signature.hashCode()) * 31 + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
   }

   public String toString() {
      return Reflection.renderLambdaToString(this);
   }
}
