/*
 * Declares the chaining setters for building a SearchedPhoneContact row, each returning the
 * builder so calls can be strung together. It covers ids, span sizing, an avatar and two text
 * lines, an already-added flag, two separate click listeners (each in a model-aware and a plain
 * View form), and the bind, unbind and visibility callbacks.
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
public interface SearchedPhoneContactModelBuilder {
  /**
   * The id overloads take numeric or text keys, alone or combined, to give the row its id.
   */
  SearchedPhoneContactModelBuilder id(long id);

  SearchedPhoneContactModelBuilder id(long id1, long id2);

  SearchedPhoneContactModelBuilder id(CharSequence key);

  SearchedPhoneContactModelBuilder id(CharSequence key1, CharSequence... keys);

  SearchedPhoneContactModelBuilder id(CharSequence key, long id);

  SearchedPhoneContactModelBuilder id(Number... ids);

  SearchedPhoneContactModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SearchedPhoneContactModelBuilder avatar(String avatar);

  SearchedPhoneContactModelBuilder topInfo(CharSequence topInfo);

  SearchedPhoneContactModelBuilder bottomInfo(CharSequence bottomInfo);

  /**
   * Flag passed through to the row without any rule here on how it is shown.
   */
  SearchedPhoneContactModelBuilder isAlreadyAdded(boolean isAlreadyAdded);

  SearchedPhoneContactModelBuilder clickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> clickListener);

  SearchedPhoneContactModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * addClickListener is separate from clickListener, and like it accepts either a model-aware or a
   * plain View listener.
   */
  SearchedPhoneContactModelBuilder addClickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> clickListener);

  SearchedPhoneContactModelBuilder addClickListener(View.OnClickListener clickListener);

  SearchedPhoneContactModelBuilder onBind(
      OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onUnbind(
      OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);

  SearchedPhoneContactModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener);
}
