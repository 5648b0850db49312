/*
 * Binds the channel-binding activity layout and exposes the channel code input and the TitleBar.
 * Both inflate overloads end in bind. bind looks up the two IDs under the root and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class ActivityBindChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtChannelCode;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBindChannelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtChannelCode, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.edtChannelCode = edtChannelCode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach, so the parent only supplies layout parameters. Attaching,
    // if asked for, happens by hand right after.
    View root = inflater.inflate(R.layout.activity_bind_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindChannelBinding bind(@NonNull View rootView) {
    int id;
    // edt_channel_code is looked up before title_bar. id holds the ID being searched, so if both
    // are missing, the exception names edt_channel_code.
    missingId: {
      id = R.id.edt_channel_code;
      EditText edtChannelCode = ViewBindings.findChildViewById(rootView, id);
      if (edtChannelCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with
      // ClassCastException rather than the missing-ID message.
      return new ActivityBindChannelBinding((LinearLayout) rootView, edtChannelCode, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
