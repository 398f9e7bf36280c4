package cz.dorlevik.scorecounter.ui.creategame;

import org.koin.core.qualifier.Qualifier;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0<ViewModel> {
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

   /**
    * Resolves a CreateGameViewModel for the fragment with the given qualifier, owner producer and
    * parameters. The lazy holder calls this once, on first access.
    */
   @Override
   public final ViewModel invoke() {
      return sb.a_2.a(this.fragment, this.qualifier, Reflection.getOrCreateKotlinClass(CreateGameViewModel.class), this.ownerProducer, this.parameters);
   }
}
