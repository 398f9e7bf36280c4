/*
 * Supplies the CreateGameViewModel for the fragment's lazy property through Koin's factory. On
 * invocation it gets the store owner from the owner producer, builds a factory from the view model
 * class, qualifier, parameters and the fragment's Koin scope, and lets ViewModelProvider return
 * the instance already held by that store or create a new one.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import org.koin.core.qualifier.Qualifier;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda<ViewModel> implements Function0<ViewModel> {
   final ComponentCallbacks fragment;
   final Qualifier qualifier;
   final Function0 ownerProducer;
   final Function0 parameters;

   public ViewModelInitializer(ComponentCallbacks fragment, Qualifier qualifier, Function0 ownerProducer, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.ownerProducer = ownerProducer;
      this.parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      // ownerProducer must return a ViewModelOwner, or the cast throws.
      ViewModelStoreOwner owner = ((ViewModelOwner) this.ownerProducer.invoke()).getStoreOwner();
      // qualifier and parameters may be null, as the fragment passes them.
      return new ViewModelProvider(owner, GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(CreateGameViewModel.class), this.qualifier, this.parameters, null, AndroidKoinScopeExtKt.getKoinScope(this.fragment))).get(CreateGameViewModel.class);
   }
}
