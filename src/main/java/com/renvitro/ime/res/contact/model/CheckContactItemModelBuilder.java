package com.renvitro.ime.res.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent setters for one contact row that can be checked. Each call returns the builder so calls
 * can be chained. Every setter is meant to be called before the model is added to a controller.
 */
@EpoxyBuildScope
public interface CheckContactItemModelBuilder {

  /**
   * @param memberType The member type.
   */
  CheckContactItemModelBuilder memberType(int memberType);

  /**
   * @param name The name.
   */
  CheckContactItemModelBuilder name(CharSequence name);

  /**
   * @param avatar The avatar.
   */
  CheckContactItemModelBuilder avatar(String avatar);

  /**
   * @param checkEnable Whether this item can be checked.
   */
  CheckContactItemModelBuilder checkEnable(boolean checkEnable);

  /**
   * @param checked Is checked.
   */
  CheckContactItemModelBuilder checked(boolean checked);

  /**
   * @param phone The phone number.
   */
  CheckContactItemModelBuilder phone(CharSequence phone);

  /**
   * @param departmentName The department name.
   */
  CheckContactItemModelBuilder departmentName(CharSequence departmentName);

  /**
   * @param clickListener The check/no-check click listener.
   */
  CheckContactItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * @param clickListener The check/no-check click listener.
   */
  CheckContactItemModelBuilder clickListener(
      OnModelClickListener<CheckContactItemModel_, CheckContactItem> clickListener);

  /**
   * Set an override block that will control how many spans this model takes up. If list items in
   * your view can have their size change at runtime (even though that is not recommended) you should
   * override {@link CheckContactItemModel_#getSpanSize(int, int, int)} instead to dynamically set the size.
   * So it is recommended to use {@link CheckContactItemModel_#getSpanSize(int, int, int)} if the implementation
   * should differ per model.
   */
  CheckContactItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * A row's identity comes from exactly one of these id overloads. Two models with the same id are
   * treated as the same row when the list is diffed.
   */
  CheckContactItemModelBuilder id(CharSequence key);

  CheckContactItemModelBuilder id(CharSequence key, long value);

  /**
   * The first key plus any number of further keys together make a single id.
   */
  CheckContactItemModelBuilder id(CharSequence key, CharSequence... value);

  CheckContactItemModelBuilder id(Number... ids);

  CheckContactItemModelBuilder id(long id);

  CheckContactItemModelBuilder id(long id1, long id2);

  /**
   * Runs after every bind, with the model, the view and its adapter position.
   */
  CheckContactItemModelBuilder onBind(
      OnModelBoundListener<CheckContactItemModel_, CheckContactItem> listener);

  /**
   * Runs when the view is unbound, before its click listener is cleared.
   */
  CheckContactItemModelBuilder onUnbind(
      OnModelUnboundListener<CheckContactItemModel_, CheckContactItem> listener);

  /**
   * These two callbacks deliver visibility updates.
   */
  CheckContactItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckContactItemModel_, CheckContactItem> listener);

  CheckContactItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckContactItemModel_, CheckContactItem> listener);
}
