/*
 * Hosts the game list as a Compose UI instead of an inflated layout, and hides the activity's
 * action bar while the list is started. onCreateView builds a ComposeView from the fragment's
 * context and sets GameListContent as its content. The view is passed into that content so that
 * click handlers can resolve navigation against it. onStart hides the support action bar and
 * onStop shows it again, in both cases only when the host is MainActivity and it has an action
 * bar.
 */
package cz.dorlevik.scorecounter.ui.games;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cz.dorlevik.scorecounter.ui.main.MainActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GameListFragment extends Fragment {
    @Override
    public ComposeView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws IllegalStateException when the fragment is not attached, rather
        // than returning null.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The second and third arguments are the defaults (no attributes, no style), so only the
        // context is used.
        ComposeView composeView = new ComposeView(context, null, 0);
        // The key here matches the trace key in GameListContent; the view passes itself into the
        // content it renders.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1139909948, true, new GameListContent(composeView)));
        return composeView;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        AppCompatActivity mainActivity;
        // Any other host leaves the action bar untouched. A null activity also fails instanceof,
        // so a detached fragment lands in the else branch.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so the bar that was hidden while this fragment was started becomes
        // visible again after it stops; the same host and null checks apply.
        super.onStop();
        FragmentActivity activity = getActivity();
        AppCompatActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }
}
