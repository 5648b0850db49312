/*
 * Declares the chained setters for an UnknownMsg row; each returns the builder for chaining. The
 * setters cover ids, the bind and visibility listeners, an update hint and a listener for the
 * update click. The hint can be given as text, a string resource, a formatted string resource or a
 * plural resource with a quantity.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder declaration for {@link UnknownMsgModel_}.
 */
@EpoxyBuildScope
public interface UnknownMsgModelBuilder {
  UnknownMsgModelBuilder id(long id);

  UnknownMsgModelBuilder id(Number... idNumbers);

  UnknownMsgModelBuilder id(long id1, long id2);

  UnknownMsgModelBuilder id(CharSequence key);

  UnknownMsgModelBuilder id(CharSequence key1, CharSequence... key2);

  UnknownMsgModelBuilder id(CharSequence key, long id);

  UnknownMsgModelBuilder onBind(OnModelBoundListener<UnknownMsgModel_, UnknownMsg> listener);

  UnknownMsgModelBuilder onUnbind(OnModelUnboundListener<UnknownMsgModel_, UnknownMsg> listener);

  UnknownMsgModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnknownMsgModel_, UnknownMsg> listener);

  UnknownMsgModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UnknownMsgModel_, UnknownMsg> listener);

  /**
   * This is the only member that returns a value rather than the builder; it takes a Context,
   * which a hint given by resource id needs to become text.
   */
  CharSequence getUpdateHint(Context context);

  UnknownMsgModelBuilder updateHint(CharSequence updateHint);

  UnknownMsgModelBuilder updateHint(int updateHintStringRes);

  UnknownMsgModelBuilder updateHint(int updateHintStringRes, Object... formatArgs);

  /**
   * updateHintQuantity picks the plural form, and formatArgs fill its placeholders.
   */
  UnknownMsgModelBuilder updateHintQuantityRes(int updateHintPluralRes, int updateHintQuantity,
      Object... formatArgs);

  UnknownMsgModelBuilder updateClickListener(
      OnModelClickListener<UnknownMsgModel_, UnknownMsg> updateClickListener);

  UnknownMsgModelBuilder updateClickListener(View.OnClickListener updateClickListener);

  UnknownMsgModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
