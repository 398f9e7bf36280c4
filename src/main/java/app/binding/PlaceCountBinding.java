package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel;

import playerdetail.PlayerRanking;

/**
 * Holds the places and times text views plus the ranking and view model variables that
 * PlayerFragmentBinding sets.
 */
public abstract class PlayerFragmentBindingBase extends ViewDataBinding {
    public final TextView placesText;
    public final TextView timesText;
    protected PlayerRanking ranking;
    protected PlayerFragmentViewModel viewModel;

    protected PlayerFragmentBindingBase(Object context, View root, int i, TextView textView, TextView textView2) {
        super(context, root, i);
        this.placesText = textView;
        this.timesText = textView2;
    }

}
