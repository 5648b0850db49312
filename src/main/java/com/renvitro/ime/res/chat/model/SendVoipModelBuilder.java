/*
 * Declares the chainable setters of SendVoipModel_ for one sent voice-call row, and every method
 * returns the builder so calls can be strung together. Listener types are bound to SendVoipModel_
 * and SendVoip, so callbacks receive that model and its view.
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
import com.renvitro.ime.data.cross.file.FileType;

/**
 * A builder interface to generate EpoxyModels from {@link SendVoip}.
 */
@EpoxyBuildScope
public interface SendVoipModelBuilder {

    /**
     * Each id overload gives the model its id from a different key form: one long, two longs,
     * strings, a string plus a long, or numbers.
     */
    SendVoipModelBuilder id(long id);

    SendVoipModelBuilder id(long id1, long id2);

    SendVoipModelBuilder id(CharSequence key);

    SendVoipModelBuilder id(CharSequence key1, CharSequence... key2);

    SendVoipModelBuilder id(CharSequence key, long id);

    SendVoipModelBuilder id(Number... ids);

    SendVoipModelBuilder onBind(OnModelBoundListener<SendVoipModel_, SendVoip> listener);

    SendVoipModelBuilder onUnbind(OnModelUnboundListener<SendVoipModel_, SendVoip> listener);

    SendVoipModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendVoipModel_, SendVoip> listener);

    SendVoipModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SendVoipModel_, SendVoip> listener);

    SendVoipModelBuilder text(String text);

    SendVoipModelBuilder index(String index);

    SendVoipModelBuilder duration(int duration);

    SendVoipModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * Each listener comes in two forms: a model-aware callback that also receives the model and
     * view, or a plain View listener.
     */
    SendVoipModelBuilder clickListener(OnModelClickListener<SendVoipModel_, SendVoip> clickListener);

    SendVoipModelBuilder clickListener(View.OnClickListener clickListener);

    SendVoipModelBuilder longClickListener(OnModelLongClickListener<SendVoipModel_, SendVoip> longClickListener);

    SendVoipModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    SendVoipModelBuilder fileType(FileType fileType);

    /**
     * Lets the caller supply a callback that decides how many grid spans the row takes.
     */
    SendVoipModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
