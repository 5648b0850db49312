/*
 * Holds typed references to the five child views of the change_team_popup layout, found by id once
 * so callers skip repeated lookups. There are two public ways in. inflate inflates the layout
 * directly into a caller's parent and binds that parent. bind checks an already-built hierarchy.
 * Either path ends in the private constructor, which stores views that bind has already proved
 * present.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ChangeTeamPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPersonalAccountChecked;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvChangePersonalAccount;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvPersonalAccount;

  /**
   * Only stores the references; every null check happens in bind before this is called, so the
   * fields are never null on a constructed binding.
   */
  private ChangeTeamPopupBinding(@NonNull View rootView,
      @NonNull ImageView ivPersonalAccountChecked, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView tvChangePersonalAccount, @NonNull TextView tvMyTeam,
      @NonNull TextView tvPersonalAccount) {
    this.rootView = rootView;
    this.ivPersonalAccountChecked = ivPersonalAccountChecked;
    this.recyclerView = recyclerView;
    this.tvChangePersonalAccount = tvChangePersonalAccount;
    this.tvMyTeam = tvMyTeam;
    this.tvPersonalAccount = tvPersonalAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view handed to bind; after inflate this is the caller's parent itself, not a new
    // view.
    return rootView;
  }

  @NonNull
  public static ChangeTeamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // named exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches parent, so
    // the binding's root is the parent rather than a separate view.
    inflater.inflate(R.layout.change_team_popup, parent);
    return bind(parent);
  }

  @NonNull
  public static ChangeTeamPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order; the first one that returns null breaks out with id still naming
    // it, so later views are not searched. For example, if tv_my_team is absent, the first three
    // lookups succeed and the error names tv_my_team.
    missingId: {
      id = R.id.iv_personal_account_checked;
      ImageView ivPersonalAccountChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAccountChecked == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change_personal_account;
      TextView tvChangePersonalAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePersonalAccount == null) {
        break missingId;
      }

      id = R.id.tv_my_team;
      TextView tvMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeam == null) {
        break missingId;
      }

      id = R.id.tv_personal_account;
      TextView tvPersonalAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalAccount == null) {
        break missingId;
      }

      return new ChangeTeamPopupBinding(rootView, ivPersonalAccountChecked, recyclerView,
          tvChangePersonalAccount, tvMyTeam, tvPersonalAccount);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
