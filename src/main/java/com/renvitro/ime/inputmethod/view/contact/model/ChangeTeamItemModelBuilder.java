/*
 * Declares the chainable setters that configure a full-width team row model inside an Epoxy build
 * scope. Each method returns the builder, so ids, row content, click handling, lifecycle listeners
 * and span sizing can be set in one expression before the model is added to a controller.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface ChangeTeamItemModelBuilder {

  /**
   * Each id overload forwards its keys to the base model's id handling, which gives the row the
   * identity used to match it across builds.
   */
  ChangeTeamItemModelBuilder id(long id);

  ChangeTeamItemModelBuilder id(long id1, long id2);

  ChangeTeamItemModelBuilder id(CharSequence key);

  ChangeTeamItemModelBuilder id(CharSequence key, long id);

  ChangeTeamItemModelBuilder id(CharSequence key1, CharSequence... key2);

  ChangeTeamItemModelBuilder id(Number... ids);

  /**
   * The implementing model rejects a null name and throws on being added if this was never called,
   * so every row must set it.
   */
  ChangeTeamItemModelBuilder teamName(String teamName);

  ChangeTeamItemModelBuilder teamState(CharSequence teamState);

  ChangeTeamItemModelBuilder memberType(int memberType);

  ChangeTeamItemModelBuilder isChecked(boolean isChecked);

  /**
   * The model wraps this listener into a plain view click listener, so both overloads end up in
   * the same field.
   */
  ChangeTeamItemModelBuilder clickListener(OnModelClickListener<ChangeTeamItemModel_, ChangeTeamItem> clickListener);

  ChangeTeamItemModelBuilder clickListener(View.OnClickListener clickListener);

  ChangeTeamItemModelBuilder onBind(OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

  ChangeTeamItemModelBuilder onUnbind(OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

  ChangeTeamItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

  ChangeTeamItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

  ChangeTeamItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
