/*
 * Binds the fragment_chat_record_forward_outer_contact layout: a recycler, a side bar, a title bar
 * and a text view, each found by id under one ConstraintLayout root. The inflate overloads create
 * the tree and funnel into bind. bind resolves all four children before building an instance, so
 * any binding that exists has every field set. No state is shared between instances.
 */
package com.renvitro.ime.chat.databinding;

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
import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;

public final class FragmentChatRecordForwardOuterContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never reassigned or
   * null.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSideBar;

  private FragmentChatRecordForwardOuterContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvSideBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.tvSideBar = tvSideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordForwardOuterContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecordForwardOuterContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only supplies layout params, and
    // the optional addView below attaches the root after inflation.
    View root = inflater.inflate(R.layout.fragment_chat_record_forward_outer_contact, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecordForwardOuterContactBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The order matters for error reporting. title_bar is checked before tv_side_bar, so a layout
    // missing both reports title_bar.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This layout's side bar uses the id side_bar, so a view carrying only the id sideBar does
      // not satisfy this lookup.
      id = R.id.side_bar;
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were already found.
      return new FragmentChatRecordForwardOuterContactBinding((ConstraintLayout) rootView,
          recyclerView, sideBar, titleBar, tvSideBar);
    }
    // The id still holds whichever lookup broke the block. getResourceName turns that id into its
    // package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
