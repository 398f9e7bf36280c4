package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.domain.model.Player;
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel;

/**
 * Holds the name text view plus the player and view model variables that ScoreHeaderBindingImpl sets.
 */
public abstract class ScoreHeaderBinding extends ViewDataBinding {
    public final TextView nameText;
    protected Player player;
    protected GameViewModel viewModel;

    protected ScoreHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }
}
