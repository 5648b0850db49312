/*
 * Declares the chained setters used to configure an image content model, where each call returns
 * the builder so calls can be strung together. It mirrors the file model's surface: six id
 * overloads, bind, unbind and visibility callbacks, a span-size override, two click-listener
 * forms, and the two image values imagePath and imageCount.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link ImageContentModel_} instances.
 */
@EpoxyBuildScope
public interface ImageContentModelBuilder {
    ImageContentModelBuilder id(long id);
    ImageContentModelBuilder id(long id1, long id2);
    ImageContentModelBuilder id(CharSequence key);
    ImageContentModelBuilder id(CharSequence key1, CharSequence... key2s);
    ImageContentModelBuilder id(CharSequence key, long id);
    ImageContentModelBuilder id(Number... ids);
    ImageContentModelBuilder onBind(OnModelBoundListener<ImageContentModel_, ImageContent> listener);
    ImageContentModelBuilder onUnbind(OnModelUnboundListener<ImageContentModel_, ImageContent> listener);
    ImageContentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageContentModel_, ImageContent> listener);
    ImageContentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageContentModel_, ImageContent> listener);
    ImageContentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    /**
     * The OnModelClickListener form passes the model and view to the callback; the
     * View.OnClickListener form takes a plain listener.
     */
    ImageContentModelBuilder clickListener(OnModelClickListener<ImageContentModel_, ImageContent> clickListener);
    ImageContentModelBuilder clickListener(View.OnClickListener clickListener);
    ImageContentModelBuilder imagePath(String imagePath);
    ImageContentModelBuilder imageCount(int imageCount);
}
