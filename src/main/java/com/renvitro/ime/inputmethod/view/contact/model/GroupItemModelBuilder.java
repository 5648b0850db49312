/*
 * Declares the chainable setters used to describe a GroupItem row through GroupItemModel_. Each
 * setter returns the builder, so calls can be chained. The setters cover ids, the Group entity,
 * lifecycle and visibility callbacks, click handling and span size.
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
import com.renvitro.ime.data.group.entity.Group;

@EpoxyBuildScope
public interface GroupItemModelBuilder {
    GroupItemModelBuilder id(long id);

    GroupItemModelBuilder id(long id1, long id2);

    GroupItemModelBuilder id(CharSequence key);

    GroupItemModelBuilder id(CharSequence key1, CharSequence... keys2);

    GroupItemModelBuilder id(CharSequence key, long id);

    GroupItemModelBuilder id(Number... ids);

    /**
     * Sets the Group entity whose data the row shows.
     */
    GroupItemModelBuilder group(Group group);

    GroupItemModelBuilder onBind(OnModelBoundListener<GroupItemModel_, GroupItem> listener);

    GroupItemModelBuilder onUnbind(OnModelUnboundListener<GroupItemModel_, GroupItem> listener);

    GroupItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupItemModel_, GroupItem> listener);

    GroupItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItem> listener);

    /**
     * Either a model-aware listener or a plain View listener can be given for clicks on the row.
     */
    GroupItemModelBuilder clickListener(OnModelClickListener<GroupItemModel_, GroupItem> listener);

    GroupItemModelBuilder clickListener(View.OnClickListener listener);

    GroupItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
