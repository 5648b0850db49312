/*
 * Binds the breadcrumb item layout: a LinearLayout root with an arrow image and a text view.
 * inflate creates the tree and passes it to bind, which looks both children up by id. bind throws,
 * naming the first missing id, before any object exists.
 */
package com.renvitro.ime.vault.databinding;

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
import com.renvitro.ime.vault.R;

public final class VaultBreadcrumbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView text;

  private VaultBreadcrumbItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultBreadcrumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultBreadcrumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets the inflater size the root from parent's layout
    // params; the addView step below does the attaching.
    View root = inflater.inflate(R.layout.vault_breadcrumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultBreadcrumbItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path; id keeps the last id
    // tried.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new VaultBreadcrumbItemBinding((LinearLayout) rootView, ivArrow, text);
    }
    // Only reached through break, so id is iv_arrow or text and names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
