/*
 * Binds the keep-alive detail header layout, which is one TextView serving as the root, so bind
 * does no child lookups. Both inflate overloads route to bind; the one-argument form inflates with
 * no parent and leaves the view unattached.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.setting.R;

public final class ItemKeepAliveDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemKeepAliveDetailHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeepAliveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeepAliveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keep_alive_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeepAliveDetailHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView, for example a root from a
    // different layout.
    return new ItemKeepAliveDetailHeaderBinding((TextView) rootView);
  }
}
