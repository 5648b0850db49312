/*
 * Binds the activity_open_start_from_back_guide layout: inflate builds the tree and passes it to
 * bind, which finds the single required ImageView, iv_bkg_content, and wraps it together with the
 * LinearLayout root.
 */
package com.renvitro.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.R;

public final class ActivityOpenStartFromBackGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBkgContent;

  private ActivityOpenStartFromBackGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBkgContent) {
    this.rootView = rootView;
    this.ivBkgContent = ivBkgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenStartFromBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenStartFromBackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching; the
    // attach happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_start_from_back_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenStartFromBackGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bkg_content;
      ImageView ivBkgContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBkgContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityOpenStartFromBackGuideBinding((LinearLayout) rootView, ivBkgContent);
    }
    // Reached only by break: id still holds iv_bkg_content, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
