package cz.dorlevik.scorecounter;

import android.app.Application;

import d5.b_2;

import app.di.AppModules;

import ka.x_2;

import kc.a_2;

import wa.l_2;

import xa.p_2;

import y4.m_2;

public final class ScoreCounterApp extends Application {
    private static final void logInitializationStatus(b_2 status) {
        a_2.a.a("Mobile ads initialization status is " + status);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The initialization status is only logged.
        m_2.a(this, status -> logInitializationStatus(status));
        final class KoinConfiguration extends p_2 implements l_2 {
            KoinConfiguration() {
                super(1);
            }

            @Override
            public Object I(Object p0) {
                configureKoin((vb.b_2) p0);
                return x_2.a;
            }

            public final void configureKoin(vb.b_2 koinApplication) {
                nb.a_2.b(koinApplication, ac.b_2.ERROR);
                nb.a_2.a(koinApplication, ScoreCounterApp.this);
                // Modules are added after the log level and the application context are set.
                koinApplication.d(AppModules.getModules());
            }
        }
        wb.a_2.a(new KoinConfiguration());
        // Log calls made before this line are not forwarded to Crashlytics.
        a_2.a.o(new CrashlyticsTree());
    }
}
