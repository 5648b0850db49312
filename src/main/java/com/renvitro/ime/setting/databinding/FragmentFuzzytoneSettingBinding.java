/*
 * Wraps R.layout.fragment_fuzzytone_setting, whose root is a LinearLayout, and exposes three
 * required children: a RecyclerView, an ImeSettingItemView and a TitleBar. The inflate overloads
 * create the tree and pass it to bind. bind either returns a fully filled instance or throws
 * naming the missing child.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.ImeSettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentFuzzytoneSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fuzzyRecycleView;

  @NonNull
  public final ImeSettingItemView openOrOffView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private: bind is the only caller and has already confirmed that every view exists.
   */
  private FragmentFuzzytoneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fuzzyRecycleView, @NonNull ImeSettingItemView openOrOffView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.fuzzyRecycleView = fuzzyRecycleView;
    this.openOrOffView = openOrOffView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuzzytoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuzzytoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so root is the layout itself. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_fuzzytone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuzzytoneSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order recycler view, toggle item, title bar. When the first is missing,
      // the message names fuzzyRecycleView even if the others are missing too.
      id = R.id.fuzzyRecycleView;
      RecyclerView fuzzyRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyRecycleView == null) {
        break missingId;
      }

      id = R.id.openOrOffView;
      ImeSettingItemView openOrOffView = ViewBindings.findChildViewById(rootView, id);
      if (openOrOffView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentFuzzytoneSettingBinding((LinearLayout) rootView, fuzzyRecycleView,
          openOrOffView, titleBar);
    }
    // Reached only on a break. It turns the stored id into its resource name and throws, so bind
    // never returns a partly filled object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
