/*
 * Sets up the app at process start: it stores the application context in AppHolder, starts Mobile
 * Ads with a callback that logs the status, starts Koin with error-level logging, this Application
 * as Android context and the app's modules, then plants CrashlyticsTree for Timber. The status log
 * is at debug level, which CrashlyticsTree does not forward.
 */
package cz.dorlevik.scorecounter;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.di.AppModules;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;
import app.AppHolder;

public final class ScoreCounterApp extends Application {
    private static final void logInitializationStatus(InitializationStatus status) {
        Timber.d("Mobile ads initialization status is " + status);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.INSTANCE.setAppContext(this);
        MobileAds.initialize(this, status -> logInitializationStatus(status));
        // Written in Kotlin's lambda form, a Function1 of arity 1, so startKoin can call invoke
        // with the KoinApplication it creates and the configuration runs before startKoin returns.
        final class KoinConfiguration extends Lambda implements Function1 {
            KoinConfiguration() {
                super(1);
            }

            @Override
            public Object invoke(Object p0) {
                configureKoin((KoinApplication) p0);
                return Unit.INSTANCE;
            }

            public final void configureKoin(KoinApplication koinApplication) {
                KoinExtKt.androidLogger(koinApplication, Level.ERROR);
                KoinExtKt.androidContext(koinApplication, ScoreCounterApp.this);
                koinApplication.modules(AppModules.getModules());
            }
        }
        DefaultContextExtKt.startKoin(new KoinConfiguration());
        // Planted last, so Timber lines logged earlier in onCreate do not reach Crashlytics.
        Timber.plant(new CrashlyticsTree());
    }
}
