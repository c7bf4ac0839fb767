/*
 * Fills the travel request screen's text views from the Travel set on the binding. setTravel and
 * setVariable store the travel and raise bit 0x1, invalidateAll raises bit 0x2, and both schedule
 * a rebind. executeBindings takes and clears the bits under the lock, then writes the pickup
 * address, destination address and best cost to their texts. The buttons and distance texts are
 * only looked up, never written.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.com.thegoldb.common.BR;
import com.com.thegoldb.common.models.Travel;
import com.melnevo.gtaxidriverjava.R;

public class FragmentRequestBindingImpl extends FragmentRequestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 means the travel changed and bit 0x2 means rebind everything; all bits are set until
   * the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root; the slot numbers must match the objects[] indexes read below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_100, 1);
    sViewsWithIds.put(R.id.button_25, 2);
    sViewsWithIds.put(R.id.button_50, 3);
    sViewsWithIds.put(R.id.button_accept, 4);
    sViewsWithIds.put(R.id.button_decline, 5);
    sViewsWithIds.put(R.id.guideline_start, 6);
    sViewsWithIds.put(R.id.text_cost, 7);
    sViewsWithIds.put(R.id.text_destination, 8);
    sViewsWithIds.put(R.id.text_driver_user_distance, 9);
    sViewsWithIds.put(R.id.text_pickup, 10);
    sViewsWithIds.put(R.id.text_user_destination_distance, 11);
  }

  public FragmentRequestBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // Twelve slots: the ConstraintLayout root and the eleven ids above.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentRequestBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    super(_bindingComponent, _root, 0
            , (Button) objects[1]
            , (Button) objects[2]
            , (Button) objects[3]
            , (Button) objects[4]
            , (Button) objects[5]
            , (View) objects[6]
            , (TextView) objects[7]
            , (TextView) objects[8]
            , (TextView) objects[9]
            , (TextView) objects[10]
            , (TextView) objects[11]
            );
    this.mboundView0 = (ConstraintLayout) objects[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit, separate from 0x1 which setTravel sets.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the travel variable is rejected.
    if (BR.travel == variableId) {
      // A value of another type fails this cast with ClassCastException.
      setTravel((Travel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTravel(@Nullable Travel Travel) {
    // The field is written before the flag, so the pass that the flag triggers reads the new
    // travel.
    this.mTravel = Travel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for the travel property, separately from the view rebind that
    // follows.
    notifyPropertyChanged(BR.travel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen in one locked step, so a setTravel that arrives during the
      // pass sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Travel travel = mTravel;
    String travelPickupAddress = null;
    String travelDestinationAddress = null;
    String travelCostBest = null;
    // With either bit set the values are read; for example, 0x2 after construction gives 0x2 & 0x3
    // = 2. A null travel leaves all three values null.
    if ((dirtyFlags & 0x3L) != 0 && travel != null) {
      travelPickupAddress = travel.getPickupAddress();
      travelDestinationAddress = travel.getDestinationAddress();
      // String.valueOf turns the best cost into text with no formatting or currency.
      travelCostBest = String.valueOf(travel.getCostBest());
    }
    // Same test without the null check, so a null travel clears the three texts instead of leaving
    // old values on screen.
    if ((dirtyFlags & 0x3L) != 0) {
      this.textPickup.setText(travelPickupAddress);
      this.textDestination.setText(travelDestinationAddress);
      this.textCost.setText(travelCostBest);
    }
  }
}
