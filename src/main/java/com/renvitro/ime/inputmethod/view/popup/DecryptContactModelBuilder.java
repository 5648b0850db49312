/*
 * Declares the chainable setters for a DecryptContactModel_ list model. These cover the identity
 * overloads, the bind, unbind and visibility listeners, span size, and three attributes (name,
 * avatar and an integer memberType), and each setter returns the builder for chaining.
 */
package com.renvitro.ime.inputmethod.view.popup;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder declaration for DecryptContactModel_.
 */
@EpoxyBuildScope
public interface DecryptContactModelBuilder {
  /**
   * These id overloads give several ways to express a single row identity: string keys, numbers,
   * or a mix of both.
   */
  DecryptContactModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DecryptContactModelBuilder id(CharSequence key);

  DecryptContactModelBuilder id(long id);

  DecryptContactModelBuilder id(CharSequence key, long secondaryId);

  DecryptContactModelBuilder id(long id, long secondaryId);

  DecryptContactModelBuilder id(Number... ids);

  /**
   * Callbacks are typed to DecryptContactModel_ and its DecryptContact view.
   */
  DecryptContactModelBuilder onBind(OnModelBoundListener<DecryptContactModel_, DecryptContact> listener);

  DecryptContactModelBuilder onUnbind(OnModelUnboundListener<DecryptContactModel_, DecryptContact> listener);

  DecryptContactModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DecryptContactModel_, DecryptContact> listener);

  DecryptContactModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DecryptContactModel_, DecryptContact> listener);

  DecryptContactModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  DecryptContactModelBuilder name(String name);

  DecryptContactModelBuilder avatar(String avatar);

  /**
   * memberType is a plain int, so nothing in this declaration limits its range.
   */
  DecryptContactModelBuilder memberType(int memberType);
}
