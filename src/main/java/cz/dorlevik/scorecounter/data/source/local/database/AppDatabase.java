/*
 * Declares the Room database of nine entities at schema version 11 and keeps one process-wide
 * instance of it. Room generates the DAO getters' implementations. Companion.getDatabase builds
 * the database on the first call and stores it in the volatile static field, and later calls
 * return the stored one. The context-free getInstance() only reads that field, so it yields null
 * until getInstance(Context) or getDatabase has run once.
 */
package cz.dorlevik.scorecounter.data.source.local.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.template.GamePlayerDao;
import app.db.dao.PurchaseDao;
import app.template.TemplateGameDao;
import app.template.TurnDao;
import app.template.GameDao;
import app.db.dao.PremiumAppDao;
import app.db.dao.SkuDetailsDao;
import app.db.migrations.Migration10To11;
import app.db.migrations.Migration3To5;
import app.db.migrations.Migration4To5;
import migrations.Migration5To6;
import migrations.Migration6To7;
import migrations.Migration7To8;
import migrations.Migration8To9;
import migrations.PrefsMigration;
import app.prefs.AppPrefs;
import app.entity.PremiumEntity;
import cz.dorlevik.scorecounter.data.source.local.database.entity.GameEntity;
import cz.dorlevik.scorecounter.data.source.local.database.entity.GamePlayer;
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerEntity;
import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGameEntity;
import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGamePlayerEntity;
import cz.dorlevik.scorecounter.data.source.local.database.entity.TurnEntity;
import cz.dorlevik.scorecounter.domain.model.billing.CachedPurchase;
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * exportSchema = false stops Room writing schema JSON at build time; version 11 is the target
 * every migration path added below has to reach.
 */
@Database(entities = {GameEntity.class, PlayerEntity.class, GamePlayer.class, TurnEntity.class,
        TemplateGameEntity.class, TemplateGamePlayerEntity.class, PremiumEntity.class, CachedPurchase.class,
        SkuDetails.class}, version = 11, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    // Each DAO returned by these getters runs its queries against this database.
    public abstract GameDao getGameDao();

    public abstract TemplateGameDao getTemplateGameDao();

    public abstract GamePlayerDao getGamePlayerDao();

    public abstract TurnDao getTurnDao();

    public abstract PremiumAppDao getPremiumAppDao();

    public abstract SkuDetailsDao getSkuDetailsDao();

    public abstract PurchaseDao getPurchaseDao();

    // Volatile, so a thread that reads it outside the lock sees a fully built instance rather than
    // a partly constructed one.
    private static volatile AppDatabase INSTANCE;
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);
    // Lock taken in getDatabase around the null check and the build.
    private static final Object lock = new Object();

    // Returns null if called before any getInstance(Context).
    public static final AppDatabase getInstance() {
        return INSTANCE;
    }

    public static AppDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final Object getLock() {
        return lock;
    }

    // Unsynchronized on its own; getDatabase calls it only while holding lock.
    public static final void setInstance(final AppDatabase app) {
        INSTANCE = app;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Double-checked locking so the database is built only once
        public final AppDatabase getDatabase(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Fast path: once the instance is set, no lock is taken.
            AppDatabase app = AppDatabase.getInstance();
            if (app == null) {
                synchronized (AppDatabase.getLock()) {
                    // Re-read under the lock, because another thread may have built and stored the
                    // instance while this one waited.
                    app = AppDatabase.getInstance();
                    if (app == null) {
                        app = AppDatabase.Companion.buildDatabase(context);
                        AppDatabase.setInstance(app);
                    }
                }
            }
            return app;
        }

        private final AppDatabase buildDatabase(Context context) {
            // The application context lets the singleton avoid holding on to an Activity or
            // Service that was passed in.
            final Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            // Room opens the file lazily and runs these migrations then; with no destructive
            // fallback, an installed version that has no path to 11 fails to open. PrefsMigration
            // gets the caller's context, not the application context.
            return Room.databaseBuilder(applicationContext, AppDatabase.class, "scorecounter")
                    .addMigrations(Migration3To5.INSTANCE, Migration4To5.INSTANCE, Migration5To6.INSTANCE, Migration6To7.INSTANCE, Migration7To8.INSTANCE, Migration8To9.INSTANCE, new PrefsMigration(new AppPrefs(context)), Migration10To11.INSTANCE)
                    .build();
        }
    }
}
