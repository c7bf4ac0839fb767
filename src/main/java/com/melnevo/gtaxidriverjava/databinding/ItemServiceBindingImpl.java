/*
 * Shows a Service's title and subtitle in one list item; the checkbox is found but never bound.
 * setService and setVariable store the service and flag bit 0x1, and invalidateAll flags bit 0x2.
 * executeBindings takes the flags under the lock and rewrites both texts whenever either bit was
 * set, clearing them when the service is null.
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

import com.com.thegoldb.common.BR;
import com.com.thegoldb.common.models.Service;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.melnevo.gtaxidriverjava.R;

public class ItemServiceBindingImpl extends ItemServiceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first; the constructor's invalidateAll replaces them with 0x2, so the
   * first pass writes the texts.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root; the slot numbers must match the objects[] indexes read below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  public ItemServiceBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // Four slots: the root, then checkbox, subtitle and title, in the order the casts below
    // expect.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private ItemServiceBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    super(_bindingComponent, _root, 0
            , (MaterialCheckBox) objects[1]
            , (TextView) objects[2]
            , (TextView) objects[3]
            );
    this.mboundView0 = (LinearLayout) objects[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit, separate from 0x1 which setService sets.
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
    // Any id other than the service variable is rejected.
    if (BR.service == variableId) {
      setService((Service) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setService(@Nullable Service Service) {
    // mService belongs to the ItemServiceBinding base; it is set before the flag, so the scheduled
    // pass sees the new value.
    this.mService = Service;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on the service property hear of the change whether or not the views have been
    // rebound yet.
    notifyPropertyChanged(BR.service);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are tracked, so edits inside a Service are not shown until it is set again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a later setService starts a new
      // pending pass.
      mDirtyFlags = 0;
    }
    Service _service = mService;
    String serviceTitle = null;
    String serviceSubtitle = null;
    // Example: after setService, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so title and subtitle are
    // read from the service.
    if ((dirtyFlags & 0x3L) != 0 && _service != null) {
      serviceTitle = _service.getTitle();
      serviceSubtitle = _service.getSubtitle();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.title.setText(serviceTitle);
      this.subtitle.setText(serviceSubtitle);
    }
  }
}
