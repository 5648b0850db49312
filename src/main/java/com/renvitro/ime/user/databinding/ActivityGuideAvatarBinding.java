/*
 * Gives typed access to the seven required children of the activity_guide_avatar layout under its
 * LinearLayout root: a RecyclerView, two images, a nickname field and three texts. Inflation
 * always runs detached, and bind does the lookups. A binding therefore exists only when every
 * child was found; an absent child instead throws a NullPointerException naming its resource.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.user.R;

public final class ActivityGuideAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerAvatar;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSetChannel;

  private ActivityGuideAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bannerAvatar, @NonNull TextView btnConfirm,
      @NonNull EditText etNickname, @NonNull ImageView imgAvatar, @NonNull ImageView imgCamera,
      @NonNull TextView tvError, @NonNull TextView tvSetChannel) {
    this.rootView = rootView;
    this.bannerAvatar = bannerAvatar;
    this.btnConfirm = btnConfirm;
    this.etNickname = etNickname;
    this.imgAvatar = imgAvatar;
    this.imgCamera = imgCamera;
    this.tvError = tvError;
    this.tvSetChannel = tvSetChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the returned view is the layout root
    // and not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_guide_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideAvatarBinding bind(@NonNull View rootView) {
    // Lookups follow field order, banner_avatar first and tv_set_channel last, and id is
    // overwritten before each one. If banner_avatar exists but img_camera does not, the block
    // stops at img_camera, and tv_error and tv_set_channel are never searched.
    int id;
    missingId: {
      id = R.id.banner_avatar;
      RecyclerView bannerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAvatar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_set_channel;
      TextView tvSetChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetChannel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityGuideAvatarBinding((LinearLayout) rootView, bannerAvatar, btnConfirm,
          etNickname, imgAvatar, imgCamera, tvError, tvSetChannel);
    }
    // getResourceName yields the full package:type/entry name of the failed id, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
