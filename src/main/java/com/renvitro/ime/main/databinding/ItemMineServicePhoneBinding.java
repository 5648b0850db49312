/*
 * Wraps the item_mine_service_phone layout, whose root is a TextView with no bound children, so
 * the binding exposes only that root through getRoot.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.main.R;

public final class ItemMineServicePhoneBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMineServicePhoneBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineServicePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineServicePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only supplies layout params here. The view is added
    // to it in the next branch, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_service_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineServicePhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are looked up, so the only checks are the null test above and this cast, which
    // throws ClassCastException for a root that is not a TextView.
    return new ItemMineServicePhoneBinding((TextView) rootView);
  }
}
