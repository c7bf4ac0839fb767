/*
 * Declares the binding for the travel review layout, which holds the rating bar, the review text
 * input, seven suggestion buttons, a tips label, the profile image and a save button. The static
 * inflate methods create the view tree from R.layout.fragment_travel_review, and the bind methods
 * attach to a view that already exists. In both cases the concrete subclass calls the protected
 * constructor with the looked-up views, so callers reach widgets through the public final fields
 * instead of calling findViewById. The layout declares no bound variables, so the binding carries
 * no data of its own.
 */
package com.melnevo.gtaxidriverjava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnevo.gtaxidriverjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that only the subclass that maps the layout's views can build it; callers obtain
 * instances through the static inflate and bind methods.
 */
public abstract class FragmentTravelReviewBinding extends ViewDataBinding {
  /**
   * Each public field is set once in the constructor and points at the widget with the matching id
   * in the inflated layout.
   */
  public final Button buttonSaveReview;

  public final TextView giveTips;

  public final LinearLayout layoutText;

  public final LinearLayout linearLayout;

  public final TextView pleaseRate;

  public final CircleImageView profileImage;

  public final RatingBar ratingBar;

  public final TextInputLayout reviews;

  /**
   * The seven sugestion buttons are separate fields in the same order as their ids, from
   * sugestion_1 to sugestion_7.
   */
  public final Button sugestion1;

  public final Button sugestion2;

  public final Button sugestion3;

  public final Button sugestion4;

  public final Button sugestion5;

  public final Button sugestion6;

  public final Button sugestion7;

  /**
   * localFieldCount tells the superclass how many observable fields to track; the subclass passes
   * 0 here.
   */
  protected FragmentTravelReviewBinding(Object _bindingComponent, View _root, int localFieldCount,
      Button buttonSaveReview, TextView giveTips, LinearLayout layoutText, LinearLayout linearLayout,
      TextView pleaseRate, CircleImageView profileImage, RatingBar ratingBar, TextInputLayout reviews,
      Button sugestion1, Button sugestion2, Button sugestion3, Button sugestion4, Button sugestion5,
      Button sugestion6, Button sugestion7) {
    super(_bindingComponent, _root, localFieldCount);
    this.buttonSaveReview = buttonSaveReview;
    this.giveTips = giveTips;
    this.layoutText = layoutText;
    this.linearLayout = linearLayout;
    this.pleaseRate = pleaseRate;
    this.profileImage = profileImage;
    this.ratingBar = ratingBar;
    this.reviews = reviews;
    this.sugestion1 = sugestion1;
    this.sugestion2 = sugestion2;
    this.sugestion3 = sugestion3;
    this.sugestion4 = sugestion4;
    this.sugestion5 = sugestion5;
    this.sugestion6 = sugestion6;
    this.sugestion7 = sugestion7;
  }

  /**
   * Delegates with the default DataBindingComponent; attachToRoot decides whether the new tree is
   * added to root or only uses it for layout parameters.
   */
  @NonNull
  public static FragmentTravelReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTravelReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      @NonNull boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTravelReviewBinding>inflateInternal(inflater, R.layout.fragment_travel_review, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentTravelReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTravelReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTravelReviewBinding>inflateInternal(inflater, R.layout.fragment_travel_review, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from the fragment_travel_review layout; the
   * cast on the result relies on that.
   */
  @NonNull
  public static FragmentTravelReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTravelReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTravelReviewBinding)bind(component, view, R.layout.fragment_travel_review);
  }
}
