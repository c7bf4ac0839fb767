/*
 * Declares the binding for the service item layout: a MaterialCheckBox with title and subtitle
 * text views, tied to a Service variable. Instances come from inflating R.layout.item_service or
 * from binding an existing view, and the subclass passes the looked-up views to the protected
 * constructor. The service is held in the protected mService field; the abstract setService,
 * implemented in the subclass, writes it, and getService reads it. A caller sets the service
 * through that setter and never writes the widgets directly.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.com.thegoldb.common.models.Service;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.melnevo.gtaxidriverjava.R;

public abstract class ItemServiceBinding extends ViewDataBinding {
  /**
   * The checkbox, subtitle and title are assigned once in the constructor from the matching views
   * in the layout.
   */
  public final MaterialCheckBox checkbox;

  public final TextView subtitle;

  public final TextView title;

  /**
   * The subclass is expected to store the value and schedule a rebind that refreshes the three
   * views.
   */
  public abstract void setService(@Nullable Service _service);

  @Nullable
  public Service getService() {
    // Returns null until a service has been set.
    return mService;
  }

  @Bindable
  protected Service mService;

  /**
   * localFieldCount says how many observable fields the subclass tracks for this layout.
   */
  protected ItemServiceBinding(Object _bindingComponent, View _root, int localFieldCount,
      MaterialCheckBox checkbox, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, localFieldCount);
    this.checkbox = checkbox;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * attachToRoot chooses between adding the new view to root and only taking layout parameters
   * from it.
   */
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must attach the returned root.
   */
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceBinding>inflateInternal(inflater, R.layout.item_service, null, false, component);
  }

  /**
   * The view must come from the item_service layout for the cast on the result to succeed.
   */
  @NonNull
  public static ItemServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceBinding)bind(component, view, R.layout.item_service);
  }
}
