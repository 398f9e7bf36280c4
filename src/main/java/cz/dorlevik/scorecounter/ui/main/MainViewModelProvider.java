/*
 * Supplies the HomeViewModel for MainActivity's lazy property. Each invoke hands the stored
 * component, qualifier, parameters and extras producer, plus the Kotlin class of HomeViewModel, to
 * ViewModelLookup.getViewModel and returns its result. Because MainActivity wraps this provider in
 * lazy, invoke runs only on the first read that succeeds.
 */
package cz.dorlevik.scorecounter.ui.main;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.home.HomeViewModel;

public final class MainViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final ComponentCallbacks componentCallbacks;
    final Function0 extrasProducer;
    final Qualifier qualifier;
    final Function0 parameters;

    public MainViewModelProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters, Function0 extrasProducer) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        return ViewModelLookup.getViewModel(this.componentCallbacks, this.qualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), this.parameters, this.extrasProducer);
    }
}
