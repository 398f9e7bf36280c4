/*
 * Builds the store rating prompt as a dialog fragment and records the outcome in the app's private
 * preferences file, which is named after the package.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cz.dorlevik.scorecounter.R;

/**
 * Asks for a rating in the store. Showing it stores the time ("rate_showed"), so the main menu
 * asks again 72 hours later; rating or refusing stores "rated" and it is asked no more.
 */
public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both keys live in the preferences file named after the package, so anything that reads
        // them must open that same file.
        final SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getPackageName(),
                Context.MODE_PRIVATE);
        // This is written in onCreateDialog, so the wait starts over each time the dialog is
        // built, including when it is rebuilt after a configuration change.
        prefs.edit().putLong("rate_showed", System.currentTimeMillis()).apply();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_app)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so it stays set whatever the
                        // store launch does.
                        prefs.edit().putBoolean("rated", true).apply();
                        String packageName = getActivity().getPackageName();
                        try {
                            // The market scheme needs an installed store app; without one this
                            // call throws ActivityNotFoundException and the web page is opened
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the same flag that rating sets. The neutral button has no
                        // listener, so it only closes the dialog and leaves the stored time to
                        // decide the next prompt.
                        prefs.edit().putBoolean("rated", true).apply();
                    }
                })
                .create();
    }
}
