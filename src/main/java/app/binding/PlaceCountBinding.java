package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel;

import playerdetail.PlayerRanking;

/**
 * Holds the places and times text views plus the ranking and view model variables that
 * PlaceCountBindingImpl sets.
 */
public abstract class PlaceCountBinding extends ViewDataBinding {
    public final TextView placesText;
    public final TextView timesText;
    protected PlayerRanking ranking;
    protected PlayerFragmentViewModel viewModel;

    protected PlaceCountBinding(Object bindingComponent, View root, int localFieldCount, TextView placesText, TextView timesText) {
        super(bindingComponent, root, localFieldCount);
        this.placesText = placesText;
        this.timesText = timesText;
    }

}
