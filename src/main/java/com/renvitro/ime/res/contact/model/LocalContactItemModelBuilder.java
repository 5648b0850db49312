/*
 * Declares the chainable setters for a LocalContactItem row model: callbacks for binding,
 * unbinding and visibility, several ways to form the item id, span sizing, and the row's name,
 * phone, avatar, click handling and friend flag. Every method returns the builder, so calls can be
 * chained in any order.
 */
package com.renvitro.ime.res.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface LocalContactItemModelBuilder {

    LocalContactItemModelBuilder onBind(OnModelBoundListener<LocalContactItemModel_, LocalContactItem> listener);

    LocalContactItemModelBuilder onUnbind(OnModelUnboundListener<LocalContactItemModel_, LocalContactItem> listener);

    LocalContactItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LocalContactItemModel_, LocalContactItem> listener);

    LocalContactItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LocalContactItemModel_, LocalContactItem> listener);

    LocalContactItemModelBuilder tag(String tag);

    /**
     * These overloads accept the model id in different key forms: numbers, text, or text combined
     * with a number.
     */
    LocalContactItemModelBuilder id(long id);

    LocalContactItemModelBuilder id(long id1, long id2);

    LocalContactItemModelBuilder id(CharSequence key);

    LocalContactItemModelBuilder id(CharSequence key1, CharSequence... keys);

    LocalContactItemModelBuilder id(CharSequence key, long id);

    LocalContactItemModelBuilder id(Number... ids);

    LocalContactItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    LocalContactItemModelBuilder name(CharSequence name);

    LocalContactItemModelBuilder phone(CharSequence phone);

    LocalContactItemModelBuilder avatar(String avatar);

    /**
     * Takes a listener typed to the model and its view. The View.OnClickListener overloads below
     * take a plain Android listener instead.
     */
    LocalContactItemModelBuilder clickListener(OnModelClickListener<LocalContactItemModel_, LocalContactItem> clickListener);

    LocalContactItemModelBuilder addClickListener(OnModelClickListener<LocalContactItemModel_, LocalContactItem> clickListener);

    LocalContactItemModelBuilder addClickListener(View.OnClickListener clickListener);

    LocalContactItemModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Unlike the other row values, this is a flag rather than text.
     */
    LocalContactItemModelBuilder isFriend(boolean isFriend);
}
