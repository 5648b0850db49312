package com.renvitro.ime.inputmethod.view.tools;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for one simple-tools row. Only the id, the span size and the lifecycle
 * listeners can be set; the row has no content attributes of its own.
 */
@EpoxyBuildScope
public interface SimpleToolsViewModelBuilder {
    /**
     * Every id overload sets the one id used to match this row across builds; it should not change
     * between builds for the same row.
     */
    SimpleToolsViewModelBuilder id(long id);

    SimpleToolsViewModelBuilder id(
            long id,
            long i1);

    SimpleToolsViewModelBuilder id(CharSequence key);

    SimpleToolsViewModelBuilder id(
            CharSequence key,
            long id);

    SimpleToolsViewModelBuilder id(
            CharSequence key,
            CharSequence... otherKeys);

    SimpleToolsViewModelBuilder id(Number... ids);

    /**
     * The callback decides how many grid spans the row takes instead of the model's own span size.
     */
    SimpleToolsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} is bound to its
     * view
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    SimpleToolsViewModelBuilder onBind(
            OnModelBoundListener<SimpleToolsViewModel_, SimpleToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} is unbound from
     * its view
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    SimpleToolsViewModelBuilder onUnbind(
            OnModelUnboundListener<SimpleToolsViewModel_, SimpleToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} becomes visible on
     * screen, or stops being visible
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    SimpleToolsViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SimpleToolsViewModel_, SimpleToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} visibility state
     * changes
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    SimpleToolsViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SimpleToolsViewModel_, SimpleToolsView> listener);
}
