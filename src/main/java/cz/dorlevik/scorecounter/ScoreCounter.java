/*
 * Application subclass that opens one writable SQLite database when the process starts and hands
 * it out through getDatabase, and keeps a per-type cache of analytics trackers. onCreate stores
 * the application context in a static field, builds the database helper, opens the database, then
 * forces the action bar overflow menu through reflection; onTerminate closes the helper.
 * attachBaseContext installs multidex support, and that runs before onCreate.
 */
package cz.dorlevik.scorecounter;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.view.ViewConfiguration;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import cz.dorlevik.scorecounter.database.DatabaseHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ScoreCounter extends Application {

    /**
     * Opened once in onCreate and shared by every caller of getDatabase; it stays open until
     * onTerminate closes the helper.
     */
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    HashMap trackers = new HashMap();

    private static final Map lookupCache = new HashMap();
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        databaseHelper = new DatabaseHelper(appContext);
        database = databaseHelper.getWritableDatabase();

        disablePermanentMenuKey();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        databaseHelper.close();
    }

    // Forces the overflow menu to show in the action bar even on devices with a hardware menu key
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Reflection on a private platform field: if the field is missing or cannot be set,
            // the exception is caught and only printed, so startup continues with the default menu
            // behaviour.
            Field field = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (field != null) {
                field.setAccessible(true);
                field.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, which is before onCreate, so classes in
        // secondary dex files can load from then on.
        MultiDex.install(this);
    }

    /**
     * Gets the {@link Tracker} of the given type, creating it on first use.
     * @return tracker
     */
    synchronized public Tracker getTracker(TrackerType trackerId) {
        // Synchronized so two threads cannot both create a tracker for the same type. Only
        // APP_TRACKER is built here; a type that never gets an entry makes the final lookup return
        // null.
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
                trackers.put(trackerId, t);

            }

        }
        return (Tracker) trackers.get(trackerId);
    }
}
