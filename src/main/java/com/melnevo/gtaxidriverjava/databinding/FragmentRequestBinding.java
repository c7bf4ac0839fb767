/*
 * Exposes the travel request screen's buttons and texts as typed fields and carries one bindable
 * variable, the Travel being offered. setTravel is abstract here; FragmentRequestBindingImpl
 * stores the value, marks it dirty and rebinds. getTravel returns whatever was last set, and null
 * before any call. The static inflate and bind methods all reach the base class with
 * R.layout.fragment_request, with or without an explicit component.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.com.thegoldb.common.models.Travel;
import com.melnevo.gtaxidriverjava.R;

/**
 * Binding for R.layout.fragment_request; each public field is the view with the matching id in that layout.
 */
public abstract class FragmentRequestBinding extends ViewDataBinding {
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

  /**
   * Held as a plain View rather than a more specific widget type.
   */
  @NonNull
  public final View guidelineStart;

  @NonNull
  public final TextView textCost;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textDriverUserDistance;

  @NonNull
  public final TextView textPickup;

  @NonNull
  public final TextView textUserDestinationDistance;

  /**
   * Written only by setTravel in the subclass; the Bindable mark ties it to the travel id used in
   * property change notices.
   */
  @Bindable
  protected Travel mTravel;

  /**
   * Callers should go through this method rather than the field, so that the change is flagged and
   * the texts are rebound.
   */
  public abstract void setTravel(@Nullable Travel travel);

  @Nullable
  public Travel getTravel() {
    return mTravel;
  }

  protected FragmentRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button100,
      Button button25,
      Button button50,
      Button buttonAccept,
      Button buttonDecline,
      View guidelineStart,
      TextView textCost,
      TextView textDestination,
      TextView textDriverUserDistance,
      TextView textPickup,
      TextView textUserDestinationDistance) {
    // FragmentRequestBindingImpl passes zero local fields, so changes inside the travel object are
    // not observed; only a new setTravel call refreshes the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.button100 = button100;
    this.button25 = button25;
    this.button50 = button50;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.guidelineStart = guidelineStart;
    this.textCost = textCost;
    this.textDestination = textDestination;
    this.textDriverUserDistance = textDriverUserDistance;
    this.textPickup = textPickup;
    this.textUserDestinationDistance = textUserDestinationDistance;
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what selects the request screen's binding.
    return ViewDataBinding.<FragmentRequestBinding>inflateInternal(inflater, R.layout.fragment_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves attaching the root to the caller.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRequestBinding bind(@NonNull View view) {
    // The view is expected to be the root of a fragment_request layout.
    return (FragmentRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_request);
  }
}
