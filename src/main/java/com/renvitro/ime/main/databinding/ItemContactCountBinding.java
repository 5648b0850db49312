/*
 * Wraps the item_contact_count layout, whose root is itself the only bound view: inflate builds
 * the view and hands it to bind, which casts it to TextView and exposes it as both the root and
 * countTv.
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

public final class ItemContactCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView countTv;

  private ItemContactCountBinding(@NonNull TextView rootView, @NonNull TextView countTv) {
    this.rootView = rootView;
    this.countTv = countTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The view is attached only in the branch below, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // countTv and rootView are the same object, and a root that is not a TextView makes this cast
    // throw ClassCastException.
    TextView countTv = (TextView) rootView;

    return new ItemContactCountBinding((TextView) rootView, countTv);
  }
}
