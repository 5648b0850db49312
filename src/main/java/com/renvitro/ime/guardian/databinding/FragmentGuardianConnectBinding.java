/*
 * Binds the fragment_guardian_connect layout, a LinearLayout root with a TitleBar and a
 * tv_feedback TextView. The inflate methods create the tree and delegate to bind. bind finds both
 * views and returns them in a binding whose getRoot gives back the root, or throws when either is
 * missing.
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
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.guardian.R;

public final class FragmentGuardianConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  private FragmentGuardianConnectBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardianConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardianConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guardian_connect, parent, false);
    // With attachToParent false the caller receives a detached view, as a fragment's onCreateView
    // must return. With true, addView is called on parent, so parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardianConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      return new FragmentGuardianConnectBinding((LinearLayout) rootView, titleBar, tvFeedback);
    }
    // Reached only through a break; the id left in place is turned into its full resource name,
    // e.g. ending in id/title_bar when the TitleBar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
