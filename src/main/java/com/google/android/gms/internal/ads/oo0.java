/*
 * Runnable that calls zzd on its owner's C field when that field is non-null.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements Runnable {
   final po0 l;

   oo0(po0 owner) {
      this.l = owner;
   }

   @Override
   public final void run() {
      if (this.l.C != null) {
         this.l.C.zzd();
      }

   }
}
