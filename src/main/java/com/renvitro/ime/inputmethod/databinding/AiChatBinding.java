/*
 * Binds the AI chat panel views: a prompt action view, a divider, a ConstraintLayout Group, three
 * images and an EpoxyRecyclerView. inflate merges the ai_chat layout into a caller-supplied parent
 * and binds that parent, so the parent becomes the binding's root. bind checks seven children in a
 * fixed order and throws on the first missing one.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.ai.AIPromptActionView;

public final class AiChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AIPromptActionView actionView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; it is not
   * drawn itself.
   */
  @NonNull
  public final Group groupAction;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSkb;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private AiChatBinding(@NonNull View rootView, @NonNull AIPromptActionView actionView,
      @NonNull View divider, @NonNull Group groupAction, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivSkb,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.divider = divider;
    this.groupAction = groupAction;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivSkb = ivSkb;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated directly into it. A null parent fails
    // here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.ai_chat, parent);
    // The children now live under parent, so parent is the root that bind searches and the view
    // that getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static AiChatBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id identifies exactly the first view
    // not found.
    missingId: {
      id = R.id.action_view;
      AIPromptActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_action;
      Group groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_skb;
      ImageView ivSkb = ViewBindings.findChildViewById(rootView, id);
      if (ivSkb == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail on this path.
      return new AiChatBinding(rootView, actionView, divider, groupAction, ivClear, ivClose, ivSkb,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
