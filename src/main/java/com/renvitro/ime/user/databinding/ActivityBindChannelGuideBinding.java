/*
 * Holds typed references to the root and the three required children of the
 * activity_bind_channel_guide layout: a LinearLayout with a confirm text, a channel-code field and
 * a skip text. Both inflate overloads end in bind. bind looks up each child by id and either
 * builds the binding or throws, so a caller never receives a binding with a missing view.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.user.R;

public final class ActivityBindChannelGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtChannelCode;

  @NonNull
  public final TextView tvSkip;

  private ActivityBindChannelGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText edtChannelCode, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtChannelCode = edtChannelCode;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindChannelGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindChannelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is left
    // to the addView below, so it happens at most once and the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_bind_channel_guide, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindChannelGuideBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view. For
    // example, if btn_confirm is found but edt_channel_code is not, the message names
    // edt_channel_code and tv_skip is never searched.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_channel_code;
      EditText edtChannelCode = ViewBindings.findChildViewById(rootView, id);
      if (edtChannelCode == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityBindChannelGuideBinding((LinearLayout) rootView, btnConfirm,
          edtChannelCode, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
