/*
 * Declares the chained setters used to configure a check item model before it is added to an Epoxy
 * controller; each method returns the builder so calls can follow one another. The listener
 * setters take callbacks typed on CheckItemModel_ and the CheckItem view. The id overloads give
 * the model its stable identity from numbers or text keys, and title, isChecked and checkListener
 * supply what the row shows and does.
 */
package com.renvitro.ime.res.common.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Builder interface for {@link CheckItemModel_}.
 */
@EpoxyBuildScope
public interface CheckItemModelBuilder {
  CheckItemModelBuilder onBind(
      OnModelBoundListener<CheckItemModel_, CheckItem> listener);

  CheckItemModelBuilder onUnbind(
      OnModelUnboundListener<CheckItemModel_, CheckItem> listener);

  CheckItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckItemModel_, CheckItem> listener);

  CheckItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckItemModel_, CheckItem> listener);

  CheckItemModelBuilder id(long id);

  CheckItemModelBuilder id(long id1, long id2);

  CheckItemModelBuilder id(CharSequence key);

  CheckItemModelBuilder id(CharSequence key, long id1);

  CheckItemModelBuilder id(CharSequence key, CharSequence... key2);

  CheckItemModelBuilder id(Number... _epoxyIdHashCodes);

  CheckItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * title is required by the model: a null value is rejected, and adding the model without one
   * fails.
   */
  CheckItemModelBuilder title(String p0);

  CheckItemModelBuilder isChecked(boolean p0);

  /**
   * The listener is a Kotlin function taking the clicked View and returning Unit; null is allowed
   * and means no listener is set.
   */
  CheckItemModelBuilder checkListener(Function1<? super View, Unit> p0);
}
