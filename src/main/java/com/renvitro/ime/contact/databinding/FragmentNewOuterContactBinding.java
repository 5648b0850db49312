/*
 * Binds the fragment_new_outer_contact layout, exposing a list, a title bar and a description text
 * view beneath a ConstraintLayout root. Either inflate overload loads the layout and passes its
 * root to bind. bind finds the three children by ID in order and builds the instance only when all
 * of them are present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.contact.R;

public final class FragmentNewOuterContactBinding implements ViewBinding {
  /**
   * The root cast from the view passed to bind. getRoot hands back this object unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance has passed the presence checks in bind.
   */
  private FragmentNewOuterContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOuterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOuterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's own root because attachment is disabled here. Adding the root to
    // the parent is done separately.
    View root = inflater.inflate(R.layout.fragment_new_outer_contact, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOuterContactBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Searches the descendants of rootView. A view of the wrong class under this ID surfaces as
      // a ClassCastException.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Runs once all three lookups succeed. The cast needs the root to be a ConstraintLayout.
      return new FragmentNewOuterContactBinding((ConstraintLayout) rootView, recyclerView,
          titleBar, tvDesc);
    }
    // Example: with tv_desc missing, the two earlier lookups succeed, id is R.id.tv_desc, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
