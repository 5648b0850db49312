package com.renvitro.ime.inputmethod.view.setting;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface SettingLevel1ItemModelBuilder {
  SettingLevel1ItemModelBuilder onBind(OnModelBoundListener<SettingLevel1ItemModel_, SettingLevel1Item> listener);

  SettingLevel1ItemModelBuilder onUnbind(OnModelUnboundListener<SettingLevel1ItemModel_, SettingLevel1Item> listener);

  SettingLevel1ItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> listener);

  SettingLevel1ItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> listener);

  /**
   * The setting items shown in this group.
   */
  SettingLevel1ItemModelBuilder models(List<? extends EpoxyModel<?>> models);

  SettingLevel1ItemModelBuilder paddingDp(int paddingDp);

  SettingLevel1ItemModelBuilder id(long id);

  SettingLevel1ItemModelBuilder id(Number... ids);

  SettingLevel1ItemModelBuilder id(long key1, long key2);

  SettingLevel1ItemModelBuilder id(CharSequence key);

  SettingLevel1ItemModelBuilder id(CharSequence key1, CharSequence... keys);

  SettingLevel1ItemModelBuilder id(CharSequence key1, long key2);

  SettingLevel1ItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
