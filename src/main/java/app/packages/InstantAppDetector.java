/*
 * Reports whether the app runs as an instant app and caches one result for one application
 * context. The two static fields are read and written only inside the synchronized method.
 */
package app.packages;

import a6.m_2;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class InstantAppDetector {
  private static Context cachedContext = null;
  private static Boolean cachedResult = null;

  public static synchronized boolean isInstantApp2(Context context) {
    Context applicationContext = context.getApplicationContext();
    // A cached value is reused only for the identical application context object; any other
    // context recomputes the result and replaces the cache.
    if ((cachedContext != null) && (cachedResult != null) && (cachedContext == applicationContext)) {
      return cachedResult;
    }
    cachedResult = null;
    if (m_2.i()) {
      PackageManager pm = applicationContext.getPackageManager();
      cachedResult = pm.isInstantApp();
    } else {
      // Older platforms: detect the instant apps runtime by its class
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = true;
      } catch (ClassNotFoundException e) {
        cachedResult = false;
      }
    }
    cachedContext = applicationContext;
    return cachedResult;
  }
}
