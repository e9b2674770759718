/*
 * Holds the SwCallHelper that sendCallMessage receives as its helper argument.
 */
package app.call;

public final class OwnerRef {
   public final SwCallHelper owner;

   public OwnerRef(SwCallHelper owner) {
      this.owner = owner;
   }
}
