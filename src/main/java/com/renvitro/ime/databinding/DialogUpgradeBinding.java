/*
 * Binds the dialog_upgrade layout: a FrameLayout, a ProgressBar and six TextViews under a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves the eight children in
 * declaration order, fl_progress first and tv_upgrade last, and constructs the binding only once
 * all of them are found. A missing child ends in a NullPointerException naming its resource, and a
 * root that is not a LinearLayout ends in a ClassCastException.
 */
package com.renvitro.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDigest;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  private DialogUpgradeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvContent,
      @NonNull TextView tvContentDigest, @NonNull TextView tvProgress, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.pbProgress = pbProgress;
    this.tvContent = tvContent;
    this.tvContentDigest = tvContentDigest;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // attach is the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: every null lookup breaks to the code after it, which runs only when a view
    // is missing, since a full set returns from inside.
    missingId: {
      id = R.id.fl_progress;
      // findChildViewById searches below the root and returns null for an absent id; the result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_digest;
      TextView tvContentDigest = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDigest == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new DialogUpgradeBinding((LinearLayout) rootView, flProgress, pbProgress, tvContent,
          tvContentDigest, tvProgress, tvSkip, tvTitle, tvUpgrade);
    }
    // id is still the lookup that failed, so only the first missing view is named, even if later
    // ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
