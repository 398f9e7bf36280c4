/*
 * Binds a player list screen to a PlayerListViewModel: a RecyclerView of item_player rows and an
 * empty-state text. The view model's players LiveData is registered as observed field 0, so a new
 * value reaches onFieldChange, sets the data bit and schedules a rebind. setModel and
 * invalidateAll set their own bits. executeBindings re-registers the LiveData on each pass and
 * shows the empty text only for a non-null empty list. It rebinds the recycler only when the model
 * bit or the full-rebind bit is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.players.PlayerListViewModel;

import java.util.List;

import bindingadapters.RecyclerBindingAdapters;
import bindingadapters.ViewBindingAdapters;

public class PlayerListBindingImpl extends PlayerListBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final TextView emptyText;

  // Bit 0: players LiveData, bit 1: view model, bit 2: full rebind.
  private long mDirtyFlags = -1L;

  public PlayerListBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private PlayerListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // A local field count of 1 reserves the slot that the players LiveData occupies.
    super(component, root, 1, (RecyclerView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText = (TextView) bindings[2];
    this.emptyText.setTag(null);
    this.recyclerPlayers.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeData(LiveData data, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets the data bit; other ids return false and
    // leave the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object object) {
    boolean variableSet = true;
    if (2 == variableId) {
      setModel((PlayerListViewModel) object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  public void setModel(PlayerListViewModel model) {
    this.mViewModel = model;
    synchronized(this) {
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    PlayerListViewModel model = null;
    boolean isEmpty = false;
    synchronized(this) {
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
    model = this.mViewModel;
    if ((dirtyFlags & (0x7)) != 0) {
        List list = null;
        LiveData data = null;
        if (model != null) {
            data = model.getPlayers();
        }
        // Registering on every pass moves observation to the current model's LiveData, and passing
        // null when there is no model drops the previous registration.
        updateLiveDataRegistration(0, data);
        if (data != null) {
            list = (List) data.getValue();
        }
        // isEmpty stays false for a null model, LiveData or value, so the empty text stays hidden
        // until an actual empty list arrives.
        if (list != null) {
            isEmpty = list.isEmpty();
        }
    }
    if ((dirtyFlags & (7)) != 0) {
            ViewBindingAdapters.setVisible(this.emptyText, isEmpty);
    }
    // Mask 6 leaves out the data bit, so a new list value on its own updates only the empty text
    // and does not rebind the recycler.
    if ((dirtyFlags & (0x6)) != 0) {
            RecyclerBindingAdapters.bindRecycler(this.recyclerPlayers, model, null, R.layout.item_player, null, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData) object, fieldId);
    }
    return false;
  }
}
