/*
 * Holds typed references to the guide layout's views: the LinearLayout root, the page indicator,
 * the close button, two step labels and the ViewPager2. inflate builds the layout and passes its
 * root to bind. bind looks up the five children in turn and builds the binding only when all five
 * are found. The first id that is absent ends the lookup, and its name goes into the
 * NullPointerException that is thrown.
 */
package com.renvitro.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.renvitro.ime.IndicatorView;
import com.renvitro.ime.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView stepOneTv;

  @NonNull
  public final TextView stepTwoTv;

  @NonNull
  public final ViewPager2 vpGuide;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull IndicatorView indicator,
      @NonNull ImageView ivClose, @NonNull TextView stepOneTv, @NonNull TextView stepTwoTv,
      @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.stepOneTv = stepOneTv;
    this.stepTwoTv = stepTwoTv;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind receives this layout's root
    // and not parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it names the view that failed. The
    // lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.step_one_tv;
      TextView stepOneTv = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTv == null) {
        break missingId;
      }

      id = R.id.step_two_tv;
      TextView stepTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTv == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a LinearLayout.
      return new ActivityGuideBinding((LinearLayout) rootView, indicator, ivClose, stepOneTv,
          stepTwoTv, vpGuide);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
