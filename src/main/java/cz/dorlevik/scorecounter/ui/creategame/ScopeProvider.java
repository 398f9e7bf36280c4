package cz.dorlevik.scorecounter.ui.creategame;

import androidx.savedstate.SavedStateRegistryOwner;
import org.koin.androidx.viewmodel.ViewModelOwner;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
   final ComponentCallbacks fragment;

   public ScopeProvider(ComponentCallbacks fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * The fragment is always passed as the ViewModelStoreOwner, and the cast fails if it is not
    * one. The second argument is null when the fragment is not a SavedStateRegistryOwner.
    */
   @Override
   public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      ComponentCallbacks callbacks = this.fragment;
      SavedStateRegistryOwner registryOwner;
      if (callbacks instanceof SavedStateRegistryOwner) {
         registryOwner = (SavedStateRegistryOwner)callbacks;
      } else {
         registryOwner = null;
      }

      return companion.from((ViewModelStoreOwner)callbacks, registryOwner);
   }
}
