/*
 * Declares the binding for the phone sign-in layout: twenty view references fixed at construction,
 * among them the country spinner, the phone and email fields, six code fields and several buttons.
 * Static factories inflate R.layout.activity_phone_auth or bind an existing view of it.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

/**
 * Binding for R.layout.activity_phone_auth; each public field is the view with the matching id in that layout.
 */
public abstract class ActivityPhoneAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonResend;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final Button buttonSendPhone;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhoneNumber;

  /**
   * Typed as LinearLayout, so a caller reaches a whole group of child views through one reference.
   */
  @NonNull
  public final LinearLayout lauoutPhone;

  @NonNull
  public final LinearLayout layoutCodeVerification;

  /**
   * Typed as a ProgressBar, not a layout.
   */
  @NonNull
  public final ProgressBar layoutEspera;

  @NonNull
  public final Spinner spinnerCountry;

  /**
   * textCode1 to textCode6 are six separate EditTexts, each bound to its own id, so their contents
   * are read one field at a time.
   */
  @NonNull
  public final EditText textCode1;

  @NonNull
  public final EditText textCode2;

  @NonNull
  public final EditText textCode3;

  @NonNull
  public final EditText textCode4;

  @NonNull
  public final EditText textCode5;

  @NonNull
  public final EditText textCode6;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewCountResend;

  @NonNull
  public final TextView textViewCountResendEmail;

  /**
   * Views are taken by position in the order of the parameters, so each argument must be the view
   * for the field of the same name; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityPhoneAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonResend,
      Button buttonSendCode,
      Button buttonSendPhone,
      Button buttonVerify,
      EditText editEmail,
      EditText editPhoneNumber,
      LinearLayout lauoutPhone,
      LinearLayout layoutCodeVerification,
      ProgressBar layoutEspera,
      Spinner spinnerCountry,
      EditText textCode1,
      EditText textCode2,
      EditText textCode3,
      EditText textCode4,
      EditText textCode5,
      EditText textCode6,
      TextView textSubtitle,
      TextView textViewCode,
      TextView textViewCountResend,
      TextView textViewCountResendEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonResend = buttonResend;
    this.buttonSendCode = buttonSendCode;
    this.buttonSendPhone = buttonSendPhone;
    this.buttonVerify = buttonVerify;
    this.editEmail = editEmail;
    this.editPhoneNumber = editPhoneNumber;
    this.lauoutPhone = lauoutPhone;
    this.layoutCodeVerification = layoutCodeVerification;
    this.layoutEspera = layoutEspera;
    this.spinnerCountry = spinnerCountry;
    this.textCode1 = textCode1;
    this.textCode2 = textCode2;
    this.textCode3 = textCode3;
    this.textCode4 = textCode4;
    this.textCode5 = textCode5;
    this.textCode6 = textCode6;
    this.textSubtitle = textSubtitle;
    this.textViewCode = textViewCode;
    this.textViewCountResend = textViewCountResend;
    this.textViewCountResendEmail = textViewCountResendEmail;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_phone_auth into root, attaching it only when
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<ActivityPhoneAuthBinding>inflateInternal(inflater, R.layout.activity_phone_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and attachToRoot false the view comes back unattached, for the caller to
    // place, for example as an activity's content view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated activity_phone_auth layout, since the lookup is
    // keyed by that layout id; the result is cast to this type.
    return (ActivityPhoneAuthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_phone_auth);
  }
}
