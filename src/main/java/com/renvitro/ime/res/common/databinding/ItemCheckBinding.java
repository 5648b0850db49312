/*
 * Binds the item_check layout, a LinearLayout root holding an icon and a label, to typed fields.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, then
 * call bind. bind looks up iv_item_check and then tv_item_check and throws naming the first one
 * missing.
 */
package com.renvitro.ime.res.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.common.R;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCheck;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final TextView tvItemCheck;

  private ItemCheckBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCheck,
      @NonNull ImageView ivItemCheck, @NonNull TextView tvItemCheck) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.ivItemCheck = ivItemCheck;
    this.tvItemCheck = tvItemCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root while false keeps it
   * detached; the root is then added by hand. attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so a failed lookup that leaves the labelled block reports that
    // view's resource name; iv_item_check is checked before tv_item_check.
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_check;
      TextView tvItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCheck == null) {
        break missingId;
      }

      // The root view itself serves as itemCheck, so both fields point to one object; a root that
      // is not a LinearLayout fails here with a ClassCastException.
      LinearLayout itemCheck = (LinearLayout) rootView;
      return new ItemCheckBinding((LinearLayout) rootView, itemCheck, ivItemCheck, tvItemCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
