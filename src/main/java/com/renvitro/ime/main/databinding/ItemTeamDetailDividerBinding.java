/*
 * Wraps a divider layout that has no child views to look up, so the binding holds only its root.
 * inflate creates the view detached and adds it to the parent only on request. bind accepts any
 * non-null view as the root.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.main.R;

public final class ItemTeamDetailDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTeamDetailDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamDetailDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamDetailDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_detail_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamDetailDividerBinding bind(@NonNull View rootView) {
    // This is the only check made here; no child ids are looked up, so any non-null view passes,
    // whatever its type or content.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTeamDetailDividerBinding(rootView);
  }
}
