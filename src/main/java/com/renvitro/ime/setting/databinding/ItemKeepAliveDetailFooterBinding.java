/*
 * Wraps the keep-alive detail footer layout, whose root is a single TextView, so the binding
 * exposes only that view through getRoot. inflate creates the view without attaching it, adds it
 * to parent only on request, then hands it to bind, which checks for null and casts.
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

public final class ItemKeepAliveDetailFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemKeepAliveDetailFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeepAliveDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeepAliveDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keep_alive_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeepAliveDetailFooterBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails here with a named message
    // instead of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemKeepAliveDetailFooterBinding((TextView) rootView);
  }
}
