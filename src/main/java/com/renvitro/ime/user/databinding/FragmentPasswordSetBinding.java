/*
 * Binds the views of the fragment_password_set layout to typed fields and follows the same flow as
 * the other bindings: inflate, then bind, then the private constructor. bind looks up thirteen
 * views in the order the fields are declared. One of them is a ConstraintLayout Group; the rest
 * are ordinary views, edit fields, images, a list, a title bar and texts. The first absent ID
 * stops the lookups and raises an exception naming that ID. A fully built binding is immutable and
 * exposes its ConstraintLayout root through getRoot.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentPasswordSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordOld;

  @NonNull
  public final EditText etPasswordRepeat;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
   * Changing this field's visibility therefore affects several views of the layout at once, not
   * just one.
   */
  @NonNull
  public final Group groupPasswordOld;

  @NonNull
  public final ImageView ivPasswordOldShow;

  @NonNull
  public final ImageView ivPasswordRepeatShow;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final View vPasswordDivider;

  @NonNull
  public final View vPasswordOld;

  /**
   * Receives only views that bind has already found, so each field here is non-null from
   * construction on.
   */
  private FragmentPasswordSetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPasswordOld, @NonNull EditText etPasswordRepeat,
      @NonNull Group groupPasswordOld, @NonNull ImageView ivPasswordOldShow,
      @NonNull ImageView ivPasswordRepeatShow, @NonNull ImageView ivPasswordShow,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPasswordLabel,
      @NonNull View vPasswordDivider, @NonNull View vPasswordOld) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordOld = etPasswordOld;
    this.etPasswordRepeat = etPasswordRepeat;
    this.groupPasswordOld = groupPasswordOld;
    this.ivPasswordOldShow = ivPasswordOldShow;
    this.ivPasswordRepeatShow = ivPasswordRepeatShow;
    this.ivPasswordShow = ivPasswordShow;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordLabel = tvPasswordLabel;
    this.vPasswordDivider = vPasswordDivider;
    this.vPasswordOld = vPasswordOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own root, which is what bind
    // expects. The attach, when requested, happens only after inflation finishes.
    View root = inflater.inflate(R.layout.fragment_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Each view found must also match the declared type,
   * because findChildViewById is generic and its result is cast on assignment. A view of another
   * class under a matching ID throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentPasswordSetBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    // Each check either advances to the next ID or breaks here with id set to the ID that failed.
    // Only a complete run returns from inside the block.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_old;
      EditText etPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOld == null) {
        break missingId;
      }

      id = R.id.et_password_repeat;
      EditText etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      // The Group is found by ID like any other view and must sit under the same root.
      id = R.id.group_password_old;
      Group groupPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (groupPasswordOld == null) {
        break missingId;
      }

      id = R.id.iv_password_old_show;
      ImageView ivPasswordOldShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordOldShow == null) {
        break missingId;
      }

      id = R.id.iv_password_repeat_show;
      ImageView ivPasswordRepeatShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordRepeatShow == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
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

      id = R.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.v_password_divider;
      View vPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordDivider == null) {
        break missingId;
      }

      // This is the last lookup. If it is the only view absent, the error names v_password_old
      // even though every earlier field was already found.
      id = R.id.v_password_old;
      View vPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordOld == null) {
        break missingId;
      }

      // The field order in this call must match the constructor's parameter order. Several
      // parameters share a type (EditText, ImageView, TextView, View), so a swap would still
      // compile but would bind the wrong view.
      return new FragmentPasswordSetBinding((ConstraintLayout) rootView, etPassword, etPasswordOld,
          etPasswordRepeat, groupPasswordOld, ivPasswordOldShow, ivPasswordRepeatShow, ivPasswordShow,
          recyclerView, titleBar, tvPasswordError, tvPasswordLabel, vPasswordDivider, vPasswordOld);
    }
    // Converts the failed ID into its package:type/entry name so the message identifies the view,
    // for example one ending in ":id/group_password_old".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
