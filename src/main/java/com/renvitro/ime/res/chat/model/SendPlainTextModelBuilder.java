/*
 * Declares a chainable builder for a sent plain-text chat row: every method returns the builder
 * itself, so identity, content, flags and callbacks can be set in one expression. The listener
 * methods are typed on SendPlainTextModel_ and SendPlainText, so a model-aware callback receives
 * that model and its view.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * EpoxyBuildScope is a Kotlin DSL marker. It stops nested builder blocks from calling an outer
 * builder's setters implicitly.
 */
@EpoxyBuildScope
public interface SendPlainTextModelBuilder {

  /**
   * The id overloads build one model id from numbers, from character keys, or from a mix of both.
   */
  SendPlainTextModelBuilder id(long id);

  SendPlainTextModelBuilder id(long id, long id2);

  SendPlainTextModelBuilder id(CharSequence key);

  SendPlainTextModelBuilder id(CharSequence key, long keyId);

  SendPlainTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SendPlainTextModelBuilder id(Number... ids);

  SendPlainTextModelBuilder plainText(CharSequence plainText);

  SendPlainTextModelBuilder encrypt(boolean encrypt);

  SendPlainTextModelBuilder hostApp(String hostApp);

  SendPlainTextModelBuilder msgState(Integer msgState);

  /**
   * Each listener comes in two overloads: a model-aware callback or a plain View listener.
   */
  SendPlainTextModelBuilder taskStateClickListener(
      OnModelClickListener<SendPlainTextModel_, SendPlainText> taskStateClickListener);

  SendPlainTextModelBuilder taskStateClickListener(
      View.OnClickListener taskStateClickListener);

  SendPlainTextModelBuilder longClickListener(
      OnModelLongClickListener<SendPlainTextModel_, SendPlainText> longClickListener);

  SendPlainTextModelBuilder longClickListener(
      View.OnLongClickListener longClickListener);

  SendPlainTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  SendPlainTextModelBuilder onBind(
      OnModelBoundListener<SendPlainTextModel_, SendPlainText> onModelBoundListener);

  SendPlainTextModelBuilder onUnbind(
      OnModelUnboundListener<SendPlainTextModel_, SendPlainText> onModelUnboundListener);

  SendPlainTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SendPlainTextModel_, SendPlainText> onModelVisibilityChangedListener);

  SendPlainTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendPlainTextModel_, SendPlainText> onModelVisibilityStateChangedListener);
}
