/*
 * Binds the six required child views of the fragment_deploy_step_3 layout, rooted at a ScrollView,
 * into final fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * checks each ID in turn and either constructs the binding or throws, naming the first ID that is
 * absent.
 */
package com.renvitro.ime.deploy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.deploy.R;

/**
 * The private constructor means an instance exists only after bind has found every view.
 */
public final class FragmentDeployStep3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgTop;

  private FragmentDeployStep3Binding(@NonNull ScrollView rootView, @NonNull EditText etName,
      @NonNull ImageView ivWarning, @NonNull TextView tvFinish, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vBgTop) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivWarning = ivWarning;
    this.tvFinish = tvFinish;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vBgTop = vBgTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeployStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeployStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned view is always the layout's ScrollView
    // root and never parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deploy_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeployStep3Binding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // When several views are absent, the message names the earliest in this sequence: if both
    // et_name and tv_tip are missing, et_name is reported.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vBgTop is a plain View, so only its presence is checked.
      id = R.id.v_bg_top;
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind was given a root of another type.
      return new FragmentDeployStep3Binding((ScrollView) rootView, etName, ivWarning, tvFinish,
          tvTip, tvTitle, vBgTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
