/*
 * Binds the item_navigation_country_code layout, whose root is a plain TextView. navigationTv and
 * getRoot both refer to that same root, so no child lookup happens. Both inflate overloads finish
 * in bind after the optional manual attach.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.user.R;

public final class ItemNavigationCountryCodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navigationTv;

  private ItemNavigationCountryCodeBinding(@NonNull TextView rootView,
      @NonNull TextView navigationTv) {
    this.rootView = rootView;
    this.navigationTv = navigationTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_country_code, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate passes false, so it never reaches
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationCountryCodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the navigation text view itself, so this field holds the root under a second
    // name rather than a found child, and it cannot be missing.
    TextView navigationTv = (TextView) rootView;

    return new ItemNavigationCountryCodeBinding((TextView) rootView, navigationTv);
  }
}
