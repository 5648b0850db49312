/*
 * Wraps R.layout.fragment_help_center, whose root is a LinearLayout, and holds four required
 * children: three SettingItemView rows and a TitleBar. The inflate overloads inflate the layout
 * and pass it to bind. bind confirms each child exists, then builds the instance through the
 * private constructor, or throws naming the first child it could not find.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView feedbackItem;

  @NonNull
  public final SettingItemView onboardingItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SettingItemView usageGuideItem;

  /**
   * Private, so bind is the only way to construct this class, and no field can hold null.
   */
  private FragmentHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView feedbackItem, @NonNull SettingItemView onboardingItem,
      @NonNull TitleBar titleBar, @NonNull SettingItemView usageGuideItem) {
    this.rootView = rootView;
    this.feedbackItem = feedbackItem;
    this.onboardingItem = onboardingItem;
    this.titleBar = titleBar;
    this.usageGuideItem = usageGuideItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent.
    // Attaching is done by addView, which throws a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order: feedbackItem, onboardingItem, title_bar, usageGuideItem.
      // If onboardingItem and usageGuideItem were both missing, only onboardingItem would appear
      // in the message.
      id = R.id.feedbackItem;
      SettingItemView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.onboardingItem;
      SettingItemView onboardingItem = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.usageGuideItem;
      SettingItemView usageGuideItem = ViewBindings.findChildViewById(rootView, id);
      if (usageGuideItem == null) {
        break missingId;
      }

      // Every lookup has succeeded by now. The cast needs a LinearLayout root and otherwise throws
      // ClassCastException.
      return new FragmentHelpCenterBinding((LinearLayout) rootView, feedbackItem, onboardingItem,
          titleBar, usageGuideItem);
    }
    // Reached only through a break. The id then holds the failing lookup's resource, whose name
    // goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
