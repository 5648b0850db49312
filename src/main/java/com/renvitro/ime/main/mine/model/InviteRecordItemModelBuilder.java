/*
 * Declares the chainable setters for an invite-record row model. Each call returns the builder, so
 * name, avatar, phone, time, a click listener, an id and lifecycle listeners can be set in one
 * expression. InviteRecordItemModel_ implements it and returns itself from each setter.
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
public interface InviteRecordItemModelBuilder {
  InviteRecordItemModelBuilder name(String name);

  /**
   * Both clickListener overloads write one field in the implementing model, so whichever is called
   * last is the listener the view receives.
   */
  InviteRecordItemModelBuilder clickListener(OnModelClickListener<InviteRecordItemModel_, InviteRecordItem> clickListener);

  InviteRecordItemModelBuilder clickListener(View.OnClickListener clickListener);

  InviteRecordItemModelBuilder avatar(String avatar);

  InviteRecordItemModelBuilder phone(String phone);

  /**
   * The implementation rejects null here and refuses to be added to a controller until this has
   * been called.
   */
  InviteRecordItemModelBuilder time(String time);

  InviteRecordItemModelBuilder id(long id);

  InviteRecordItemModelBuilder id(long id1, long id2);

  InviteRecordItemModelBuilder id(CharSequence key);

  InviteRecordItemModelBuilder id(CharSequence key, long id);

  InviteRecordItemModelBuilder id(Number... ids);

  InviteRecordItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  InviteRecordItemModelBuilder onBind(OnModelBoundListener<InviteRecordItemModel_, InviteRecordItem> listener);

  InviteRecordItemModelBuilder onUnbind(OnModelUnboundListener<InviteRecordItemModel_, InviteRecordItem> listener);

  InviteRecordItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InviteRecordItemModel_, InviteRecordItem> listener);

  InviteRecordItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InviteRecordItemModel_, InviteRecordItem> listener);

  InviteRecordItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
