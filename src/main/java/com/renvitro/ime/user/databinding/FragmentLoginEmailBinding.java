/*
 * Binds the email login layout, whose top view is a ScrollView, to typed references for 23 child
 * views: two EditTexts, three ConstraintLayout Groups, four ImageViews, an EpoxyRecyclerView, a
 * TitleBar, seven TextViews and five plain Views. The inflate overloads create the view tree with
 * LayoutInflater, optionally add it to a parent, and always finish in bind. bind looks up every id
 * in declaration order and stops at the first one it cannot find, throwing with that id's resource
 * name. When all lookups succeed, it passes the views to the private constructor, so every public
 * field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing this one view shows or hides a whole set at once. Which views each of the three
   * groups holds is defined in the layout, not here.
   */
  @NonNull
  public final Group groupLoginMore;

  @NonNull
  public final Group groupLoginOnekey;

  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final ImageView ivPolicy;

  /**
   * Typed as plain View, so the layout may use any view class at this id without failing the
   * lookup; the same holds for line2 and the three v_ views.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginMore;

  @NonNull
  public final TextView tvLoginOnekey;

  @NonNull
  public final TextView tvLoginSwitch;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final View vLoginMoreLeft;

  @NonNull
  public final View vLoginMoreRight;

  @NonNull
  public final View vPasswordDivider;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null. Several arguments
   * share a type, so a swapped pair such as etEmail and etPassword would still compile; the
   * argument order at the call site must match this parameter list.
   */
  private FragmentLoginEmailBinding(@NonNull ScrollView rootView, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull Group groupLoginMore, @NonNull Group groupLoginOnekey,
      @NonNull Group groupPassword, @NonNull ImageView ivLoginPhone, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPasswordShow, @NonNull ImageView ivPolicy, @NonNull View line1,
      @NonNull View line2, @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvDesc, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginMore, @NonNull TextView tvLoginOnekey,
      @NonNull TextView tvLoginSwitch, @NonNull TextView tvPolicy, @NonNull View vLoginMoreLeft,
      @NonNull View vLoginMoreRight, @NonNull View vPasswordDivider) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.groupLoginMore = groupLoginMore;
    this.groupLoginOnekey = groupLoginOnekey;
    this.groupPassword = groupPassword;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLogo = ivLogo;
    this.ivPasswordShow = ivPasswordShow;
    this.ivPolicy = ivPolicy;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginMore = tvLoginMore;
    this.tvLoginOnekey = tvLoginOnekey;
    this.tvLoginSwitch = tvLoginSwitch;
    this.tvPolicy = tvPolicy;
    this.vLoginMoreLeft = vLoginMoreLeft;
    this.vLoginMoreRight = vLoginMoreRight;
    this.vPasswordDivider = vPasswordDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own ScrollView rather than the parent because attachToRoot is false;
    // the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach, and then parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each of the 23 steps stores the id before looking it up, so a break leaves the failed id in
    // place. For example, if iv_logo and tv_policy are both missing, the break at iv_logo exits
    // first and the message names iv_logo.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.group_login_more;
      // A Group is itself a View with an id, so it is found like any other child; a view of
      // another class at this id throws ClassCastException at this assignment.
      Group groupLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginMore == null) {
        break missingId;
      }

      id = R.id.group_login_onekey;
      Group groupLoginOnekey = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginOnekey == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is generic, so the view at recycler_view must be an EpoxyRecyclerView or a
      // subclass, not just any RecyclerView.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_login_onekey;
      TextView tvLoginOnekey = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOnekey == null) {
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

      // Requires the layout's top view to be a ScrollView; otherwise the cast throws
      // ClassCastException after all the lookups have already succeeded.
      return new FragmentLoginEmailBinding((ScrollView) rootView, etEmail, etPassword,
          groupLoginMore, groupLoginOnekey, groupPassword, ivLoginPhone, ivLogo, ivPasswordShow,
          ivPolicy, line1, line2, recyclerView, titleBar, tvDesc, tvForgetPassword, tvLogin,
          tvLoginMore, tvLoginOnekey, tvLoginSwitch, tvPolicy, vLoginMoreLeft, vLoginMoreRight,
          vPasswordDivider);
    }
    // Only the first missing id is reported; any later ones in the list were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
