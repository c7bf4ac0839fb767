/*
 * Finds the phone sign-in screen's views once and hands them to the ActivityPhoneAuthBinding
 * fields. It also keeps a dirty flag so the binding machinery knows when a rebind is due. The
 * layout has no variables, so binding work is only bookkeeping: invalidateAll marks the binding
 * dirty and schedules a rebind, executeBindings clears the mark, and hasPendingBindings reports
 * whether that rebind has yet to run.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

public class ActivityPhoneAuthBindingImpl extends ActivityPhoneAuthBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending before the constructor's
   * invalidateAll narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root; the slot numbers must match the objects[] indexes read below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_resend, 1);
    sViewsWithIds.put(R.id.button_send_code, 2);
    sViewsWithIds.put(R.id.button_send_phone, 3);
    sViewsWithIds.put(R.id.button_verify, 4);
    sViewsWithIds.put(R.id.edit_email, 5);
    sViewsWithIds.put(R.id.edit_phone_number, 6);
    sViewsWithIds.put(R.id.lauout_phone, 7);
    sViewsWithIds.put(R.id.layout_code_verification, 8);
    sViewsWithIds.put(R.id.layout_espera, 9);
    sViewsWithIds.put(R.id.spinner_country, 10);
    sViewsWithIds.put(R.id.text_code_1, 11);
    sViewsWithIds.put(R.id.text_code_2, 12);
    sViewsWithIds.put(R.id.text_code_3, 13);
    sViewsWithIds.put(R.id.text_code_4, 14);
    sViewsWithIds.put(R.id.text_code_5, 15);
    sViewsWithIds.put(R.id.text_code_6, 16);
    sViewsWithIds.put(R.id.text_subtitle, 17);
    sViewsWithIds.put(R.id.textView_code, 18);
    sViewsWithIds.put(R.id.textView_count_resend, 19);
    sViewsWithIds.put(R.id.textView_count_resend_email, 20);
  }

  public ActivityPhoneAuthBindingImpl(@Nullable DataBindingComponent _bindingComponent, View _root) {
    // 21 is the array size: the root in slot 0 plus the 20 id slots registered above, so the
    // highest index read, 20, is in range.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityPhoneAuthBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] objects) {
    super(_bindingComponent, _root, 0
            , (Button) objects[1]
            , (Button) objects[2]
            , (Button) objects[3]
            , (Button) objects[4]
            , (EditText) objects[5]
            , (EditText) objects[6]
            , (LinearLayout) objects[7]
            , (LinearLayout) objects[8]
            , (ProgressBar) objects[9]
            , (Spinner) objects[10]
            , (EditText) objects[11]
            , (EditText) objects[12]
            , (EditText) objects[13]
            , (EditText) objects[14]
            , (EditText) objects[15]
            , (EditText) objects[16]
            , (TextView) objects[17]
            , (TextView) objects[18]
            , (TextView) objects[19]
            , (TextView) objects[20]
            );
    this.mboundView0 = (LinearLayout) objects[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, which is how a later lookup of the binding from that
    // view finds it.
    setRootTag(_root);
    // Schedules the first binding pass, so the screen is bound once even though no variable will
    // ever be set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind runs outside the lock; only the flag write needs it, since hasPendingBindings
    // and executeBindings read the same field under the same monitor.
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
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, because the base was told zero local fields, so no change ever triggers
    // a rebind.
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
