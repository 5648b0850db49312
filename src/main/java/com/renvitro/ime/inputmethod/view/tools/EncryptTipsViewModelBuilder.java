/*
 * Defines the chainable setter contract for configuring an EncryptTipsView list model. Each method
 * stores one identifier, value or callback and returns the builder, so calls can be chained.
 * EncryptTipsViewModel_ below implements it by writing each value into a field, and its bind
 * methods later push those fields onto the view.
 */
package com.renvitro.ime.inputmethod.view.tools;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.contactable.entity.Contactable;

/**
 * Builder interface for {@link EncryptTipsViewModel_}.
 */
@EpoxyBuildScope
public interface EncryptTipsViewModelBuilder {

    /**
     * Each id overload sets the identity Epoxy uses when diffing lists, and models with the same
     * id are treated as the same item across rebuilds.
     */
    EncryptTipsViewModelBuilder id(long id);

    EncryptTipsViewModelBuilder id(long id1, long id2);

    EncryptTipsViewModelBuilder id(CharSequence key);

    EncryptTipsViewModelBuilder id(CharSequence key, long id);

    EncryptTipsViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    EncryptTipsViewModelBuilder id(Number... ids);

    EncryptTipsViewModelBuilder onBind(
        OnModelBoundListener<EncryptTipsViewModel_, EncryptTipsView> p0);

    EncryptTipsViewModelBuilder onUnbind(
        OnModelUnboundListener<EncryptTipsViewModel_, EncryptTipsView> p0);

    EncryptTipsViewModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<EncryptTipsViewModel_, EncryptTipsView> p0);

    EncryptTipsViewModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<EncryptTipsViewModel_, EncryptTipsView> p0);

    EncryptTipsViewModelBuilder unreadMessageCount(int unreadMessageCount);

    EncryptTipsViewModelBuilder chatRecordDrawable(int chatRecordDrawable);

    EncryptTipsViewModelBuilder showExpandBtn(boolean showExpandBtn);

    EncryptTipsViewModelBuilder contactable(Contactable contactable);

    EncryptTipsViewModelBuilder contactableActive(boolean contactableActive);

    EncryptTipsViewModelBuilder contactableVisible(boolean contactableVisible);

    /**
     * Click callbacks come in pairs. One form takes a plain View listener. The other takes a
     * model-aware listener, which the implementation wraps so that both forms end up in the same
     * View.OnClickListener field.
     */
    EncryptTipsViewModelBuilder changeImeModeCallback(View.OnClickListener changeImeModeCallback);

    EncryptTipsViewModelBuilder changeImeModeCallback(
        OnModelClickListener<EncryptTipsViewModel_, EncryptTipsView> changeImeModeCallback);

    EncryptTipsViewModelBuilder clearContactableListener(View.OnClickListener clearContactableListener);

    EncryptTipsViewModelBuilder clearContactableListener(
        OnModelClickListener<EncryptTipsViewModel_, EncryptTipsView> clearContactableListener);

    /**
     * This pair takes long-click listeners rather than click listeners. The model-aware form is
     * wrapped in the same way as the click callbacks.
     */
    EncryptTipsViewModelBuilder resetGuideConfig(View.OnLongClickListener resetGuideConfig);

    EncryptTipsViewModelBuilder resetGuideConfig(
        OnModelLongClickListener<EncryptTipsViewModel_, EncryptTipsView> resetGuideConfig);

    /**
     * Sets an override for the span size of this view in a grid layout.
     */
    EncryptTipsViewModelBuilder spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback p0);
}
