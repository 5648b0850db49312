/*
 * Gives the restart dialog layout's ConstraintLayout root and its four text views (title, content,
 * cancel, confirm) as typed fields. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind checks each required child by id and throws naming the first absent one
 * instead of returning a partially filled binding.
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

public final class DialogRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView restartContentTv;

  @NonNull
  public final TextView restartTitleTv;

  private DialogRestartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView restartContentTv,
      @NonNull TextView restartTitleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.restartContentTv = restartContentTv;
    this.restartTitleTv = restartTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is returned detached and its layout
    // attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is attached below only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The four children are checked in field order, and id always holds the one being looked up,
      // so the first missing child is the one reported.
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

      id = R.id.restartContentTv;
      TextView restartContentTv = ViewBindings.findChildViewById(rootView, id);
      if (restartContentTv == null) {
        break missingId;
      }

      id = R.id.restartTitleTv;
      TextView restartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restartTitleTv == null) {
        break missingId;
      }

      // The binding is built only after all four lookups succeed; the root must be a
      // ConstraintLayout or this cast throws.
      return new DialogRestartBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          restartContentTv, restartTitleTv);
    }
    // The numeric id is turned into its resource name so the NullPointerException names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
