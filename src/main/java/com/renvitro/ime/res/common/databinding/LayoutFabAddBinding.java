/*
 * Binds the layout_fab_add layout, a FrameLayout root holding one ImageView fab_add, to a typed
 * field. The inflate overloads inflate detached, optionally attach to the parent, then call bind,
 * which finds fab_add by ID and throws naming it when it is missing.
 */
package com.renvitro.ime.res.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.common.R;

public final class LayoutFabAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fabAdd;

  private LayoutFabAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView fabAdd) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without attaching; the root is added
    // afterwards only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fab_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_add;
      ImageView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new LayoutFabAddBinding((FrameLayout) rootView, fabAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
