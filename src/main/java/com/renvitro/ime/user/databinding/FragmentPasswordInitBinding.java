/*
 * Binds the views of the fragment_password_init layout to typed public fields, so callers reach
 * each view without doing their own lookups. Both inflate overloads end in bind, and bind can also
 * be given a root that was inflated elsewhere. bind looks up fourteen child views by ID in a fixed
 * order. It throws with the resource name of the first view that is absent; otherwise it passes
 * every view to the private constructor. After that the binding only holds references, and getRoot
 * returns the root that bind cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentPasswordInitBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout because bind casts
   * the passed root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordRepeat;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordRepeatShow;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final View vPasswordDivider;

  @NonNull
  public final View vPasswordRepeatDivider;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. Nothing is checked again here.
   */
  private FragmentPasswordInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordRepeat,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPasswordRepeatShow,
      @NonNull ImageView ivPasswordShow, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvPassword, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordLabel, @NonNull View vPasswordDivider,
      @NonNull View vPasswordRepeatDivider) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.ivLogo = ivLogo;
    this.ivPasswordRepeatShow = ivPasswordRepeatShow;
    this.ivPasswordShow = ivPasswordShow;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvPassword = tvPassword;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordLabel = tvPasswordLabel;
    this.vPasswordDivider = vPasswordDivider;
    this.vPasswordRepeatDivider = vPasswordRepeatDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout attributes on the XML root
   * are not turned into layout parameters, and nothing is attached.
   */
  @NonNull
  public static FragmentPasswordInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static FragmentPasswordInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the inflater is told not to attach. This lets the root's layout
    // parameters be built for that parent, and the attach is then done by hand. As a result bind
    // always receives the layout's own root, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_password_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected IDs, not only one produced by inflate. The
   * root must be a ConstraintLayout, or the final cast throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentPasswordInitBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    // The labeled block is a single failure exit. Any failed lookup breaks out to the exception
    // code below it, and full success returns from inside, so the code after the block runs only
    // on failure.
    missingId: {
      // Lookups follow the field order, so when several views are absent the error names only the
      // first one reached. For example, if both et_password_repeat and tv_desc are absent, the
      // message names et_password_repeat.
      id = R.id.et_password;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when no view has the ID. That null is what each check below tests.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_repeat;
      EditText etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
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

      id = R.id.v_password_repeat_divider;
      View vPasswordRepeatDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordRepeatDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new FragmentPasswordInitBinding((ConstraintLayout) rootView, etPassword,
          etPasswordRepeat, ivLogo, ivPasswordRepeatShow, ivPasswordShow, recyclerView, titleBar,
          tvConfirm, tvDesc, tvPassword, tvPasswordError, tvPasswordLabel, vPasswordDivider,
          vPasswordRepeatDivider);
    }
    // getResourceName turns the numeric ID into its full name, in package:type/entry form. A
    // failure on the first lookup therefore ends with ":id/et_password". If the ID were unknown to
    // these resources, this call would itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding whose @NonNull fields hold
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
