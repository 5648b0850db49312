/*
 * Binds the department management screen's layout: a title bar, an Epoxy list, and a bottom
 * container with two BL text views. Inflation always goes through bind, which looks up the five
 * children in a fixed order and breaks out at the first missing one. Otherwise it builds the
 * binding in a single constructor call, so every public field is non-null once an instance exists.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;
import com.noober.background.view.BLTextView;

public final class FragmentTeamDepartmentManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Typed as EpoxyRecyclerView, so the layout must use that class or a subclass for this ID, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * A TitleBar view here, whereas the department member screen binds its title_bar ID to a plain
   * ConstraintLayout. The same ID maps to different types in different layouts.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final BLTextView tvUpdateName;

  private FragmentTeamDepartmentManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull BLTextView tvDelete, @NonNull BLTextView tvUpdateName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvUpdateName = tvUpdateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamDepartmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamDepartmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams from parent, while
    // inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_team_department_manage, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamDepartmentManageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // cl_bottom is checked first. Because lookups search under the whole root, tv_delete and
      // tv_update_name are still found by the later checks if they sit inside this container.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      id = R.id.tv_delete;
      BLTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      BLTextView tvUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateName == null) {
        break missingId;
      }

      return new FragmentTeamDepartmentManageBinding((ConstraintLayout) rootView, clBottom,
          recyclerView, titleBar, tvDelete, tvUpdateName);
    }
    // Reached only after a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
