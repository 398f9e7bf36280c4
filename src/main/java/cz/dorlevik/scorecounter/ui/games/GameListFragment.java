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

import kotlin.jvm.internal.Intrinsics;

/**
 * A fragment whose whole view is a ComposeView that shows the game list.
 */
public final class GameListFragment extends Fragment {
    @Override
    public ComposeView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.k(inflater, "inflater");
        Context context = u1();
        Intrinsics.j(context, "requireContext()");
        // Per the mask convention, 6 sets bits 2 and 4. The second and third arguments therefore
        // take defaults, and only the context is used.
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        // This key is the same number GameListContent reports in its trace call. Keep the two
        // equal if either changes.
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(-1139909948, true, new GameListContent(composeView)));
        return composeView;
    }

    @Override
    public void t0(Bundle bundle) {
        super.t0(bundle);
        // The action bar is touched only when the host is MainActivity. A different host or a null
        // activity is skipped.
        FragmentActivity activity = l();
        AppCompatActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.c0();
            if (actionBar != null) {
                actionBar.k();
            }
        }
    }

    @Override
    public void A0() {
        super.A0();
        // This is the same lookup as above, so other hosts are again left untouched.
        FragmentActivity activity = l();
        AppCompatActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.c0();
            if (actionBar != null) {
                actionBar.y();
            }
        }
    }
}
