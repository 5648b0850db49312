/*
 * Declares the chained setters for configuring a user info row model: ids, name, team name,
 * avatar, phone text, a login flag, a click listener in two forms, a span override and bound,
 * unbound and visibility listeners. Each setter returns the builder so calls can be chained.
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
public interface MineUserInfoItemModelBuilder {
  /**
   * These overloads give a row a stable id built from numbers, strings or a mix of both.
   */
  MineUserInfoItemModelBuilder id(long id);

  MineUserInfoItemModelBuilder id(long id1, long id2);

  MineUserInfoItemModelBuilder id(CharSequence key);

  MineUserInfoItemModelBuilder id(CharSequence key1, CharSequence... keys);

  MineUserInfoItemModelBuilder id(CharSequence key, long id);

  MineUserInfoItemModelBuilder id(Number... ids);

  MineUserInfoItemModelBuilder name(String name);

  MineUserInfoItemModelBuilder teamName(String org);

  MineUserInfoItemModelBuilder avatar(String avatar);

  MineUserInfoItemModelBuilder phone(String phoneText);

  /**
   * The model-aware form receives the model and view on click; the overload below takes a plain
   * Android click listener.
   */
  MineUserInfoItemModelBuilder clickListener(
      OnModelClickListener<MineUserInfoItemModel_, MineUserInfoItem> clickListener);

  MineUserInfoItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Login state is set as a single flag alongside the displayed strings.
   */
  MineUserInfoItemModelBuilder isLogin(boolean isLogin);

  MineUserInfoItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MineUserInfoItemModelBuilder onBind(
      OnModelBoundListener<MineUserInfoItemModel_, MineUserInfoItem> onModelBoundListener);

  MineUserInfoItemModelBuilder onUnbind(
      OnModelUnboundListener<MineUserInfoItemModel_, MineUserInfoItem> onModelUnboundListener);

  MineUserInfoItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MineUserInfoItemModel_, MineUserInfoItem> onModelVisibilityStateChangedListener);

  MineUserInfoItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MineUserInfoItemModel_, MineUserInfoItem> onModelVisibilityChangedListener);
}
