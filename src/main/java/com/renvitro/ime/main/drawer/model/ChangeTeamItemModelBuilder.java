/*
 * Declares the chainable setters for one team row in an Epoxy list. ChangeTeamItemModel_
 * implements every method here by storing the value and returning itself, so calls can be strung
 * together before the model is added to a controller. Only teamName is required, and it rejects
 * null; the other fields keep the defaults noted on each setter.
 */
package com.renvitro.ime.main.drawer.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for generating {@link ChangeTeamItemModel_} instances.
 */
@EpoxyBuildScope
public interface ChangeTeamItemModelBuilder {

    /**
     * Sets the id from a text key, which the implementing model passes to the Epoxy base class to
     * turn into its long id.
     */
    ChangeTeamItemModelBuilder id(CharSequence key);

    /**
     * Combines a text key with a number, so one key paired with different numbers can give
     * separate ids.
     */
    ChangeTeamItemModelBuilder id(CharSequence key, long key1);

    /**
     * Folds the first key and any further keys into a single id.
     */
    ChangeTeamItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Unique ID representing this model.
     * See {@link com.airbnb.epoxy.EpoxyModel#id(long)} for details.
     */
    ChangeTeamItemModelBuilder id(long id);

    /**
     * @see #id(long)
     */
    ChangeTeamItemModelBuilder id(Number... ids);

    /**
     * @see #id(long)
     */
    ChangeTeamItemModelBuilder id(long key, long id);

    /**
     * Runs after the row view has been bound and receives the model, the view and its position.
     * Setting it counts as a change to the model, so set it before the model is added.
     */
    ChangeTeamItemModelBuilder onBind(OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

    /**
     * Runs when the view is unbound, just before the model clears the view's click listener.
     */
    ChangeTeamItemModelBuilder onUnbind(OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

    ChangeTeamItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

    ChangeTeamItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener);

    /**
     * 队伍名称，必填，不能为 null
     *
     * @param teamName required
     */
    ChangeTeamItemModelBuilder teamName(String teamName);

    /**
     * 队伍状态
     *
     * @param teamState Default: {@code null}
     */
    ChangeTeamItemModelBuilder teamState(CharSequence teamState);

    /**
     * 队伍成员类型
     *
     * @param memberType Default: {@code 0}
     */
    ChangeTeamItemModelBuilder memberType(int memberType);

    /**
     * 是否选中
     *
     * @param isChecked Default: {@code false}
     */
    ChangeTeamItemModelBuilder isChecked(boolean isChecked);

    /**
     * The model-aware listener is wrapped into a plain View.OnClickListener; null clears it
     * instead of being wrapped.
     */
    ChangeTeamItemModelBuilder clickListener(OnModelClickListener<ChangeTeamItemModel_, ChangeTeamItem> clickListener);

    /**
     * Stored as given in the same field as the other overload, so whichever of the two is called
     * last wins.
     */
    ChangeTeamItemModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Lets a callback choose the span size instead of the model's default of the full row.
     */
    ChangeTeamItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
