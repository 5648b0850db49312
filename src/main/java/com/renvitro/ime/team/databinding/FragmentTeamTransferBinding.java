/*
 * Wraps one layout resource with eight required child views plus the ConstraintLayout root. The
 * children are an image, a FrameLayout container, an Epoxy list, a title bar, three plain text
 * views and an AppCompatTextView. The inflate overloads create the view tree and hand it to bind,
 * which fetches each child by ID in a fixed order. The instance exists only when every child is
 * found, so every public field is non-null. A layout change that drops or renames any of these IDs
 * makes bind throw at runtime, naming the first absent one.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;

public final class FragmentTeamTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTip;

  private FragmentTeamTransferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout llContent, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCancel, @NonNull TextView tvSelect,
      @NonNull TextView tvTeamName, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvSelect = tvSelect;
    this.tvTeamName = tvTeamName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, when given, only decides the root's layout params;
    // nothing is added to it here.
    View root = inflater.inflate(R.layout.fragment_team_transfer, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks for attachment, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTransferBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the offending ID. For example,
    // if tv_cancel is absent, the image, FrameLayout, list and title bar are found, id is left at
    // R.id.tv_cancel, and tv_select onward is never looked up.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // The view under this ID must really be an AppCompatTextView or a subclass. The generic
      // return of findChildViewById is cast on assignment, so a plain TextView here would fail
      // with ClassCastException.
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters. Several of them share the
      // TextView type, so a swap would compile yet bind the wrong views to the fields.
      return new FragmentTeamTransferBinding((ConstraintLayout) rootView, ivLogo, llContent,
          recyclerView, titleBar, tvCancel, tvSelect, tvTeamName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the single ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
