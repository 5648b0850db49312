/*
 * Binds the team navigation layout, whose root is a ConstraintLayout holding a user info area,
 * personal account controls, team action texts and an EpoxyRecyclerView. Unlike a merged layout,
 * it inflates its own root: both inflate overloads create the root without attaching it,
 * optionally add it to a parent, and then call bind on that root. bind looks up thirteen required
 * child views by ID in a fixed order, casts the root to ConstraintLayout and keeps everything in
 * public final fields. A missing child produces a NullPointerException naming its resource ID, so
 * a returned binding never has a null field.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.main.R;

public final class TeamNavigationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPersonalAccountChecked;

  @NonNull
  public final ImageView ivUserArrow;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView personalAccountBkg;

  /**
   * An EpoxyRecyclerView instead of a plain RecyclerView; bind relies on the view with this ID
   * being of that class.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvChangePersonalAccount;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvJoinNewTeam;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvPersonalAccount;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Kept as a plain View, so any view class with the user_info_area ID satisfies bind.
   */
  @NonNull
  public final View userInfoArea;

  private TeamNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPersonalAccountChecked, @NonNull ImageView ivUserArrow,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView personalAccountBkg,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView tvChangePersonalAccount,
      @NonNull TextView tvCreateTeam, @NonNull TextView tvJoinNewTeam, @NonNull TextView tvMyTeam,
      @NonNull TextView tvPersonalAccount, @NonNull TextView tvUserDesc,
      @NonNull TextView tvUserName, @NonNull View userInfoArea) {
    this.rootView = rootView;
    this.ivPersonalAccountChecked = ivPersonalAccountChecked;
    this.ivUserArrow = ivUserArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.personalAccountBkg = personalAccountBkg;
    this.recyclerView = recyclerView;
    this.tvChangePersonalAccount = tvChangePersonalAccount;
    this.tvCreateTeam = tvCreateTeam;
    this.tvJoinNewTeam = tvJoinNewTeam;
    this.tvMyTeam = tvMyTeam;
    this.tvPersonalAccount = tvPersonalAccount;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.userInfoArea = userInfoArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent: the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching is decided separately below.
    View root = inflater.inflate(R.layout.team_navigation, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens on the newly inflated root, so the lookups search the layout's own tree
    // whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static TeamNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being sought, so a break out of this block carries
    // the first missing ID to the error path; for example, if only tv_my_team were absent, the
    // nine lookups before it succeed and tv_my_team's ID is reported.
    missingId: {
      id = R.id.iv_personal_account_checked;
      ImageView ivPersonalAccountChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAccountChecked == null) {
        break missingId;
      }

      id = R.id.iv_user_arrow;
      ImageView ivUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.personal_account_bkg;
      ImageView personalAccountBkg = ViewBindings.findChildViewById(rootView, id);
      if (personalAccountBkg == null) {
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

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_join_new_team;
      TextView tvJoinNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNewTeam == null) {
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

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_info_area;
      View userInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (userInfoArea == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a ConstraintLayout; any other root class makes it
      // throw a ClassCastException even when every child was found.
      return new TeamNavigationBinding((ConstraintLayout) rootView, ivPersonalAccountChecked,
          ivUserArrow, ivUserAvatar, personalAccountBkg, recyclerView, tvChangePersonalAccount,
          tvCreateTeam, tvJoinNewTeam, tvMyTeam, tvPersonalAccount, tvUserDesc, tvUserName,
          userInfoArea);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
