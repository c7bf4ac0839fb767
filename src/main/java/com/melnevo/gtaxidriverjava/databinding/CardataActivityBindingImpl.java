/*
 * Resolves the car data layout's views into the CardataActivityBinding fields and tracks whether a
 * binding pass is pending. No variables or expressions exist, so invalidateAll sets the flag and
 * executeBindings clears it without touching any view.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardataActivityBindingImpl extends CardataActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor calls invalidateAll, which leaves only bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root; the slot numbers must match the objects[] indexes read below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.driver_color, 1);
    sViewsWithIds.put(R.id.driver_image, 2);
    sViewsWithIds.put(R.id.driver_last_name, 3);
    sViewsWithIds.put(R.id.driver_model, 4);
    sViewsWithIds.put(R.id.driver_name, 5);
    sViewsWithIds.put(R.id.driver_plate, 6);
  }

  public CardataActivityBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // Seven slots: the LinearLayout root at 0 and the six ids above at 1 to 6, matching the casts
    // in the private constructor.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
  }

  private CardataActivityBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    // Slot order must match the base constructor's parameter order: slot 2 is the circular image,
    // and the other slots are text views.
    super(_bindingComponent, _root, 0
            , (TextView) objects[1]
            , (CircleImageView) objects[2]
            , (TextView) objects[3]
            , (TextView) objects[4]
            , (TextView) objects[5]
            , (TextView) objects[6]
            );
    this.mboundView0 = (LinearLayout) objects[0];
    this.mboundView0.setTag(null);
    // Lets the binding be found again from the root view.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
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
    // Zero local fields are observed, so there is never a change to react to.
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
