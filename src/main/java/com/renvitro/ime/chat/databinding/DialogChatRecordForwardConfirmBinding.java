/*
 * Binds the views of the dialog_chat_record_forward_confirm layout to typed fields so callers
 * reach them without repeated lookups. Callers either use inflate, which builds the layout and
 * hands its root to bind, or call bind directly on a root they already hold. bind resolves nine
 * child views in a fixed order and fails on the first one that is absent, and the instance keeps
 * only those references plus the root that getRoot returns.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.noober.background.view.BLEditText;

/**
 * Instances come only from bind, so every public field is non-null once an object exists.
 */
public final class DialogChatRecordForwardConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, so this reference still points at the
   * stub and not at the view it produced.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final BLEditText etContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private DialogChatRecordForwardConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub contentStub, @NonNull BLEditText etContent, @NonNull ImageView ivAvatar,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.etContent = etContent;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRecordForwardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRecordForwardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent's type without attaching it. Attaching by hand keeps root as the layout's own root
    // for bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_record_forward_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRecordForwardConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null jumps past the return. For example, if
      // contentStub and et_content are found but iv_avatar is not, id still holds R.id.iv_avatar
      // when the exception is built.
      id = R.id.contentStub;
      // Once the stub has been inflated it is gone from the tree, so binding that same root again
      // can fail at this lookup.
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.et_content;
      BLEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogChatRecordForwardConfirmBinding((ConstraintLayout) rootView, contentStub,
          etContent, ivAvatar, tvCancel, tvConfirm, tvCount, tvName, tvTitle, vDivider);
    }
    // getResourceName turns the int id into a readable name such as package:id/iv_avatar, so the
    // message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
