/*
 * Declares the chainable setters for an area picker row model. Each setter returns the builder, so
 * calls can be chained. AreaPickerItemModel_ implements each one by storing the value and
 * returning itself. Listener hooks, ids, the three display values and span sizing can be set in
 * any order before the model is added to a controller.
 */
package com.renvitro.ime.user.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface AreaPickerItemModelBuilder {

  AreaPickerItemModelBuilder onBind(
      OnModelBoundListener<AreaPickerItemModel_, AreaPickerItem> listener);

  AreaPickerItemModelBuilder onUnbind(
      OnModelUnboundListener<AreaPickerItemModel_, AreaPickerItem> listener);

  AreaPickerItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AreaPickerItemModel_, AreaPickerItem> listener);

  AreaPickerItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AreaPickerItemModel_, AreaPickerItem> listener);

  AreaPickerItemModelBuilder id(long id);

  AreaPickerItemModelBuilder id(long id1, long id2);

  AreaPickerItemModelBuilder id(CharSequence key);

  AreaPickerItemModelBuilder id(CharSequence key1, CharSequence... key2s);

  AreaPickerItemModelBuilder id(CharSequence key, long id);

  AreaPickerItemModelBuilder id(Number... ids);

  /**
   * The implementation refuses null. It must be called before the model is added, because addTo
   * throws when no area was set.
   */
  AreaPickerItemModelBuilder area(String area);

  AreaPickerItemModelBuilder isEnd(boolean isEnd);

  AreaPickerItemModelBuilder isCheck(boolean isCheck);

  /**
   * The model-aware form is wrapped into a plain View.OnClickListener. It shares one field with
   * the overload below, so the later call replaces the earlier one.
   */
  AreaPickerItemModelBuilder clickListener(OnModelClickListener<AreaPickerItemModel_, AreaPickerItem> listener);

  AreaPickerItemModelBuilder clickListener(View.OnClickListener clickListener);

  AreaPickerItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
