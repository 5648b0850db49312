/*
 * Declares the chainable setters for an Epoxy model of an AIChatToolsView. AIChatToolsViewModel_
 * implements it by storing each value and pushing the actions, the ask listener and the loading
 * flag onto the view when it is bound.
 */
package com.renvitro.ime.inputmethod.view.tools;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.persistent.proto.AIChatAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface AIChatToolsViewModelBuilder {
    AIChatToolsViewModelBuilder onBind(
            OnModelBoundListener<AIChatToolsViewModel_, AIChatToolsView> listener
    );

    AIChatToolsViewModelBuilder onUnbind(
            OnModelUnboundListener<AIChatToolsViewModel_, AIChatToolsView> listener
    );

    AIChatToolsViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AIChatToolsViewModel_, AIChatToolsView> listener
    );

    AIChatToolsViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AIChatToolsViewModel_, AIChatToolsView> listener
    );

    AIChatToolsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    AIChatToolsViewModelBuilder id(long id);

    AIChatToolsViewModelBuilder id(long id, long id2);

    AIChatToolsViewModelBuilder id(CharSequence key);

    AIChatToolsViewModelBuilder id(CharSequence key, long id);

    AIChatToolsViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AIChatToolsViewModelBuilder id(Number... ids);

    /**
     * In the generated model each of these setters calls onMutation before storing its value, and
     * a rebind against a previous model re-applies only the values that changed.
     */
    AIChatToolsViewModelBuilder aiMessageIsLoading(boolean aiMessageIsLoading);

    AIChatToolsViewModelBuilder actions(List<AIChatAction> actions);

    /**
     * The listener takes a String and returns Unit; the model compares it only as null or
     * non-null, so replacing one non-null listener with another does not count as a change, and
     * unbind clears it from the view.
     */
    AIChatToolsViewModelBuilder askAIChatClickListener(Function1<? super String, Unit> askAIChatClickListener);
}
