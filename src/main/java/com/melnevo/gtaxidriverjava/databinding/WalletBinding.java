/*
 * Binding for the wallet layout that exposes its button and four text views as final fields and
 * offers static factories to inflate the layout or bind an existing view. Every factory ends in
 * ViewDataBinding, either inflateInternal with R.layout.wallet or bind for that layout. The
 * overloads without a component pass DataBindingUtil's default one. The concrete subclass
 * WalletBindingImpl looks the views up and feeds them to the constructor.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevo.gtaxidriverjava.R;

public abstract class WalletBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCall;

  @NonNull
  public final TextView moneybalance;

  @NonNull
  public final TextView textBalanceLayout;

  @NonNull
  public final TextView textwarning;

  @NonNull
  public final TextView walletCarTitle;

  /**
   * Called only by a subclass, which passes the views it found; the fields are set once here and
   * never reassigned.
   */
  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCall, TextView moneybalance, TextView textBalanceLayout, TextView textwarning,
      TextView walletCarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCall = buttonCall;
    this.moneybalance = moneybalance;
    this.textBalanceLayout = textBalanceLayout;
    this.textwarning = textwarning;
    this.walletCarTitle = walletCarTitle;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wallet, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static WalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.wallet and adds it to parent only when attachToParent is true.
    return ViewDataBinding.<WalletBinding>inflateInternal(inflater, R.layout.wallet, parent, attachToParent, component);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wallet, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WalletBinding>inflateInternal(inflater, R.layout.wallet, null, false, component);
  }

  public static WalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a wallet layout; the generic result is cast to WalletBinding.
    return (WalletBinding)bind(component, view, R.layout.wallet);
  }
}
