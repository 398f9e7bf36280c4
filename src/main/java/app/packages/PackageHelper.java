/*
 * Wraps the app's Context to answer package and permission questions through PackageManager and
 * AppOpsManager, passing results and NameNotFoundException straight to the caller. The caller
 * checks use Binder's calling UID, which equals this process's UID outside a binder call.
 */
package app.packages;

import a6.m_2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import androidx.core.util.Pair;

public class PackageHelper {
  protected final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  public int checkCallingPermission(String permission) {
    return context.checkCallingOrSelfPermission(permission);
  }

  public int checkPackagePermission(String permission, String packageName) {
    return context.getPackageManager().checkPermission(permission, packageName);
  }

  public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
    // The ApplicationInfo is fetched with flags 0 first, so an unknown package throws
    // NameNotFoundException before any label is read.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
    CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(info);
    Drawable appIcon = context.getPackageManager().getApplicationIcon(info);
    return Pair.create(applicationLabel, appIcon);
  }

  public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public boolean isCallerInstantApp() {
    // A caller with this process's own UID is answered by the cached detector instead of a lookup
    // by package name.
    if (Binder.getCallingUid() == Process.myUid()) {
      return InstantAppDetector.isInstantApp2(context);
    }
    if (m_2.i()) {
      // A UID with no name gives null and a result of false; false is also returned whenever
      // m_2.i() is false.
      String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (packageName != null) {
        return context.getPackageManager().isInstantApp(packageName);
      }
    }
    return false;
  }

  /*
   * Checks whether the given package belongs to the given UID.
   */
  public final boolean isPackageOfUid(int uid, String packageName) {
    // checkPackage returns normally when the package belongs to the UID and throws
    // SecurityException otherwise, which maps to false. A missing service raises a
    // NullPointerException, which is not caught.
    if (m_2.d()) {
      try {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
          throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        }
        appOpsManager.checkPackage(uid, packageName);
        return true;
      } catch (SecurityException e) {
        return false;
      }
    } else {
      // A shared UID can list several packages, so every entry is compared. A null name or a null
      // list yields false.
      String[] packages = context.getPackageManager().getPackagesForUid(uid);
      if ((packageName != null) && (packages != null)) {
        for (int i = 0; i < packages.length; ++i) {
          if (packageName.equals(packages[i])) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
