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
 * Fluent setters for one group member row that can be checked. Every method returns the builder so
 * calls can be chained. Set fields before the model is added to a controller.
 */
@EpoxyBuildScope
public interface CheckGroupMemberItemModelBuilder {

  /**
   * @param memberType The member type.
   */
  CheckGroupMemberItemModelBuilder memberType(int memberType);

  /**
   * @param name The name.
   */
  CheckGroupMemberItemModelBuilder name(CharSequence name);

  /**
   * @param avatar The avatar.
   */
  CheckGroupMemberItemModelBuilder avatar(String avatar);

  /**
   * @param checkEnable Whether this item can be checked.
   */
  CheckGroupMemberItemModelBuilder checkEnable(boolean checkEnable);

  /**
   * @param checked Is checked.
   */
  CheckGroupMemberItemModelBuilder checked(boolean checked);

  /**
   * @param phone The phone number.
   */
  CheckGroupMemberItemModelBuilder phone(CharSequence phone);

  /**
   * @param departmentName The department name.
   */
  CheckGroupMemberItemModelBuilder departmentName(CharSequence departmentName);

  /**
   * @param clickListener The check/no-check click listener.
   */
  CheckGroupMemberItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * @param clickListener The check/no-check click listener.
   */
  CheckGroupMemberItemModelBuilder clickListener(
      OnModelClickListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> clickListener);

  /**
   * Set an override block that will control how many spans this model takes up. If list items in
   * your view can have their size change at runtime (even though that is not recommended) you should
   * override {@link CheckGroupMemberItemModel_#getSpanSize(int, int, int)} instead to dynamically set the size.
   * So it is recommended to use {@link CheckGroupMemberItemModel_#getSpanSize(int, int, int)} if the implementation
   * should differ per model.
   */
  CheckGroupMemberItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * Choose one of these id overloads to give the row a stable identity for diffing. Rows sharing
   * an id are treated as one item.
   */
  CheckGroupMemberItemModelBuilder id(CharSequence key);

  CheckGroupMemberItemModelBuilder id(CharSequence key, long value);

  /**
   * The key and all following values combine into one id.
   */
  CheckGroupMemberItemModelBuilder id(CharSequence key, CharSequence... value);

  CheckGroupMemberItemModelBuilder id(Number... ids);

  CheckGroupMemberItemModelBuilder id(long id);

  CheckGroupMemberItemModelBuilder id(long id1, long id2);

  /**
   * Runs after each bind and receives the model, the bound view and the position.
   */
  CheckGroupMemberItemModelBuilder onBind(
      OnModelBoundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener);

  /**
   * Runs when the view is unbound from this model.
   */
  CheckGroupMemberItemModelBuilder onUnbind(
      OnModelUnboundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener);

  /**
   * These two callbacks report visibility state and visible size changes for the row.
   */
  CheckGroupMemberItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener);

  CheckGroupMemberItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener);
}
