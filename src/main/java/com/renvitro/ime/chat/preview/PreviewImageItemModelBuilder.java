/*
 * Declares the chainable setters for a preview image model: six id overloads that key the item in
 * an Epoxy list, the image path, and two click listener forms, each returning the builder.
 */
package com.renvitro.ime.chat.preview;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * The setters of PreviewImageItemModel_, each returning the builder so calls chain.
 */
@EpoxyBuildScope
public interface PreviewImageItemModelBuilder {
    PreviewImageItemModelBuilder id(long id);

    PreviewImageItemModelBuilder id(long id1, long id2);

    PreviewImageItemModelBuilder id(CharSequence id);

    PreviewImageItemModelBuilder id(CharSequence id, long id2);

    PreviewImageItemModelBuilder id(CharSequence id, CharSequence... otherIds);

    PreviewImageItemModelBuilder id(Number... ids);

    PreviewImageItemModelBuilder imagePath(String imagePath);
    PreviewImageItemModelBuilder clickListener(View.OnClickListener clickListener);
    /**
     * The implementation wraps this model-aware form into a plain View.OnClickListener, so both
     * overloads set the same listener.
     */
    PreviewImageItemModelBuilder clickListener(OnModelClickListener<PreviewImageItemModel_, PreviewImageItem> clickListener);
}
