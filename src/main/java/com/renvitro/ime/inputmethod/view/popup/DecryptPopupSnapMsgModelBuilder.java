/*
 * Declares the chained setters a caller uses to describe a DecryptPopupSnapMsg row; each returns
 * the builder so calls can follow one another. Besides ids and the bind, unbind and visibility
 * listeners, it takes a file type, a snap message hint and a look text. The hint and the look text
 * can each be given as plain text, a string resource, a formatted string resource, or a plural
 * resource with a quantity. A click listener for the look text can take either of two forms.
 * @EpoxyBuildScope keeps calls inside a Kotlin builder block from reaching an outer builder.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.cross.file.FileType;

/**
 * Builder declaration for {@link DecryptPopupSnapMsgModel_}.
 */
@EpoxyBuildScope
public interface DecryptPopupSnapMsgModelBuilder {
  /**
   * Each id overload sets the row's Epoxy id from a different key shape: one long, several
   * numbers, two longs, a text key, several text keys, or a text key with a long.
   */
  DecryptPopupSnapMsgModelBuilder id(long id);

  DecryptPopupSnapMsgModelBuilder id(@Nullable Number... ids);

  DecryptPopupSnapMsgModelBuilder id(long id1, long id2);

  DecryptPopupSnapMsgModelBuilder id(@Nullable CharSequence key);

  DecryptPopupSnapMsgModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  DecryptPopupSnapMsgModelBuilder id(@Nullable CharSequence key, long id);

  DecryptPopupSnapMsgModelBuilder onBind(
      OnModelBoundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> listener);

  DecryptPopupSnapMsgModelBuilder onUnbind(
      OnModelUnboundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> listener);

  DecryptPopupSnapMsgModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> listener);

  DecryptPopupSnapMsgModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> listener);

  DecryptPopupSnapMsgModelBuilder fileType(FileType fileType);

  DecryptPopupSnapMsgModelBuilder snapMsgHint(CharSequence snapMsgHint);

  DecryptPopupSnapMsgModelBuilder snapMsgHint(@StringRes int stringRes);

  DecryptPopupSnapMsgModelBuilder snapMsgHint(@StringRes int stringRes, Object... formatArgs);

  /**
   * quantity picks the plural form, and formatArgs fill its placeholders.
   */
  DecryptPopupSnapMsgModelBuilder snapMsgHintQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  DecryptPopupSnapMsgModelBuilder lookText(CharSequence lookText);

  DecryptPopupSnapMsgModelBuilder lookText(@StringRes int stringRes);

  DecryptPopupSnapMsgModelBuilder lookText(@StringRes int stringRes, Object... formatArgs);

  DecryptPopupSnapMsgModelBuilder lookTextQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * The first form's callback gets the model and the clicked view; the second takes a plain
   * View.OnClickListener, which may be null.
   */
  DecryptPopupSnapMsgModelBuilder lookClickListener(
      OnModelClickListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> lookClickListener);

  DecryptPopupSnapMsgModelBuilder lookClickListener(@Nullable View.OnClickListener lookClickListener);

  DecryptPopupSnapMsgModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
