/*
 * Gets a view model by building Koin's factory for the class and asking the AndroidX
 * ViewModelProvider of the produced owner's store for it.
 */
@file:JvmName("ViewModelLookup")

package cz.dorlevik.scorecounter.ui.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's view model of the given class, kept in the store of the owner that ownerProducer gives
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ComponentCallbacks.getViewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    ownerProducer: () -> ViewModelOwner,
    parameters: ParametersDefinition?
): T {
    // The owner is produced once for each call.
    val storeOwner = ownerProducer().storeOwner
    // The factory resolves in Koin's root scope with no state bundle; building it this way uses an
    // internal Koin API, hence the opt-in.
    val factory = getViewModelFactory(storeOwner, clazz, qualifier, parameters, null, getKoin().scopeRegistry.rootScope)
    // If the store already holds a model of this class, the provider returns that one, so the
    // qualifier and the parameters only matter the first time.
    return ViewModelProvider(storeOwner, factory)[clazz.java]
}
