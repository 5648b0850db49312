/*
 * Declares the chainable setter set for a permission row: the id overloads, the bind, unbind and
 * visibility listeners, span size, and the row's image, title, content and action. Each method
 * returns the builder, so calls can be chained. Title, content and action each accept either a
 * CharSequence or an int, and the action click listener can be a plain View.OnClickListener or a
 * listener typed to PermissionItemModel_ and PermissionItem.
 */
package com.renvitro.ime.common.marvel.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface PermissionItemModelBuilder {
  PermissionItemModelBuilder id(long id);

  PermissionItemModelBuilder id(long id1, long id2);

  PermissionItemModelBuilder id(CharSequence key);

  PermissionItemModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  PermissionItemModelBuilder id(CharSequence key1, long key2);

  PermissionItemModelBuilder id(Number... ids);

  PermissionItemModelBuilder onBind(
      OnModelBoundListener<PermissionItemModel_, PermissionItem> listener);

  PermissionItemModelBuilder onUnbind(
      OnModelUnboundListener<PermissionItemModel_, PermissionItem> listener);

  PermissionItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PermissionItemModel_, PermissionItem> listener);

  PermissionItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PermissionItemModel_, PermissionItem> listener);

  PermissionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  PermissionItemModelBuilder image(int image);

  PermissionItemModelBuilder title(CharSequence title);

  PermissionItemModelBuilder title(int title);

  PermissionItemModelBuilder content(CharSequence content);

  PermissionItemModelBuilder content(int content);

  PermissionItemModelBuilder action(CharSequence action);

  PermissionItemModelBuilder action(int action);

  /**
   * This overload receives the model and the view along with the click, unlike the plain
   * View.OnClickListener form below.
   */
  PermissionItemModelBuilder actionClickListener(
      OnModelClickListener<PermissionItemModel_, PermissionItem> actionClickListener);

  PermissionItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);
}
