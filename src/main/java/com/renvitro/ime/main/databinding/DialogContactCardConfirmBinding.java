/*
 * Gives typed access to the eight views of the dialog_contact_card_confirm layout under a
 * LinearLayout root. The inflate overloads produce the view tree and hand it to bind. bind
 * resolves the eight IDs in a fixed order and constructs the binding only once all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first ID that was
 * not found.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.main.R;

public final class DialogContactCardConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardAvatar;

  @NonNull
  public final TextView cardMemberIdentity;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private DialogContactCardConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardAvatar, @NonNull TextView cardMemberIdentity,
      @NonNull TextView cardName, @NonNull ImageView ivAvatar, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.cardMemberIdentity = cardMemberIdentity;
    this.cardName = cardName;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no parent supplies layout
   * parameters for the root.
   */
  @NonNull
  public static DialogContactCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
   * needs. Attaching, if asked, is done with addView afterwards and fails on a null parent.
   */
  @NonNull
  public static DialogContactCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact_card_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactCardConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. On the first null the break skips the constructor and lands on
    // the error path, where id still names the view that was not found, for example tv_confirm if
    // only that view is absent.
    missingId: {
      id = R.id.card_avatar;
      ImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_member_identity;
      TextView cardMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (cardMemberIdentity == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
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

      return new DialogContactCardConfirmBinding((LinearLayout) rootView, cardAvatar,
          cardMemberIdentity, cardName, ivAvatar, tvCancel, tvConfirm, tvName, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so the
    // failure names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
