/*
 * Supplies the concrete map request binding. It locates the layout's eleven views with ids in one
 * pass, hands them to the parent constructor, and keeps a dirty flag that marks a pending rebind.
 * The layout has no variables or expressions, so binding only clears that flag.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

public class ActivityMapRequestBindingImpl extends ActivityMapRequestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit; the constructor's invalidateAll replaces it with 0x1.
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
    sViewsWithIds.put(R.id.direction_destination, 6);
    sViewsWithIds.put(R.id.direction_pickup, 7);
    sViewsWithIds.put(R.id.distance, 8);
    sViewsWithIds.put(R.id.offer, 9);
    sViewsWithIds.put(R.id.progressb, 10);
    sViewsWithIds.put(R.id.testpo, 11);
  }

  public ActivityMapRequestBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // mapBindings fills a 12-slot array: slot 0 for the root plus one slot per entry of
    // sViewsWithIds.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityMapRequestBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    super(_bindingComponent, _root, 0
            , (Button) objects[1]
            , (Button) objects[2]
            , (Button) objects[3]
            , (Button) objects[4]
            , (Button) objects[5]
            , (TextView) objects[6]
            , (TextView) objects[7]
            , (TextView) objects[8]
            , (TextView) objects[9]
            , (ProgressBar) objects[10]
            , (TextView) objects[11]
            );
    // Slot 0 is the root LinearLayout; its tag is cleared, and setRootTag then tags the root with
    // this binding.
    this.mboundView0 = (LinearLayout) objects[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Marks the binding dirty so that a first pass of executeBindings is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until executeBindings resets the flags to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate: binding only clears the dirty state.
      mDirtyFlags = 0;
    }
  }
}
