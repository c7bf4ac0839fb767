/*
 * Declares the binding for the document item layout, whose only view is an ImageView bound to a
 * Media variable. The static inflate and bind methods produce an instance tied to
 * R.layout.item_document. The media is stored in the protected mMedia field, which the subclass's
 * setMedia writes and getMedia reads back. Setting media marks the binding dirty, and the next
 * rebind pass hands the value to the image.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.com.thegoldb.common.models.Media;
import com.melnevo.gtaxidriverjava.R;

/**
 * Abstract because setMedia must update the subclass's dirty flags; callers get instances through
 * inflate or bind.
 */
public abstract class ItemDocumentBinding extends ViewDataBinding {
  public final ImageView image;

  /**
   * Implemented in the subclass, which stores the value and schedules a rebind instead of updating
   * the image at once.
   */
  public abstract void setMedia(@Nullable Media media);

  @Nullable
  public Media getMedia() {
    // Returns the last value passed to setMedia, or null before any call.
    return mMedia;
  }

  @Bindable
  protected Media mMedia;

  /**
   * The single view is passed in after lookup; localFieldCount is 0 because Media is not observed
   * field by field.
   */
  protected ItemDocumentBinding(Object _bindingComponent, View _root, int localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which suits list items whose holder attaches the view later.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, null, false, component);
  }

  /**
   * The view must be the root of an item_document layout, or the cast on the result fails.
   */
  @NonNull
  public static ItemDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDocumentBinding)bind(component, view, R.layout.item_document);
  }
}
