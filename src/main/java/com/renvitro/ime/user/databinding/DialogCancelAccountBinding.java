/*
 * Gives typed access to the cancel-account dialog layout: a ConstraintLayout root with a title,
 * two titled content sections, and cancel and confirm text views. Either inflate overload creates
 * the tree and passes it to bind. bind fetches the seven children one by one and builds the
 * binding only when all are present. The constructor is private and every field is final, so each
 * binding stays fixed to the views bind found.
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

import com.renvitro.ime.user.R;

public final class DialogCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView part1ContentTv;

  @NonNull
  public final TextView part1TitleTv;

  @NonNull
  public final TextView part2ContentTv;

  @NonNull
  public final TextView part2TitleTv;

  @NonNull
  public final TextView titleTv;

  private DialogCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView part1ContentTv,
      @NonNull TextView part1TitleTv, @NonNull TextView part2ContentTv,
      @NonNull TextView part2TitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.part1ContentTv = part1ContentTv;
    this.part1TitleTv = part1TitleTv;
    this.part2ContentTv = part2ContentTv;
    this.part2TitleTv = part2TitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a root with no parent, so the root's own layout attributes get
    // no parent layout parameters to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call so the root is added with addView after
    // inflation; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, cancelTv through titleTv, so when several views are missing only
    // the first in that order is reported.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.part1ContentTv;
      TextView part1ContentTv = ViewBindings.findChildViewById(rootView, id);
      if (part1ContentTv == null) {
        break missingId;
      }

      id = R.id.part1TitleTv;
      TextView part1TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (part1TitleTv == null) {
        break missingId;
      }

      id = R.id.part2ContentTv;
      TextView part2ContentTv = ViewBindings.findChildViewById(rootView, id);
      if (part2ContentTv == null) {
        break missingId;
      }

      id = R.id.part2TitleTv;
      TextView part2TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (part2TitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null lookup result broke out of the block
      // above.
      return new DialogCancelAccountBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          part1ContentTv, part1TitleTv, part2ContentTv, part2TitleTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and a
    // NullPointerException is thrown rather than a partial binding returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
