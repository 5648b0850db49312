/*
 * Holds typed references to the views of the fragment_camera layout, so callers read fields
 * instead of searching the view tree each time. Both inflate overloads inflate that layout and
 * pass the root to bind. bind looks up each of the seventeen required children by id and builds an
 * instance only when all of them are found; otherwise it throws, naming the first id it could not
 * find. The root view must be a ConstraintLayout. Every field is set once in the private
 * constructor and never reassigned.
 */
package com.renvitro.ime.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.camera.R;
import com.renvitro.ime.camera.view.CameraIndicator;
import com.renvitro.ime.camera.view.CameraTouchView;
import com.renvitro.ime.common.view.TitleBar;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraTouchView cameraTouch;

  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupTab;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivSwitchPlaceholder;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CameraIndicator tabMode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvAlert;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final BLView vModeIndicator;

  /**
   * Private, so bind is the only way to build an instance, and every instance therefore holds a
   * non-null reference for each view.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraTouchView cameraTouch,
      @NonNull Group groupFinish, @NonNull Group groupNormal, @NonNull Group groupTab,
      @NonNull ImageView ivAction, @NonNull ImageView ivCapture, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFlash, @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivSwitchPlaceholder, @NonNull PreviewView previewView,
      @NonNull CameraIndicator tabMode, @NonNull TitleBar titleBar, @NonNull BLTextView tvAlert,
      @NonNull TextView tvDuration, @NonNull BLView vModeIndicator) {
    this.rootView = rootView;
    this.cameraTouch = cameraTouch;
    this.groupFinish = groupFinish;
    this.groupNormal = groupNormal;
    this.groupTab = groupTab;
    this.ivAction = ivAction;
    this.ivCapture = ivCapture;
    this.ivConfirm = ivConfirm;
    this.ivDelete = ivDelete;
    this.ivFlash = ivFlash;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchPlaceholder = ivSwitchPlaceholder;
    this.previewView = previewView;
    this.tabMode = tabMode;
    this.titleBar = titleBar;
    this.tvAlert = tvAlert;
    this.tvDuration = tvDuration;
    this.vModeIndicator = vModeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root gets no LayoutParams built from its layout_
   * attributes until some container adds it.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the layout root. The parent is still passed so the
    // root's LayoutParams are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // needs all seventeen lookups to succeed.
    missingId: {
      id = R.id.camera_touch;
      CameraTouchView cameraTouch = ViewBindings.findChildViewById(rootView, id);
      if (cameraTouch == null) {
        break missingId;
      }

      id = R.id.group_finish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_tab;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_placeholder;
      ImageView ivSwitchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlaceholder == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      CameraIndicator tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      BLTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.v_mode_indicator;
      BLView vModeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vModeIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraTouch, groupFinish,
          groupNormal, groupTab, ivAction, ivCapture, ivConfirm, ivDelete, ivFlash, ivSwitchCamera,
          ivSwitchPlaceholder, previewView, tabMode, titleBar, tvAlert, tvDuration, vModeIndicator);
    }
    // Turns the numeric id into its resource name, so the message shows the layout id rather than
    // a bare integer. The label and this local share a name legally, because Java keeps labels in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so if several views are missing only the first is reported.
    // For example, with both camera_touch and tv_alert absent, the message names camera_touch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
