/*
 * Declares the chained setters that a controller uses to configure a ReceivePlainTextModel_, with
 * each call returning the builder. It covers ids, lifecycle and visibility listeners, the message
 * attributes and two kinds of click listeners, and the annotation marks it as an Epoxy build
 * scope.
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
 * A builder interface for creating {@link ReceivePlainTextModel_}s.
 */
@EpoxyBuildScope
public interface ReceivePlainTextModelBuilder {
    /**
     * The id overloads let a row be keyed by numbers, strings or a mix of both.
     */
    ReceivePlainTextModelBuilder id(long id);

    ReceivePlainTextModelBuilder id(long id1, long id2);

    ReceivePlainTextModelBuilder id(CharSequence key);

    ReceivePlainTextModelBuilder id(CharSequence key, long id);

    ReceivePlainTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ReceivePlainTextModelBuilder id(Number... ids);

    ReceivePlainTextModelBuilder onBind(OnModelBoundListener<ReceivePlainTextModel_, ReceivePlainText> listener);

    ReceivePlainTextModelBuilder onUnbind(OnModelUnboundListener<ReceivePlainTextModel_, ReceivePlainText> listener);

    ReceivePlainTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceivePlainTextModel_, ReceivePlainText> listener);

    ReceivePlainTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReceivePlainTextModel_, ReceivePlainText> listener);

    ReceivePlainTextModelBuilder plainText(CharSequence plainText);

    /**
     * Takes a boxed Integer, so unlike the boolean setters it can be given null.
     */
    ReceivePlainTextModelBuilder msgState(Integer msgState);

    ReceivePlainTextModelBuilder encrypt(boolean encrypt);

    ReceivePlainTextModelBuilder snapMsg(boolean snapMsg);

    ReceivePlainTextModelBuilder hostApp(String hostApp);

    /**
     * This overload takes a listener that receives the model along with the clicked view.
     */
    ReceivePlainTextModelBuilder taskStateClickListener(OnModelClickListener<ReceivePlainTextModel_, ReceivePlainText> taskStateClickListener);

    /**
     * This overload takes a plain Android listener instead of a model-aware one.
     */
    ReceivePlainTextModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    ReceivePlainTextModelBuilder longClickListener(OnModelLongClickListener<ReceivePlainTextModel_, ReceivePlainText> longClickListener);

    ReceivePlainTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    ReceivePlainTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
