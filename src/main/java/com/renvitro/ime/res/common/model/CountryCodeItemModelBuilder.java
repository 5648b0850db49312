/*
 * Declares the chained setters for configuring a country code list model: the Epoxy lifecycle
 * listeners, the id overloads, span size, and the name, code and isIme values. Each method returns
 * the builder so the calls can be chained. There are two clickListener overloads: one takes a
 * model-aware listener typed on CountryCodeItemModel_ and its CountryCodeItem view, the other a
 * plain View.OnClickListener.
 */
package com.renvitro.ime.res.common.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder interface for {@link CountryCodeItemModel_}.
 */
@EpoxyBuildScope
public interface CountryCodeItemModelBuilder {
  CountryCodeItemModelBuilder onBind(
      OnModelBoundListener<CountryCodeItemModel_, CountryCodeItem> listener);

  CountryCodeItemModelBuilder onUnbind(
      OnModelUnboundListener<CountryCodeItemModel_, CountryCodeItem> listener);

  CountryCodeItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CountryCodeItemModel_, CountryCodeItem> listener);

  CountryCodeItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CountryCodeItemModel_, CountryCodeItem> listener);

  CountryCodeItemModelBuilder id(long id);

  CountryCodeItemModelBuilder id(long id1, long id2);

  CountryCodeItemModelBuilder id(CharSequence key);

  CountryCodeItemModelBuilder id(CharSequence key, long id1);

  CountryCodeItemModelBuilder id(CharSequence key, CharSequence... key2);

  /**
   * The id is derived from all the given numbers together rather than from a single value.
   */
  CountryCodeItemModelBuilder id(Number... _epoxyIdHashCodes);

  CountryCodeItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * name and code are separate string values, each set through its own setter.
   */
  CountryCodeItemModelBuilder name(String p0);

  CountryCodeItemModelBuilder code(String p0);

  CountryCodeItemModelBuilder isIme(boolean p0);

  /**
   * The model-aware form passes the model and its view to the listener, not just the clicked View.
   */
  CountryCodeItemModelBuilder clickListener(OnModelClickListener<CountryCodeItemModel_, CountryCodeItem> listener);

  /**
   * A plain Android click listener, for callers that do not need the model.
   */
  CountryCodeItemModelBuilder clickListener(View.OnClickListener listener);
}
