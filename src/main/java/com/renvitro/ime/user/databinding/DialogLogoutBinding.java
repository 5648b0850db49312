/*
 * Holds the views of the logout dialog layout as final public fields: a ConstraintLayout with a
 * title, content text, and three more text views named cancel, clear and confirm. Callers either
 * inflate the layout through this class or pass an existing root to bind. Both paths end in bind,
 * which resolves the five children by id and throws naming the first one that is absent.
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

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView logoutContentTv;

  @NonNull
  public final TextView logoutTitleTv;

  private DialogLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView clearTv, @NonNull TextView confirmTv, @NonNull TextView logoutContentTv,
      @NonNull TextView logoutTitleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearTv = clearTv;
    this.confirmTv = confirmTv;
    this.logoutContentTv = logoutContentTv;
    this.logoutTitleTv = logoutTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment, so the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attach false keeps the root's layout attributes while
    // this method decides whether to add it.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // Each step reassigns id first so that the break carries the failing id; a layout lacking
      // clearTv stops at this second lookup and reports clearTv, never checking confirmTv.
      id = R.id.clearTv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.logoutContentTv;
      TextView logoutContentTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutContentTv == null) {
        break missingId;
      }

      id = R.id.logoutTitleTv;
      TextView logoutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitleTv == null) {
        break missingId;
      }

      // The root itself is only cast, not looked up, so a root of another type fails here only
      // after all five children were found.
      return new DialogLogoutBinding((ConstraintLayout) rootView, cancelTv, clearTv, confirmTv,
          logoutContentTv, logoutTitleTv);
    }
    // The exception text ends with the full resource name held in id, so the message points at the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
