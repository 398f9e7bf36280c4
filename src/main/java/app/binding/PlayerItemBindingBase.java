/*
 * Holds the four views of a player row and the stats variable that PlayerItemBinding writes and
 * then reads during binding. The constructor hands the root and observed-field count to
 * ViewDataBinding and stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.domain.model.PlayerWithStats;

public abstract class PlayerItemBindingBase extends ViewDataBinding {
    public final ImageView colorIcon;
    public final TextView gamesText;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    /**
     * Null until setStats runs; binding then shows no name and zero counts.
     */
    protected PlayerWithStats stats;

    protected PlayerItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView nameText, ConstraintLayout rootLayout, ImageView colorIcon, TextView gamesText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.colorIcon = colorIcon;
        this.gamesText = gamesText;
    }

}
