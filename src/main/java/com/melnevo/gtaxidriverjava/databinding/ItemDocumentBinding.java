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
 * abstract public class ItemDocumentBinding extends ViewDataBinding
 */
public abstract class ItemDocumentBinding extends ViewDataBinding {
  /**
   * public final ImageView image
   */
  public final ImageView image;

  /**
   * abstract public void setMedia(Media media)
   */
  public abstract void setMedia(@Nullable Media media);

  /**
   * public Media getMedia()
   */
  @Nullable
  public Media getMedia() {
    // Returns the last value passed to setMedia; it stays null until one is set.
    return mMedia;
  }

  /**
   * protected Media mMedia
   */
  @Bindable
  protected Media mMedia;

  /**
   * constructor ItemDocumentBinding(Object _bindingComponent, View _root, int localFieldCount, ImageView image)
   */
  protected ItemDocumentBinding(Object _bindingComponent, View _root, int localFieldCount,
      ImageView image) {
    // The Impl passes 0 observed fields, so changes inside a Media object do not rebind the view.
    super(_bindingComponent, _root, localFieldCount);
    this.image = image;
  }

  /**
   * public static ItemDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot) {
    // Delegates with the default component to the deprecated overload that does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * public static ItemDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
   */
  @Deprecated
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot, @Nullable Object component) {
    // The result is only an ItemDocumentBinding when R.layout.item_document is the inflated
    // layout, which is fixed here.
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, root, attachToRoot, component);
  }

  /**
   * public static ItemDocumentBinding inflate(LayoutInflater inflater)
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root, for instance from a
    // RecyclerView adapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * public static ItemDocumentBinding inflate(LayoutInflater inflater, Object component)
   */
  @Deprecated
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the root is returned detached and without layout params from a
    // parent.
    return ViewDataBinding.<ItemDocumentBinding>inflateInternal(inflater, R.layout.item_document, null, false, component);
  }

  /**
   * public static ItemDocumentBinding bind(View view)
   */
  @NonNull
  public static ItemDocumentBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_document, such as a recycled item view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * public static ItemDocumentBinding bind(View view, Object component)
   */
  @Deprecated
  @NonNull
  public static ItemDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from item_document.
    return (ItemDocumentBinding)bind(component, view, R.layout.item_document);
  }
}
