/*
 * Binds the fragment_edit_remark layout: a name field, a close image, a list and a title bar under
 * a ConstraintLayout root. Both inflate overloads load the layout and then call bind, which checks
 * each of the four children in turn. bind creates the binding only if every child exists, and
 * otherwise throws with the first missing ID.
 */
package com.renvitro.ime.contact.databinding;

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
import com.renvitro.ime.contact.R;

public final class FragmentEditRemarkBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is the same object that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private FragmentEditRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivClose, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the returned view is the layout root itself. Attaching
    // to the parent is done explicitly on the next lines when asked.
    View root = inflater.inflate(R.layout.fragment_edit_remark, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRemarkBinding bind(@NonNull View rootView) {
    // Retains the ID of the lookup in progress, so that a failure can be reported by name after
    // the labeled block.
    int id;
    missingId: {
      id = R.id.et_name;
      // Finds the view among the root's descendants. A view of a different class under this ID
      // causes a ClassCastException here.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // All four children are present at this point. The cast requires the passed root to be a
      // ConstraintLayout.
      return new FragmentEditRemarkBinding((ConstraintLayout) rootView, etName, ivClose,
          recyclerView, titleBar);
    }
    // Example: if iv_close is absent, id is R.id.iv_close here, and recycler_view and title_bar
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
