/*
 * Binds the views of the fragment_login_update_key_complete layout to typed final fields. inflate
 * creates the tree from that layout and passes its root to bind. bind requires five children by
 * ID, casts the root to ConstraintLayout and passes them to the private constructor. Any missing
 * child makes bind throw instead of returning a partial binding.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentLoginUpdateKeyCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdateComplete;

  private FragmentLoginUpdateKeyCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoLogin, @NonNull TextView tvTip, @NonNull TextView tvUpdateComplete) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvGoLogin = tvGoLogin;
    this.tvTip = tvTip;
    this.tvUpdateComplete = tvUpdateComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginUpdateKeyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginUpdateKeyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_update_key_complete, parent, false);
    // With a true flag the root is added to parent after inflation and before bind; a null parent
    // here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginUpdateKeyCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.title_bar is one constant used by several layouts in this module. The search is
      // confined to rootView's descendants, so each binding gets the TitleBar of its own tree.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpdateComplete;
      TextView tvUpdateComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateComplete == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout then
      // throws ClassCastException rather than the missing-view error.
      return new FragmentLoginUpdateKeyCompleteBinding((ConstraintLayout) rootView, recyclerView,
          titleBar, tvGoLogin, tvTip, tvUpdateComplete);
    }
    // getResourceName turns the int ID into its full resource name (package, type and entry) for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
