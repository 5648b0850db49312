/*
 * Binds the guide_add_contact layout, whose root LinearLayout is its only bound view. inflate
 * builds the tree and optionally attaches it to the parent, and bind wraps the root.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitro.ime.contact.R;

public final class GuideAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideAddContactBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only lends layout parameters; attaching it
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAddContactBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, and the cast fails for any root that is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GuideAddContactBinding((LinearLayout) rootView);
  }
}
