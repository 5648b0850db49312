/*
 * Declares the chainable setters that configure one photo or video cell in an Epoxy list. Each
 * call stores one value or callback and returns the builder, so calls can be chained inside an
 * Epoxy build block. The implementing model copies the stored values onto a PhotoItem view when it
 * binds.
 */
package com.renvitro.ime.inputmethod.view.photo;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@EpoxyBuildScope
public interface PhotoItemModelBuilder {

  PhotoItemModelBuilder videoPath(String videoPath);

  PhotoItemModelBuilder photoPath(String photoPath);

  PhotoItemModelBuilder isVideo(boolean isVideo);

  PhotoItemModelBuilder durationInMilli(long durationInMilli);

  PhotoItemModelBuilder selectedNumber(int selectedNumber);

  /**
   * The callback takes an Integer and a Boolean and is handed to the view unchanged, so PhotoItem
   * decides when it runs and what the two arguments carry.
   */
  PhotoItemModelBuilder checkedChangeListener(
      Function2<? super Integer, ? super Boolean, Unit> checkedChangeListener);

  /**
   * This overload receives the model and view on each click. The implementation wraps it into a
   * plain View.OnClickListener and stores it in the same slot as the next overload, so whichever
   * is called last wins.
   */
  PhotoItemModelBuilder clickListener(
      OnModelClickListener<PhotoItemModel_, PhotoItem> clickListener);

  PhotoItemModelBuilder clickListener(View.OnClickListener clickListener);

  PhotoItemModelBuilder id(long id);

  PhotoItemModelBuilder id(long id1, long id2);

  PhotoItemModelBuilder id(CharSequence key);

  PhotoItemModelBuilder id(CharSequence key1, long id1);

  PhotoItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PhotoItemModelBuilder id(Number... ids);

  PhotoItemModelBuilder onBind(
      OnModelBoundListener<PhotoItemModel_, PhotoItem> onModelBoundListener);

  PhotoItemModelBuilder onUnbind(
      OnModelUnboundListener<PhotoItemModel_, PhotoItem> onModelUnboundListener);

  PhotoItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityChangedListener);

  PhotoItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityStateChangedListener);

  PhotoItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
