/*
 * Holds typed references to the six views of the car data layout and offers two ways to get them:
 * inflating the layout fresh, or attaching to a view already inflated. Every route ends in the
 * base class, which builds the concrete binding for R.layout.cardata_activity and passes the views
 * into the constructor.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.cardata_activity; each public field is the view with the matching id in that layout.
 */
public abstract class CardataActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView driverColor;

  @NonNull
  public final CircleImageView driverImage;

  @NonNull
  public final TextView driverLastName;

  @NonNull
  public final TextView driverModel;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverPlate;

  protected CardataActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverColor,
      CircleImageView driverImage,
      TextView driverLastName,
      TextView driverModel,
      TextView driverName,
      TextView driverPlate) {
    // The local field count is passed through; CardataActivityBindingImpl passes zero because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.driverColor = driverColor;
    this.driverImage = driverImage;
    this.driverLastName = driverLastName;
    this.driverModel = driverModel;
    this.driverName = driverName;
    this.driverPlate = driverPlate;
  }

  @NonNull
  public static CardataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed on untouched; the overloads without one supply the default
    // component.
    return ViewDataBinding.<CardataActivityBinding>inflateInternal(inflater, R.layout.cardata_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CardataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardataActivityBinding bind(@NonNull View view) {
    // The view must be the root of a cardata_activity layout; the cast assumes the binding
    // returned is of this type.
    return (CardataActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cardata_activity);
  }
}
