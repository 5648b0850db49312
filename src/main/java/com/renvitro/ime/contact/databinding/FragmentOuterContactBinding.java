/*
 * Binds the fragment_outer_contact layout, exposing seven required children under a
 * ConstraintLayout root: a search field with its clear image and background view, a list, a side
 * bar with a text view, and a title bar. Both inflate overloads load the layout and route its root
 * through bind. bind looks up each child by ID in a fixed order, constructs the instance only
 * after every lookup succeeds, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.contact.R;

public final class FragmentOuterContactBinding implements ViewBinding {
  /**
   * The view that bind receives, cast to ConstraintLayout. getRoot exposes it to callers such as
   * fragments that need the content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSideBar;

  @NonNull
  public final View vBgSearch;

  /**
   * Private, so each field is guaranteed non-null by the checks in bind before assignment.
   */
  private FragmentOuterContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvSideBar, @NonNull View vBgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.tvSideBar = tvSideBar;
    this.vBgSearch = vBgSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOuterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root receives no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOuterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so that the returned view is the layout root. The parent, if any,
    // still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_outer_contact, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    // Routing through bind means inflated and externally supplied roots go through the same seven
    // ID checks.
    return bind(root);
  }

  @NonNull
  public static FragmentOuterContactBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so that the code after the block can report which
    // one failed.
    int id;
    missingId: {
      id = R.id.et_search;
      // Looks among the children of rootView. A view of a different class under this ID throws
      // ClassCastException at this assignment.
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

      id = R.id.side_bar;
      // Example: if side_bar is absent, the first three lookups succeed, id becomes R.id.side_bar,
      // and title_bar, tv_side_bar and v_bg_search are never looked up.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_side_bar;
      TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBar == null) {
        break missingId;
      }

      id = R.id.v_bg_search;
      View vBgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vBgSearch == null) {
        break missingId;
      }

      // Runs only after all seven views are found. The root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentOuterContactBinding((ConstraintLayout) rootView, etSearch, ivClear,
          recyclerView, sideBar, titleBar, tvSideBar, vBgSearch);
    }
    // Reached only through a break. The resource name, in package:type/entry form, identifies the
    // missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
