/*
 * Binds the fragment_guardian_guide layout: a LinearLayout root with six TextViews, tv_app_name,
 * tv_feedback, tv_start and the three step-number views, and no TitleBar. inflate produces the
 * tree and passes it to bind. bind checks the six ids in that order and returns a binding only
 * when every one resolves; otherwise it throws with the name of the first gap.
 */
package com.renvitro.ime.guardian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.guardian.R;

public final class FragmentGuardianGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStepNumber1;

  @NonNull
  public final TextView tvStepNumber2;

  @NonNull
  public final TextView tvStepNumber3;

  private FragmentGuardianGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName,
      @NonNull TextView tvFeedback, @NonNull TextView tvStart, @NonNull TextView tvStepNumber1,
      @NonNull TextView tvStepNumber2, @NonNull TextView tvStepNumber3) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvFeedback = tvFeedback;
    this.tvStart = tvStart;
    this.tvStepNumber1 = tvStepNumber1;
    this.tvStepNumber2 = tvStepNumber2;
    this.tvStepNumber3 = tvStepNumber3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardianGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardianGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used for layout params only. Attaching happens separately below, and
    // only when attachToParent is true, in which case a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_guardian_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardianGuideBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id a failure reports: if tv_step_number2 and
    // tv_step_number3 are both absent, id still holds R.id.tv_step_number2 at the break, so only
    // that name appears in the message.
    missingId: {
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_step_number1;
      TextView tvStepNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_step_number2;
      TextView tvStepNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_step_number3;
      TextView tvStepNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber3 == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeeded, which keeps every @NonNull
      // field non-null; the root must also be a LinearLayout for the cast to pass.
      return new FragmentGuardianGuideBinding((LinearLayout) rootView, tvAppName, tvFeedback,
          tvStart, tvStepNumber1, tvStepNumber2, tvStepNumber3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
