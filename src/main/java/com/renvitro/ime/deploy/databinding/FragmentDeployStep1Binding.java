/*
 * Gives typed, non-null access to the child views of the fragment_deploy_step_1 layout, whose root
 * is a ScrollView. Both inflate overloads lead into bind, and a caller that already holds an
 * inflated root can call bind directly. bind searches for each required child by ID in a fixed
 * order. It then either passes all of them to the private constructor or throws, naming the first
 * ID it could not find. A built binding holds no other state and never changes, since every field
 * is final and assigned once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.deploy.R;
import com.renvitro.ime.deploy.view.DeviceErrorLayout;
import com.noober.background.view.BLView;

/**
 * Instances come only from bind, because the constructor is private, so a caller never sees one
 * whose public view fields are null.
 */
public final class FragmentDeployStep1Binding implements ViewBinding {
  /**
   * Stored with its concrete ScrollView type so getRoot can return it without a cast; it is the
   * same view object that bind was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clDeviceConnection;

  @NonNull
  public final DeviceErrorLayout clDeviceOffline;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  /**
   * This and the next three fields are ConstraintLayout Group objects. Setting a Group's
   * visibility applies it to every view the Group references, so whole sets of views can be shown
   * or hidden with one call.
   */
  @NonNull
  public final Group groupDeviceConnection;

  @NonNull
  public final Group groupDeviceOffline;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvAlreadyConnected;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvErrorAction;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vBgError;

  @NonNull
  public final View vBgWifi;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind first. Many parameters
   * share a type, such as the twelve TextViews, so the argument order in bind must match this
   * list. A swap would still compile and would put views in the wrong fields.
   */
  private FragmentDeployStep1Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clDeviceConnection, @NonNull DeviceErrorLayout clDeviceOffline,
      @NonNull EditText etPassword, @NonNull EditText etSsid, @NonNull Group groupDeviceConnection,
      @NonNull Group groupDeviceOffline, @NonNull Group groupError, @NonNull Group groupNormal,
      @NonNull ImageView ivArrow, @NonNull ImageView ivError, @NonNull ImageView ivWifi,
      @NonNull TextView tvAlreadyConnected, @NonNull TextView tvChange, @NonNull TextView tvConnect,
      @NonNull TextView tvConnected, @NonNull TextView tvErrorAction,
      @NonNull TextView tvErrorDesc, @NonNull TextView tvErrorTitle, @NonNull TextView tvFaq,
      @NonNull TextView tvReset, @NonNull TextView tvRetry, @NonNull TextView tvSelect,
      @NonNull TextView tvTitle, @NonNull BLView vBgError, @NonNull View vBgWifi) {
    this.rootView = rootView;
    this.clDeviceConnection = clDeviceConnection;
    this.clDeviceOffline = clDeviceOffline;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.groupDeviceConnection = groupDeviceConnection;
    this.groupDeviceOffline = groupDeviceOffline;
    this.groupError = groupError;
    this.groupNormal = groupNormal;
    this.ivArrow = ivArrow;
    this.ivError = ivError;
    this.ivWifi = ivWifi;
    this.tvAlreadyConnected = tvAlreadyConnected;
    this.tvChange = tvChange;
    this.tvConnect = tvConnect;
    this.tvConnected = tvConnected;
    this.tvErrorAction = tvErrorAction;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFaq = tvFaq;
    this.tvReset = tvReset;
    this.tvRetry = tvRetry;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.vBgError = vBgError;
    this.vBgWifi = vBgWifi;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use it as a ScrollView
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, inflation gives the root no
   * parent-specific layout parameters, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentDeployStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may only be true when parent is non-null, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static FragmentDeployStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent is still passed so the root's layout attributes become LayoutParams of
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_deploy_step_1, parent, false);
    if (attachToParent) {
      // Adding the root after inflation means bind receives the inflated root in both cases, and
      // the ScrollView cast in bind depends on that.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs, whether it was just inflated or is being
   * bound again. Each ID is searched for beneath rootView in the order below, and the first one
   * not found stops the search.
   */
  @NonNull
  public static FragmentDeployStep1Binding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // IDs are checked alphabetically by name, so only the first absent one is reported. If
    // et_password and et_ssid are both absent, the message names et_password, and et_ssid is never
    // looked up.
    missingId: {
      id = R.id.cl_device_connection;
      // findChildViewById is generic, so the expected type comes from the variable. A view found
      // under this ID but of another class fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout clDeviceConnection = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceConnection == null) {
        break missingId;
      }

      id = R.id.cl_device_offline;
      DeviceErrorLayout clDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceOffline == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.group_device_connection;
      Group groupDeviceConnection = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceConnection == null) {
        break missingId;
      }

      id = R.id.group_device_offline;
      Group groupDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceOffline == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_already_connected;
      TextView tvAlreadyConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyConnected == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_error_action;
      TextView tvErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAction == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_error;
      BLView vBgError = ViewBindings.findChildViewById(rootView, id);
      if (vBgError == null) {
        break missingId;
      }

      id = R.id.v_bg_wifi;
      // Declared as plain View, so any view class carrying v_bg_wifi satisfies this lookup as long
      // as it exists.
      View vBgWifi = ViewBindings.findChildViewById(rootView, id);
      if (vBgWifi == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. Casting rootView to ScrollView throws
      // ClassCastException if bind was given a view of another type.
      return new FragmentDeployStep1Binding((ScrollView) rootView, clDeviceConnection,
          clDeviceOffline, etPassword, etSsid, groupDeviceConnection, groupDeviceOffline, groupError,
          groupNormal, ivArrow, ivError, ivWifi, tvAlreadyConnected, tvChange, tvConnect,
          tvConnected, tvErrorAction, tvErrorDesc, tvErrorTitle, tvFaq, tvReset, tvRetry, tvSelect,
          tvTitle, vBgError, vBgWifi);
    }
    // Reached only through a break; getResourceName turns the failed int ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to recover from an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
