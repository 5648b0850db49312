/*
 * Binds the fragment_group_member layout to typed fields. One of the inflate overloads builds the
 * tree, and bind then checks for six required children by id in a fixed order: search field, clear
 * icon, list, title bar, search background and divider. bind wraps them with the ConstraintLayout
 * root. The first child not found aborts with a NullPointerException naming its id, so callers get
 * either a complete holder or an exception.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.group.R;

public final class FragmentGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View vBgSearch;

  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind once each view lookup has returned non-null.
   */
  private FragmentGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull View vBgSearch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.vBgSearch = vBgSearch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens through addView only when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path while id
    // still holds the failing view's id.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_bg_search;
      View vBgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vBgSearch == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentGroupMemberBinding((ConstraintLayout) rootView, etSearch, ivClear,
          recyclerView, titleBar, vBgSearch, vDivider);
    }
    // If, say, title_bar is missing, the message reads "Missing required view with ID: " followed
    // by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
