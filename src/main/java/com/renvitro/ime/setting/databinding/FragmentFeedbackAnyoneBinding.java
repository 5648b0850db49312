/*
 * Wraps the view tree of R.layout.fragment_feedback_anyone and exposes ten required child views as
 * final typed fields, so callers can reach them without repeated lookups. Both inflate overloads
 * end in bind. bind finds every child by id and throws if any one is absent; otherwise it passes
 * them all to the private constructor. The object never changes after that, and getRoot returns
 * the same root view that bind received.
 */
package com.renvitro.ime.setting.databinding;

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

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;
import com.noober.background.view.BLEditText;

public final class FragmentFeedbackAnyoneBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final BLEditText edtFeedback;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Group groupCheckPolicy;

  @NonNull
  public final ImageView imgCheckBox;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCheckPolicy;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvImgTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing.
   */
  private FragmentFeedbackAnyoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull BLEditText edtFeedback, @NonNull EditText etPhone,
      @NonNull Group groupCheckPolicy, @NonNull ImageView imgCheckBox,
      @NonNull TitleBar titleBar, @NonNull TextView tvCheckPolicy, @NonNull TextView tvCounter,
      @NonNull TextView tvImgTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtFeedback = edtFeedback;
    this.etPhone = etPhone;
    this.groupCheckPolicy = groupCheckPolicy;
    this.imgCheckBox = imgCheckBox;
    this.titleBar = titleBar;
    this.tvCheckPolicy = tvCheckPolicy;
    this.tvCounter = tvCounter;
    this.tvImgTip = tvImgTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackAnyoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackAnyoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to build layout params, and
    // attaching is done by addView afterwards, so root stays the inflated layout rather than the
    // parent that bind needs. Passing attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback_anyone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackAnyoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming the view that failed. The
      // checks run in this fixed order: if both edt_feedback and tv_tip were missing, only
      // edt_feedback would be reported.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      BLEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_check_policy;
      Group groupCheckPolicy = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckPolicy == null) {
        break missingId;
      }

      id = R.id.img_check_box;
      ImageView imgCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckBox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_policy;
      TextView tvCheckPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPolicy == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_img_tip;
      TextView tvImgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentFeedbackAnyoneBinding((ConstraintLayout) rootView, btnSubmit, edtFeedback,
          etPhone, groupCheckPolicy, imgCheckBox, titleBar, tvCheckPolicy, tvCounter, tvImgTip,
          tvTip);
    }
    // Reached only through a break. The stored id is turned into its full resource name for the
    // message, and the method throws instead of returning null, so a layout that does not match
    // this class fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
