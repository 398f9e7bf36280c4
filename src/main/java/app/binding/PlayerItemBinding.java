/*
 * Fills one player row from a PlayerWithStats: the name text, the color icon and a games summary
 * string. setStats stores the value, sets dirty bit 1 and asks for a rebind. invalidateAll sets
 * bit 2 and is called from the constructor, so the first pass writes the views. executeBindings
 * snapshots and clears the flags under the lock, reads the stats once and writes all three views
 * when either bit is set. The stats are a plain variable, so changes inside a PlayerWithStats show
 * only after setStats or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ViewBindingAdapters;

public class PlayerItemBinding extends PlayerItemBindingBase {
        private static final SparseIntArray sViewsWithIds = null;
        /**
         * Starts at -1 so a pass is pending; the constructor's invalidateAll then narrows it to 2.
         */
        private long mDirtyFlags = -1L;

        public PlayerItemBinding(DataBindingComponent component, View view) {
                // Four slots: root at 0, color icon at 1, name at 2 and games text at 3, matching
                // the casts in the private constructor.
                this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
        }

        @Override
        public boolean setVariable(int variableId, Object object) {
                boolean handled = true;
                // Only variable id 1 is accepted, because the stats are the sole input of this
                // row.
                if (1 == variableId) {
                        setStats((PlayerWithStats) object);
                } else {
                        handled = false;
                }
                return handled;
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        this.mDirtyFlags = 2;
                }
                requestRebind();
        }

        public void setStats(PlayerWithStats playerWithStats) {
                this.stats = playerWithStats;
                synchronized (this) {
                        // OR-ing keeps a pending full-rebind bit (2), so both survive until
                        // executeBindings.
                        this.mDirtyFlags |= 1;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
        }

        @Override
        protected void executeBindings() {
                long dirtyFlags;
                String gamesString;
                String playerName = null;
                int colorResource;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                }
                PlayerWithStats stats = this.stats;
                // Mask 3 is the stats bit (1) plus the full-rebind bit (2).
                if ((dirtyFlags & 3) != 0) {
                        int completedGames;
                        int justPlayedGames;
                        // With null stats the name stays null and the color and counts fall back
                        // to 0, so the row shows no name and a summary built from 0 and 0.
                        if (stats != null) {
                                playerName = stats.getName();
                                colorResource = stats.getColorResource();
                                completedGames = stats.getCompletedGames();
                                justPlayedGames = stats.getJustPlayedGames();
                        } else {
                                colorResource = 0;
                                justPlayedGames = 0;
                                completedGames = 0;
                        }
                        // The arguments go in the order just-played then completed; stats with 2
                        // just played and 5 completed pass 2 and 5.
                        gamesString = this.gamesText.getResources().getString(R.string.x_just_played_x_completed_games, new Object[]{Integer.valueOf(justPlayedGames), Integer.valueOf(completedGames)});
                } else {
                        colorResource = 0;
                        gamesString = null;
                }
                if ((dirtyFlags & 3) != 0) {
                        TextViewBindingAdapter.setText(this.nameText, playerName);
                        // The resource id goes to ViewBindingAdapters.setColorResource as is,
                        // including 0 when the stats are null.
                        ViewBindingAdapters.setColorResource(this.colorIcon, colorResource);
                        TextViewBindingAdapter.setText(this.gamesText, gamesString);
                }
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (this.mDirtyFlags != 0) {
                                return true;
                        }
                        return false;
                }
        }

        private PlayerItemBinding(DataBindingComponent component, View view, Object[] bindings) {
                super(component, view, 0, (TextView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3]);
                this.nameText.setTag(null);
                this.rootLayout.setTag(null);
                this.colorIcon.setTag(null);
                this.gamesText.setTag(null);
                setRootTag(view);
                invalidateAll();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The layout observes no fields (local field count 0), so no field change can
                // trigger a rebind here.
                return false;
        }
}
