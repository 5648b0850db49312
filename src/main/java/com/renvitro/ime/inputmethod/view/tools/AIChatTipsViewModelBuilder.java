/*
 * Declares the chainable setters for an Epoxy model that configures an AIChatTipsView, each
 * returning the builder so that calls can be chained. The generated model AIChatTipsViewModel_
 * appears in the listener types, and callers set the display flags, icons, name, style and
 * callbacks through these methods before the model is added.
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

import kotlin.Pair;

@EpoxyBuildScope
public interface AIChatTipsViewModelBuilder {
    /**
     * The bind, unbind and visibility callbacks are typed with both the generated model and the
     * view, so a listener receives both when it fires.
     */
    AIChatTipsViewModelBuilder onBind(
            OnModelBoundListener<AIChatTipsViewModel_, AIChatTipsView> listener
    );

    AIChatTipsViewModelBuilder onUnbind(
            OnModelUnboundListener<AIChatTipsViewModel_, AIChatTipsView> listener
    );

    AIChatTipsViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AIChatTipsViewModel_, AIChatTipsView> listener
    );

    AIChatTipsViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AIChatTipsViewModel_, AIChatTipsView> listener
    );

    AIChatTipsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The id overloads give the model its identity in an Epoxy list; supplying the same values on
     * each rebuild gives the same id, so the item is matched rather than replaced.
     */
    AIChatTipsViewModelBuilder id(long id);

    AIChatTipsViewModelBuilder id(long id, long id2);

    AIChatTipsViewModelBuilder id(CharSequence key);

    AIChatTipsViewModelBuilder id(CharSequence key, long id);

    AIChatTipsViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AIChatTipsViewModelBuilder id(Number... ids);

    AIChatTipsViewModelBuilder aiChatRecordDrawable(int aiChatRecordDrawable);

    AIChatTipsViewModelBuilder showExpandBtn(boolean showExpandBtn);

    AIChatTipsViewModelBuilder showChangeImeModeEntry(boolean showChangeImeModeEntry);

    /**
     * Each listener setter has two overloads: a plain View listener, or an Epoxy model listener
     * that is given the model and the view as well.
     */
    AIChatTipsViewModelBuilder changeImeModeCallback(View.OnClickListener changeImeModeCallback);

    AIChatTipsViewModelBuilder changeImeModeCallback(OnModelClickListener<AIChatTipsViewModel_, AIChatTipsView> changeImeModeCallback);

    AIChatTipsViewModelBuilder resetGuideConfig(View.OnLongClickListener resetGuideConfig);

    AIChatTipsViewModelBuilder resetGuideConfig(OnModelLongClickListener<AIChatTipsViewModel_, AIChatTipsView> resetGuideConfig);

    AIChatTipsViewModelBuilder showAiEngine(boolean showAiEngine);

    AIChatTipsViewModelBuilder showAiChatEntry(boolean showAiChatEntry);

    AIChatTipsViewModelBuilder aiEngineIcon(int aiEngineIcon);

    /**
     * The engine icon can be set either from an int or from a String passed as aiEngineUrl.
     */
    AIChatTipsViewModelBuilder aiEngineIcon(String aiEngineUrl);

    AIChatTipsViewModelBuilder aiEngineName(String aiEngineName);

    /**
     * The style is passed as a Kotlin Pair of two Integer values.
     */
    AIChatTipsViewModelBuilder aiEngineStyle(Pair<Integer, Integer> aiEngineStyle);

    AIChatTipsViewModelBuilder aiEngineClickListener(View.OnClickListener aiEngineClickListener);

    AIChatTipsViewModelBuilder aiEngineClickListener(OnModelClickListener<AIChatTipsViewModel_, AIChatTipsView> aiEngineClickListener);
}
