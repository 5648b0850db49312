/*
 * Binds the fragment_chat_record_forward_contact layout to typed view fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up four required children
 * and either wraps them with the root in a new instance or throws. The instance holds only final
 * references set once, so each inflate or bind call produces a separate binding over its own
 * views.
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

public final class FragmentChatRecordForwardContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: bind returns an instance only after every lookup has succeeded, so
   * no public view field here can hold null.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView sideTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentChatRecordForwardContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar, @NonNull TextView sideTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.sideTv = sideTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was given to bind, whether it was inflated here or supplied by
    // the caller.
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordForwardContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecordForwardContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the inflater from attaching it. Attaching is done by hand below, so bind always
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_chat_record_forward_contact, parent, false);
    if (attachToParent) {
      // Precondition: passing attachToParent as true requires a non-null parent, or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecordForwardContactBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The lookups run in a fixed order, so only the first absent child is reported. For example,
    // if both sideBar and title_bar are absent, the loop breaks at sideBar and the later ids are
    // never checked.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.sideTv;
      TextView sideTv = ViewBindings.findChildViewById(rootView, id);
      if (sideTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and a root of any other class
      // fails here with ClassCastException.
      return new FragmentChatRecordForwardContactBinding((ConstraintLayout) rootView, recyclerView,
          sideBar, sideTv, titleBar);
    }
    // getResourceName returns the qualified package:id/name form, so a missing sideBar yields a
    // message ending in ":id/sideBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
