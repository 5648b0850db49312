/*
 * Declares the chainable setters used to configure a SearchedVaultFileModel_, each returning the
 * builder so that calls can be strung together. @EpoxyBuildScope marks it as a scope for Kotlin
 * builder blocks.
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

@EpoxyBuildScope
public interface SearchedVaultFileModelBuilder {
  /**
   * The id overloads offer ways to form the model's id from numbers, strings or a mix of both.
   */
  SearchedVaultFileModelBuilder id(long id);

  SearchedVaultFileModelBuilder id(long id1, long id2);

  SearchedVaultFileModelBuilder id(CharSequence key);

  SearchedVaultFileModelBuilder id(CharSequence key1, CharSequence... keys);

  SearchedVaultFileModelBuilder id(CharSequence key, long id);

  SearchedVaultFileModelBuilder id(Number... ids);

  /**
   * Callbacks for bind, unbind and visibility events, typed to this model and its
   * SearchedVaultFile view.
   */
  SearchedVaultFileModelBuilder onBind(
      OnModelBoundListener<SearchedVaultFileModel_, SearchedVaultFile> listener);

  SearchedVaultFileModelBuilder onUnbind(
      OnModelUnboundListener<SearchedVaultFileModel_, SearchedVaultFile> listener);

  SearchedVaultFileModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedVaultFileModel_, SearchedVaultFile> listener);

  SearchedVaultFileModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedVaultFileModel_, SearchedVaultFile> listener);

  SearchedVaultFileModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SearchedVaultFileModelBuilder topInfo(CharSequence topInfo);

  SearchedVaultFileModelBuilder bottomInfo(CharSequence bottomInfo);

  SearchedVaultFileModelBuilder folder(boolean folder);

  SearchedVaultFileModelBuilder dirType(int dirType);

  /**
   * There are two forms: one receives the model and view with each click, the other takes a plain
   * View.OnClickListener.
   */
  SearchedVaultFileModelBuilder clickListener(
      OnModelClickListener<SearchedVaultFileModel_, SearchedVaultFile> clickListener);

  SearchedVaultFileModelBuilder clickListener(View.OnClickListener clickListener);
}
