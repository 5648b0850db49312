/*
 * Binds the dialog_app_evaluate layout: an EditText, a ScaleRatingBar and four TextViews under a
 * LinearLayout root. inflate builds the tree and hands it to bind, which resolves the six children
 * by id and constructs the binding only when every lookup succeeds; otherwise it throws, naming
 * the first id it could not find. The fields are final, so a binding keeps pointing at the views
 * of the tree it was built from.
 */
package com.renvitro.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogAppEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ScaleRatingBar rbRating;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGuideMarket;

  @NonNull
  public final TextView tvTip;

  private DialogAppEvaluateBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ScaleRatingBar rbRating, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvGuideMarket, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rbRating = rbRating;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGuideMarket = tvGuideMarket;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below performs the attach, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_app_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw; a full set returns from
    // inside it.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      // rb_rating must be declared as a ScaleRatingBar in the layout, since the found view is cast
      // to that class on assignment.
      ScaleRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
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

      id = R.id.tv_guide_market;
      TextView tvGuideMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMarket == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogAppEvaluateBinding((LinearLayout) rootView, etContent, rbRating, tvCancel,
          tvConfirm, tvGuideMarket, tvTip);
    }
    // id holds the first missing lookup in the order et_content, rb_rating, tv_cancel, tv_confirm,
    // tv_guide_market, tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
