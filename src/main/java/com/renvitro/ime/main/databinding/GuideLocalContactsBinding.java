/*
 * Binds the two required children of guide_local_contacts, an ImageView and a BLTextView, under a
 * ConstraintLayout root. inflate inflates the layout and calls bind. bind finds guide_line and
 * then tv_tip, and throws naming whichever is missing first.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLTextView;

public final class GuideLocalContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideLine;

  /**
   * Typed as BLTextView, so the layout must declare tv_tip with that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final BLTextView tvTip;

  private GuideLocalContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideLine, @NonNull BLTextView tvTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLocalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLocalContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView when requested, never by the inflater, so the binding's
    // root is always the inflated view itself.
    View root = inflater.inflate(R.layout.guide_local_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLocalContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // guide_line is looked up first. If both views are absent, the message names guide_line.
      id = R.id.guide_line;
      ImageView guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      BLTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires a ConstraintLayout root.
      return new GuideLocalContactsBinding((ConstraintLayout) rootView, guideLine, tvTip);
    }
    // id names the lookup that returned null. getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
