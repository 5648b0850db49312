/*
 * Binds the fragment_contactable_chat layout to two image views, a recycler and a title bar under
 * a ConstraintLayout root. Both inflate overloads end in bind, which resolves each child by id.
 * bind returns a binding only when all four children are present and otherwise throws naming the
 * first absent one. Each binding keeps only the final references it was built with.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.TitleBar;

public final class FragmentContactableChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guaranteed non-null: bind breaks out before construction if this view cannot be found.
   */
  @NonNull
  public final ImageView ivSettingAdd;

  @NonNull
  public final ImageView ivSettingSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private FragmentContactableChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSettingAdd, @NonNull ImageView ivSettingSearch,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivSettingAdd = ivSettingAdd;
    this.ivSettingSearch = ivSettingSearch;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root view that bind wrapped, unchanged.
    return rootView;
  }

  @NonNull
  public static FragmentContactableChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactableChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The parent, when given, only shapes the root's
    // layout params, and attachment is handled explicitly below.
    View root = inflater.inflate(R.layout.fragment_contactable_chat, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then the parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactableChatBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The two image views are checked first, so a layout missing both iv_setting_add and
    // recycler_view reports iv_setting_add alone.
    missingId: {
      id = R.id.iv_setting_add;
      ImageView ivSettingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAdd == null) {
        break missingId;
      }

      id = R.id.iv_setting_search;
      ImageView ivSettingSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSearch == null) {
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

      // Construction happens only after all four lookups succeed. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentContactableChatBinding((ConstraintLayout) rootView, ivSettingAdd,
          ivSettingSearch, recyclerView, titleBar);
    }
    // getResourceName gives the package:id/name text for the last id assigned before the break,
    // which becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
