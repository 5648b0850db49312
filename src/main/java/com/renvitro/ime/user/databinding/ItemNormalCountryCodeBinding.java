/*
 * Binds item_normal_country_code: a ConstraintLayout root holding a code text view and a name text
 * view. bind looks up both children by id, then builds the instance with the root stored twice. It
 * is kept privately as rootLayout for getRoot and publicly as rootView, and both point at the same
 * object. A missing child ends the lookup with a NullPointerException that names it.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class ItemNormalCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView nameTv;

  /**
   * The same object as rootLayout, made public so callers can reach the root as a typed field
   * without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemNormalCountryCodeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView codeTv, @NonNull TextView nameTv, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.codeTv = codeTv;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNormalCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookups run codeTv, then nameTv. If only nameTv is absent, codeTv is found, id is left at
    // R.id.nameTv, and the message names nameTv.
    missingId: {
      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This field needs no id lookup because it is the root, so it cannot be missing. The cast
      // still throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new ItemNormalCountryCodeBinding((ConstraintLayout) rootView, codeTv, nameTv,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
