/*
 * Builds the travel review binding from a view tree by collecting its views into a fixed-slot
 * array and handing them to the parent constructor. The layout has no variables or expressions, so
 * the dirty-flag methods only record and clear a single pending rebind bit and never write to a
 * view. The order is fixed: first mapBindings fills the array, then the private constructor
 * assigns the fields, clears the root tag and calls invalidateAll to schedule the first pass.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnevo.gtaxidriverjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentTravelReviewBindingImpl extends FragmentTravelReviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array returned by mapBindings; the private constructor's
   * casts read the same slot numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is kept for the root ConstraintLayout, so the 15 ids take slots 1 to 15 and the array
    // needs 16 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_text, 1);
    sViewsWithIds.put(R.id.please_rate, 2);
    sViewsWithIds.put(R.id.profile_image, 3);
    sViewsWithIds.put(R.id.rating_bar, 4);
    sViewsWithIds.put(R.id.linearLayout, 5);
    sViewsWithIds.put(R.id.giveTips, 6);
    sViewsWithIds.put(R.id.button_save_review, 7);
    sViewsWithIds.put(R.id.reviews, 8);
    sViewsWithIds.put(R.id.sugestion_1, 9);
    sViewsWithIds.put(R.id.sugestion_2, 10);
    sViewsWithIds.put(R.id.sugestion_3, 11);
    sViewsWithIds.put(R.id.sugestion_4, 12);
    sViewsWithIds.put(R.id.sugestion_5, 13);
    sViewsWithIds.put(R.id.sugestion_6, 14);
    sViewsWithIds.put(R.id.sugestion_7, 15);
  }

  public FragmentTravelReviewBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // The 16 passed here must cover the highest slot used in sViewsWithIds plus one; a smaller
    // size would leave later casts reading outside the array.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentTravelReviewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    // The casts must match both the widget types in the layout and the parameter order of the
    // parent constructor; for example, slot 7 is button_save_review and becomes the first
    // argument.
    super(_bindingComponent, _root, 0
            , (Button) objects[7]
            , (TextView) objects[6]
            , (LinearLayout) objects[1]
            , (LinearLayout) objects[5]
            , (TextView) objects[2]
            , (CircleImageView) objects[3]
            , (RatingBar) objects[4]
            , (TextInputLayout) objects[8]
            , (Button) objects[9]
            , (Button) objects[10]
            , (Button) objects[11]
            , (Button) objects[12]
            , (Button) objects[13]
            , (Button) objects[14]
            , (Button) objects[15]
            );
    this.mboundView0 = (ConstraintLayout) objects[0];
    // Clears the root's layout tag after the views are mapped; setRootTag then marks the root with
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags, because no expressions exist to evaluate; the lock matches the one
    // used by invalidateAll and hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true without storing anything, since the layout declares no variables to receive the
    // value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (localFieldCount is 0), so a change is never reported.
    return false;
  }
}
