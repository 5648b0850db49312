/*
 * Binds the activation success layout: a LinearLayout root with finish, success and valid-until
 * TextViews. inflate builds it from fragment_activate_personal_success and calls bind. bind finds
 * the three views in that order and constructs the binding only when all of them are present.
 */
package com.renvitro.ime.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.plan.R;

public final class FragmentActivatePersonalSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvValidUntil;

  private FragmentActivatePersonalSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFinish, @NonNull TextView tvSuccess, @NonNull TextView tvValidUntil) {
    this.rootView = rootView;
    this.tvFinish = tvFinish;
    this.tvSuccess = tvSuccess;
    this.tvValidUntil = tvValidUntil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatePersonalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatePersonalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. The optional
    // addView comes before bind, which does not depend on the parent.
    View root = inflater.inflate(R.layout.fragment_activate_personal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatePersonalSuccessBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id still holds that view's ID. For example, with tv_finish and tv_success
    // present but tv_valid_until absent, the exception names tv_valid_until.
    missingId: {
      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_valid_until;
      TextView tvValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvValidUntil == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new FragmentActivatePersonalSuccessBinding((LinearLayout) rootView, tvFinish,
          tvSuccess, tvValidUntil);
    }
    // getResourceName turns the numeric ID into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
