package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.domain.model.Player;
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel;

/**
 * Holds the name text view plus the player and view model variables that GameDetailBinding2 sets.
 */
public abstract class GameDetailBindingBase extends ViewDataBinding {
    public final TextView nameText;
    protected Player player;
    protected GameViewModel viewModel;

    protected GameDetailBindingBase(Object context, View root, int i, TextView textView) {
        super(context, root, i);
        this.nameText = textView;
    }
}
