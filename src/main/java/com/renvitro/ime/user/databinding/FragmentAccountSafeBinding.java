/*
 * Gives typed access to the views of R.layout.fragment_account_safe: a LinearLayoutCompat root
 * holding a title bar, three AppCompatTextView captions and nine SettingItemView rows. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child id in a
 * fixed order and calls the private constructor only when all thirteen are found. A missing id
 * ends in an exception instead of a partly filled binding. Every field is final and set once, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentAccountSafeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object bind received, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SettingItemView inviteCodeView;

  @NonNull
  public final SettingItemView itemBindInfo;

  @NonNull
  public final SettingItemView itemCancelAccount;

  @NonNull
  public final SettingItemView itemLoginDevices;

  @NonNull
  public final SettingItemView itemLoginPassword;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final SettingItemView itemSecurityLock;

  /**
   * Each field name is the camel-case form of its layout id, so item_login_devices becomes
   * itemLoginDevices, while ids already in camel case such as outerContactPermissionItem keep
   * their spelling. Renaming an id in the layout renames the field every caller uses.
   */
  @NonNull
  public final SettingItemView outerContactPermissionItem;

  @NonNull
  public final SettingItemView snCodeView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSettingAccount;

  @NonNull
  public final AppCompatTextView tvSettingPrivacy;

  @NonNull
  public final AppCompatTextView tvSettingSecurity;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentAccountSafeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SettingItemView inviteCodeView, @NonNull SettingItemView itemBindInfo,
      @NonNull SettingItemView itemCancelAccount, @NonNull SettingItemView itemLoginDevices,
      @NonNull SettingItemView itemLoginPassword, @NonNull SettingItemView itemPrivacy,
      @NonNull SettingItemView itemSecurityLock,
      @NonNull SettingItemView outerContactPermissionItem, @NonNull SettingItemView snCodeView,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvSettingAccount,
      @NonNull AppCompatTextView tvSettingPrivacy, @NonNull AppCompatTextView tvSettingSecurity) {
    this.rootView = rootView;
    this.inviteCodeView = inviteCodeView;
    this.itemBindInfo = itemBindInfo;
    this.itemCancelAccount = itemCancelAccount;
    this.itemLoginDevices = itemLoginDevices;
    this.itemLoginPassword = itemLoginPassword;
    this.itemPrivacy = itemPrivacy;
    this.itemSecurityLock = itemSecurityLock;
    this.outerContactPermissionItem = outerContactPermissionItem;
    this.snCodeView = snCodeView;
    this.titleBar = titleBar;
    this.tvSettingAccount = tvSettingAccount;
    this.tvSettingPrivacy = tvSettingPrivacy;
    this.tvSettingSecurity = tvSettingSecurity;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Passing parent still lets the inflater create layout params for the root that match
    // the parent's type.
    View root = inflater.inflate(R.layout.fragment_account_safe, parent, false);
    // When attachToParent is true the caller must pass a non-null parent; with null, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Each lookup happens in field order and
   * the first null stops the search, so at most one missing id is ever reported.
   */
  @NonNull
  public static FragmentAccountSafeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if item_cancel_account is absent, the first two lookups succeed, id then becomes
      // R.id.item_cancel_account, the lookup returns null and the break skips the constructor call
      // with that id still set.
      id = R.id.inviteCodeView;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its generic result is cast on assignment, so a view with this id but another class
      // throws ClassCastException instead of returning null.
      SettingItemView inviteCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeView == null) {
        break missingId;
      }

      id = R.id.item_bind_info;
      SettingItemView itemBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemBindInfo == null) {
        break missingId;
      }

      id = R.id.item_cancel_account;
      SettingItemView itemCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelAccount == null) {
        break missingId;
      }

      id = R.id.item_login_devices;
      SettingItemView itemLoginDevices = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginDevices == null) {
        break missingId;
      }

      id = R.id.item_login_password;
      SettingItemView itemLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginPassword == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      SettingItemView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_security_lock;
      SettingItemView itemSecurityLock = ViewBindings.findChildViewById(rootView, id);
      if (itemSecurityLock == null) {
        break missingId;
      }

      id = R.id.outerContactPermissionItem;
      SettingItemView outerContactPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (outerContactPermissionItem == null) {
        break missingId;
      }

      id = R.id.snCodeView;
      SettingItemView snCodeView = ViewBindings.findChildViewById(rootView, id);
      if (snCodeView == null) {
        break missingId;
      }

      // R.id.title_bar is the same constant the other bindings use. The search here only covers
      // this rootView, so another screen's title bar is never picked up.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSettingAccount;
      AppCompatTextView tvSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAccount == null) {
        break missingId;
      }

      id = R.id.tvSettingPrivacy;
      AppCompatTextView tvSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSettingSecurity;
      AppCompatTextView tvSettingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSecurity == null) {
        break missingId;
      }

      // The cast succeeds only when the root really is a LinearLayoutCompat. Calling bind on
      // another root type passes every lookup and then throws ClassCastException here.
      return new FragmentAccountSafeBinding((LinearLayoutCompat) rootView, inviteCodeView,
          itemBindInfo, itemCancelAccount, itemLoginDevices, itemLoginPassword, itemPrivacy,
          itemSecurityLock, outerContactPermissionItem, snCodeView, titleBar, tvSettingAccount,
          tvSettingPrivacy, tvSettingSecurity);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name in
    // package:id/entry form, for example ending in id/item_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with a null field, which
    // keeps the @NonNull annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
