/*
 * Declares the binding for the map request layout: eleven view fields fixed at construction, and
 * static factories that inflate that layout or bind an already inflated view. The concrete
 * subclass finds each view and passes it to the constructor in the order of its parameters.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

/**
 * Binding for R.layout.activity_map_request; each public field is the view with the matching id in that layout.
 */
public abstract class ActivityMapRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button button100;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button50;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final TextView directionDestination;

  @NonNull
  public final TextView directionPickup;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView offer;

  @NonNull
  public final ProgressBar progressb;

  @NonNull
  public final TextView testpo;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; the views are stored as
   * given and never reassigned.
   */
  protected ActivityMapRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button100,
      Button button25,
      Button button50,
      Button buttonAccept,
      Button buttonDecline,
      TextView directionDestination,
      TextView directionPickup,
      TextView distance,
      TextView offer,
      ProgressBar progressb,
      TextView testpo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button100 = button100;
    this.button25 = button25;
    this.button50 = button50;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.directionDestination = directionDestination;
    this.directionPickup = directionPickup;
    this.distance = distance;
    this.offer = offer;
    this.progressb = progressb;
    this.testpo = testpo;
  }

  @NonNull
  public static ActivityMapRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_map_request into root, attaching it when
    // attachToRoot is true, and returns the binding built for it.
    return ViewDataBinding.<ActivityMapRequestBinding>inflateInternal(inflater, R.layout.activity_map_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false leaves the inflated view unattached for the caller to
    // add.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapRequestBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_map_request layout, since the lookup is
    // keyed by that layout id.
    return (ActivityMapRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_map_request);
  }
}
