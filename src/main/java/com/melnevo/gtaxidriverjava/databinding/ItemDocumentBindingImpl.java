/*
 * Keeps an ImageView in step with a Media value through dirty flags and a deferred rebind.
 * setMedia stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes a snapshot of the flags under the lock, clears them and, if either
 * bit is set, passes the media to DataBinder.setMedia. Since the image is the layout root,
 * mapBindings needs only one slot and no id table.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.com.thegoldb.common.BR;
import com.com.thegoldb.common.models.Media;
import com.com.thegoldb.common.utils.DataBinder;

public class ItemDocumentBindingImpl extends ItemDocumentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means the media changed and bit 0x2 means a full refresh; the start value of -1 has
   * both set, so the first pass always applies the media.
   */
  private long mDirtyFlags = -1L;

  public ItemDocumentBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // A single slot is enough because the root ImageView is the only view mapped; sViewsWithIds is
    // null since no other ids need lookup.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }

  private ItemDocumentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    super(_bindingComponent, _root, 0
            , (ImageView) objects[0]
            );
    // Clears the tag that was used to find the view before setRootTag stores this binding on the
    // root.
    this.image.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setMedia on another thread during the pass
      // sets a fresh bit and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        Media media = mMedia;
        // The 0x3 mask covers both bits: after setMedia the flags are 0x1, and 0x1 & 0x3 = 0x1,
        // which is not zero, so the image is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBinder.setMedia(this.image, media);
        }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than the media variable is rejected by returning false.
      if (BR.media == variableId) {
      setMedia((Media) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMedia(@Nullable Media Media) {
    this.mMedia = Media;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers that this media changed.
    notifyPropertyChanged(BR.media);
    // Schedules executeBindings instead of running it now, so several calls in a row lead to a
    // single update.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Media is not observed for field changes, so an internal change to a Media object does not
    // trigger a rebind; only a new setMedia call does.
    return false;
  }
}
