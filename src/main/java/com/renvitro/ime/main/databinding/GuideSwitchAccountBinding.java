/*
 * Binds the three required children of guide_switch_account, two ImageViews and a BLTextView,
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds img_hand, img_line and tv_tip in that order and throws for the first one
 * missing.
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

public final class GuideSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final ImageView imgLine;

  /**
   * A BLTextView. Any other class under tv_tip makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final BLTextView tvTip;

  private GuideSwitchAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHand, @NonNull ImageView imgLine, @NonNull BLTextView tvTip) {
    this.rootView = rootView;
    this.imgHand = imgHand;
    this.imgLine = imgLine;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only lends layout params unless attachToParent asks
    // for the explicit addView.
    View root = inflater.inflate(R.layout.guide_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSwitchAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order img_hand, img_line, tv_tip fixes which id the exception reports. With img_line
      // and tv_tip both missing, img_line is named.
      id = R.id.img_hand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      BLTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Returns only after all three lookups found their views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new GuideSwitchAccountBinding((ConstraintLayout) rootView, imgHand, imgLine, tvTip);
    }
    // id was set by the lookup that failed. Its full resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
