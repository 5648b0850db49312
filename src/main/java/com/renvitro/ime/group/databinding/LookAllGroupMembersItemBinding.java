/*
 * Wraps a layout whose FrameLayout root is the only view the holder exposes. inflate creates the
 * tree and bind stores the cast root without looking up any children.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.group.R;

public final class LookAllGroupMembersItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LookAllGroupMembersItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookAllGroupMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookAllGroupMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.look_all_group_members_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookAllGroupMembersItemBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because there are no child lookups here that would
    // otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new LookAllGroupMembersItemBinding((FrameLayout) rootView);
  }
}
