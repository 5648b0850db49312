/*
 * Wraps the quick-login layout, a LinearLayout holding a text view and a circular progress bar, in
 * an object whose fields point straight at those views. Both inflate overloads go through bind.
 * bind looks up each child by id in a fixed order and throws at the first one it cannot find, so a
 * returned binding always holds every view.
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityQuickloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final CircularProgressBar progressBar;

  private ActivityQuickloginBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // root is added by hand below; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_quicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed; if
      // contentTv is found but progressBar is not, the message names progressBar.
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityQuickloginBinding((LinearLayout) rootView, contentTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
