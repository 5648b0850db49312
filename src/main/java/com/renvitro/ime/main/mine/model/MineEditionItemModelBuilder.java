/*
 * Declares the chainable setters for an edition row model: plan name, action click listener,
 * edition, expiration, id and lifecycle listeners. Each returns the builder, so the calls can be
 * joined in one expression.
 */
package com.renvitro.ime.main.mine.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface MineEditionItemModelBuilder {
  MineEditionItemModelBuilder personalPlanName(String personalPlanName);

  /**
   * The two overloads take either a listener that also receives the model, its view and the
   * position, or a plain view listener.
   */
  MineEditionItemModelBuilder actionClickListener(OnModelClickListener<MineEditionItemModel_, MineEditionItem> actionClickListener);

  MineEditionItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);

  MineEditionItemModelBuilder edition(MineEditionItem.Edition edition);

  /**
   * Takes a primitive long, so unlike the String and object setters it cannot receive null.
   */
  MineEditionItemModelBuilder expiration(long expiration);

  /**
   * Each id overload sets the model's single identifier; the two-value, key and varargs forms
   * combine their inputs into one id used to match models across updates.
   */
  MineEditionItemModelBuilder id(long id);

  MineEditionItemModelBuilder id(long id1, long id2);

  MineEditionItemModelBuilder id(CharSequence key);

  MineEditionItemModelBuilder id(CharSequence key, long id);

  MineEditionItemModelBuilder id(Number... ids);

  MineEditionItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MineEditionItemModelBuilder onBind(OnModelBoundListener<MineEditionItemModel_, MineEditionItem> listener);

  MineEditionItemModelBuilder onUnbind(OnModelUnboundListener<MineEditionItemModel_, MineEditionItem> listener);

  MineEditionItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MineEditionItemModel_, MineEditionItem> listener);

  MineEditionItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MineEditionItemModel_, MineEditionItem> listener);

  MineEditionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
