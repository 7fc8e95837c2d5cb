/*
 * Immutable value of four boolean flags with value-based equality, hashing and text form, so two
 * states holding the same flags compare equal and hash alike.
 */
package app.book.payment;

public final class RalneNixUiState {
   private final boolean isRalneNixOn;
   private final boolean isSelderexOn;
   private final boolean isPromoCodeOn;
   private final boolean isCardButtonVisible;

   public RalneNixUiState(boolean isRalneNixOn, boolean isSelderexOn, boolean isPromoCodeOn, boolean isCardButtonVisible) {
      super();
      this.isRalneNixOn = isRalneNixOn;
      this.isSelderexOn = isSelderexOn;
      this.isPromoCodeOn = isPromoCodeOn;
      this.isCardButtonVisible = isCardButtonVisible;
   }

   public final boolean isSelderexOn() {
      return this.isSelderexOn;
   }

   public final boolean isCardButtonVisible() {
      return this.isCardButtonVisible;
   }

   public final boolean isRalneNixOn() {
      return this.isRalneNixOn;
   }

   public final boolean isPromoCodeOn() {
      return this.isPromoCodeOn;
   }

   /**
    * Because the class is final, the instanceof check keeps equality symmetric; flags are compared
    * in declaration order, and the first mismatch returns false.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RalneNixUiState)) {
         return false;
      } else {
         RalneNixUiState that = (RalneNixUiState)other;
         if (this.isRalneNixOn != that.isRalneNixOn) {
            return false;
         } else if (this.isSelderexOn != that.isSelderexOn) {
            return false;
         } else if (this.isPromoCodeOn != that.isPromoCodeOn) {
            return false;
         } else {
            return this.isCardButtonVisible == that.isCardButtonVisible;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the flags with multiplier 31 in declaration order; Boolean.hashCode gives 1231 for
      // true and 1237 for false, so all four false gives ((1237*31+1237)*31+1237)*31+1237 =
      // 38079808.
      return (
               (Boolean.hashCode(this.isRalneNixOn) * 31 + Boolean.hashCode(this.isSelderexOn)) * 31
                  + Boolean.hashCode(this.isPromoCodeOn)
            ) * 31
         + Boolean.hashCode(this.isCardButtonVisible);
   }

   @Override
   public String toString() {
      // Lists all four flags by name, for example RalneNixUiState(isRalneNixOn=true,
      // isSelderexOn=false, isPromoCodeOn=false, isCardButtonVisible=true).
      return (
            "RalneNixUiState(isRalneNixOn="
               + this.isRalneNixOn
               + ", isSelderexOn="
               + this.isSelderexOn
               + ", isPromoCodeOn="
               + this.isPromoCodeOn
               + ", isCardButtonVisible="
               + this.isCardButtonVisible
               + ")"
         );
   }
}
