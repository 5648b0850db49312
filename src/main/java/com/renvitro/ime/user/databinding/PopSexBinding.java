/*
 * Binds pop_sex, a LinearLayout with a title, cancel and confirm texts, and three option texts for
 * female, hidden and male. inflate builds the tree, attaches it if asked, and passes it to bind.
 * bind resolves the six children by id in a fixed order and stops at the first missing one,
 * reporting its resource name through a NullPointerException. Only a fully resolved tree produces
 * an instance, so every public field is non-null afterwards.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class PopSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSexFemale;

  @NonNull
  public final TextView tvSexHide;

  @NonNull
  public final TextView tvSexMale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private PopSexBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSexFemale, @NonNull TextView tvSexHide,
      @NonNull TextView tvSexMale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSexFemale = tvSexFemale;
    this.tvSexHide = tvSexHide;
    this.tvSexMale = tvSexMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no container layout params and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSexBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The ids are snake case while the fields are camel case; for example, tv_sex_hide maps to
    // tvSexHide. If tv_confirm is absent, only tv_cancel has been found when the search stops, and
    // the error names tv_confirm.
    missingId: {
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

      id = R.id.tv_sex_female;
      TextView tvSexFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvSexFemale == null) {
        break missingId;
      }

      id = R.id.tv_sex_hide;
      TextView tvSexHide = ViewBindings.findChildViewById(rootView, id);
      if (tvSexHide == null) {
        break missingId;
      }

      id = R.id.tv_sex_male;
      TextView tvSexMale = ViewBindings.findChildViewById(rootView, id);
      if (tvSexMale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded. The root cast requires a LinearLayout.
      return new PopSexBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvSexFemale,
          tvSexHide, tvSexMale, tvTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
