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
import com.renvitro.ime.data.chat.entity.ImageBlur;

/**
 * A builder interface to generate {@link com.renvitro.ime.res.chat.model.ReceiveImageModel_} instances.
 */
@EpoxyBuildScope
public interface ReceiveImageModelBuilder {

    /**
     * Sets the index.
     *
     * @param index the index
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder index(String index);

    /**
     * Sets whether a receipt needs to be sent.
     *
     * @param needSendReceipt the need send receipt
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * Sets the image count.
     *
     * @param imageCount the image count
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder imageCount(int imageCount);

    /**
     * The Image.
     *
     * @param image the image
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder image(ImageBlur image);

    /**
     * The Image.
     *
     * @param image the image
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder image(String image);

    /**
     * Sets the host app.
     *
     * @param hostApp the host app
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder hostApp(String hostApp);

    /**
     * Sets the click listener.
     *
     * @param listener Model click listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder clickListener(OnModelClickListener<ReceiveImageModel_, ReceiveImage> listener);

    /**
     * Sets the click listener.
     *
     * @param clickListener the click listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Sets the long click listener.
     *
     * @param longClickListener the long click listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder longClickListener(OnModelLongClickListener<ReceiveImageModel_, ReceiveImage> longClickListener);

    /**
     * Sets the long click listener.
     *
     * @param longClickListener the long click listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    /**
     * Add an id for the model.
     *
     * @param id the id
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(CharSequence id);

    /**
     * Add an id for the model.
     *
     * @param id the id
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(long id);

    /**
     * Add an id for the model.
     *
     * @param key       the key
     * @param otherKeys the other keys
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Add an id for the model.
     *
     * @param key the key
     * @param id  the id
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(CharSequence key, long id);

    /**
     * Add an id for the model.
     *
     * @param id1 the id 1
     * @param id2 the id 2
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(long id1, long id2);

    /**
     * Add an id for the model.
     *
     * @param ids the ids
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder id(Number... ids);

    /**
     * Register a callback to be invoked when this model is bound to a view.
     *
     * @param listener the listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder onBind(OnModelBoundListener<ReceiveImageModel_, ReceiveImage> listener);

    /**
     * Register a callback to be invoked when this model is unbound from a view.
     *
     * @param listener the listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder onUnbind(OnModelUnboundListener<ReceiveImageModel_, ReceiveImage> listener);

    /**
     * Register a callback to be invoked when this model's visibility changes.
     *
     * @param listener the listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveImageModel_, ReceiveImage> listener);

    /**
     * Register a callback to be invoked when this model's visibility state changes.
     *
     * @param listener the listener
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveImageModel_, ReceiveImage> listener);

    /**
     * Set a size override on this model. This will control how much room it takes up in a spannable grid (such as with
     * GridLayoutManager)
     *
     * @param spanSizeOverride the span size override
     * @return ReceiveImageModelBuilder
     */
    ReceiveImageModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
