package cz.dorlevik.scorecounter.ui.creategame;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeProvider extends Lambda implements Function0<rb.a_2> {
   final ComponentCallbacks fragment;

   public ScopeProvider(ComponentCallbacks fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * The fragment is always passed as the ViewModelStoreOwner, and the cast fails if it is not
    * one. The second argument is null when the fragment is not a q3.d_2.
    */
   @Override
   public final rb.a_2 invoke() {
      rb.a_2.a_3 companion = rb.a_2.c;
      ComponentCallbacks callbacks = this.fragment;
      q3.d_2 registryOwner;
      if (callbacks instanceof q3.d_2) {
         registryOwner = (q3.d_2)callbacks;
      } else {
         registryOwner = null;
      }

      return companion.a((ViewModelStoreOwner)callbacks, registryOwner);
   }
}
