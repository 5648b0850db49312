/*
 * Binds the external website tip layout, a LinearLayout root with a TitleBar and the TextViews
 * tvContinue and tvUrl, giving typed access to each. inflate always inflates without attaching,
 * adds the view to the parent if asked, then calls bind. bind finds the three children by ID in
 * turn and throws on the first one missing, so every field of a built binding is non-null.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.R;
import com.renvitro.ime.common.view.TitleBar;

public final class ActivityExternalWebsiteTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvUrl;

  private ActivityExternalWebsiteTipBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvContinue, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalWebsiteTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalWebsiteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_external_website_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalWebsiteTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run title_bar, tv_continue, then tv_url, and id holds the ID being tried, so a
      // layout lacking only tv_url reports tv_url.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityExternalWebsiteTipBinding((LinearLayout) rootView, titleBar, tvContinue,
          tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
