/*
 * Binds the exclusive variant of the phone login layout: it inflates the layout, finds its
 * twenty-five required child views by id, and holds them in public final fields with the
 * ScrollView root. Compared with FragmentLoginPhoneBinding, it also binds et_businessserveraddress
 * and iv_edit, and does not bind line1, group_login_onekey or tv_login_onekey. inflate hands the
 * new tree to bind, which checks ids in a fixed order and throws at the first missing one, so a
 * returned instance has no null fields.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

/**
 * As a ViewBinding, it exposes the layout root through getRoot to code that only knows the
 * interface.
 */
public final class FragmentLoginPhoneExclusiveBinding implements ViewBinding {
  /**
   * Must be the layout's top element; bind casts the view it is given to ScrollView and fails with
   * ClassCastException otherwise.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, so only TextView methods are available without a cast, whatever subclass
   * the layout actually places there.
   */
  @NonNull
  public final TextView etBusinessserveraddress;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  /**
   * A ConstraintLayout Group; its visibility is applied to each view it references, so one call
   * shows or hides that set together.
   */
  @NonNull
  public final Group groupLoginMore;

  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLoginEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final View line2;

  /**
   * Holds the Epoxy list view only; the items it displays come from models set on it elsewhere.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Kept as AppCompatTextView so AppCompat-specific text methods can be called directly.
   */
  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginMore;

  @NonNull
  public final TextView tvLoginSwitch;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final View vLoginMoreLeft;

  @NonNull
  public final View vLoginMoreRight;

  @NonNull
  public final View vPasswordDivider;

  /**
   * Private so that instances come only from bind, after all twenty-five lookups have returned
   * non-null views.
   */
  private FragmentLoginPhoneExclusiveBinding(@NonNull ScrollView rootView,
      @NonNull TextView etBusinessserveraddress, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull Group groupLoginMore, @NonNull Group groupPassword,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLoginEmail, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPasswordShow, @NonNull ImageView ivPolicy, @NonNull View line2,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCountryCode, @NonNull TextView tvDesc,
      @NonNull TextView tvFeedback, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginMore, @NonNull TextView tvLoginSwitch, @NonNull TextView tvPolicy,
      @NonNull TextView tvSn, @NonNull View vLoginMoreLeft, @NonNull View vLoginMoreRight,
      @NonNull View vPasswordDivider) {
    // Assigns references only; the views remain part of the tree under rootView.
    this.rootView = rootView;
    this.etBusinessserveraddress = etBusinessserveraddress;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.groupLoginMore = groupLoginMore;
    this.groupPassword = groupPassword;
    this.ivEdit = ivEdit;
    this.ivLoginEmail = ivLoginEmail;
    this.ivLogo = ivLogo;
    this.ivPasswordShow = ivPasswordShow;
    this.ivPolicy = ivPolicy;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCountryCode = tvCountryCode;
    this.tvDesc = tvDesc;
    this.tvFeedback = tvFeedback;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginMore = tvLoginMore;
    this.tvLoginSwitch = tvLoginSwitch;
    this.tvPolicy = tvPolicy;
    this.tvSn = tvSn;
    this.vLoginMoreLeft = vLoginMoreLeft;
    this.vLoginMoreRight = vLoginMoreRight;
    this.vPasswordDivider = vPasswordDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view bind was given, which is the ancestor of every other field.
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and false defers attachment to
    // the addView below; that call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_phone_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneExclusiveBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept for the error below.
    int id;
    // Any failed lookup breaks to the error path after this block, and falling through is
    // impossible because the block ends in a return.
    missingId: {
      // The check order decides which id is reported: if et_businessserveraddress and iv_edit are
      // both missing, id still holds et_businessserveraddress at the first break.
      id = R.id.et_businessserveraddress;
      TextView etBusinessserveraddress = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessserveraddress == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_login_more;
      Group groupLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginMore == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_login_email;
      ImageView ivLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
        break missingId;
      }

      id = R.id.iv_policy;
      ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_more;
      TextView tvLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMore == null) {
        break missingId;
      }

      id = R.id.tv_login_switch;
      TextView tvLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.v_login_more_left;
      View vLoginMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLoginMoreLeft == null) {
        break missingId;
      }

      id = R.id.v_login_more_right;
      View vLoginMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (vLoginMoreRight == null) {
        break missingId;
      }

      id = R.id.v_password_divider;
      View vPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordDivider == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another type, even when every
      // child lookup succeeded.
      return new FragmentLoginPhoneExclusiveBinding((ScrollView) rootView,
          etBusinessserveraddress, etPassword, etPhone, groupLoginMore, groupPassword, ivEdit,
          ivLoginEmail, ivLogo, ivPasswordShow, ivPolicy, line2, recyclerView, titleBar,
          tvCountryCode, tvDesc, tvFeedback, tvForgetPassword, tvLogin, tvLoginMore, tvLoginSwitch,
          tvPolicy, tvSn, vLoginMoreLeft, vLoginMoreRight, vPasswordDivider);
    }
    // Converts the failing int id into its full package:type/entry name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the non-null contract of bind and inflate, so callers need
    // no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
