/*
 * Lists the chainable setters for a SearchedPhoneContactModel_, marked with EpoxyBuildScope. Every
 * method returns the builder, so ids, span size, event listeners and row content can be set in a
 * single chain.
 */
package com.renvitro.ime.main.search.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SearchedPhoneContactModel_}.
 */
@EpoxyBuildScope
public interface SearchedPhoneContactModelBuilder {
  /**
   * The six id overloads accept numbers, text keys or mixes of both, so a row can be keyed by
   * whatever identifies the contact.
   */
  SearchedPhoneContactModelBuilder id(long id);

  SearchedPhoneContactModelBuilder id(long id1, long id2);

  SearchedPhoneContactModelBuilder id(CharSequence key);

  SearchedPhoneContactModelBuilder id(CharSequence key1, CharSequence... key2s);

  SearchedPhoneContactModelBuilder id(CharSequence key, long id);

  SearchedPhoneContactModelBuilder id(Number... ids);

  /**
   * Lets the caller decide how many grid spans the row uses.
   */
  SearchedPhoneContactModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SearchedPhoneContactModelBuilder onBind(
      OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onUnbind(
      OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  /**
   * Content shown in the row: two texts and an avatar string.
   */
  SearchedPhoneContactModelBuilder topInfo(CharSequence topInfo);

  SearchedPhoneContactModelBuilder bottomInfo(CharSequence bottomInfo);

  SearchedPhoneContactModelBuilder avatar(String avatar);

  /**
   * Two forms are offered: a model-aware listener that also receives the model and view, or a
   * plain View.OnClickListener.
   */
  SearchedPhoneContactModelBuilder clickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> clickListener);

  SearchedPhoneContactModelBuilder clickListener(View.OnClickListener clickListener);
}
