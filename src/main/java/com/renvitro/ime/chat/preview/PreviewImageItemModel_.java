/*
 * Describes one image preview row in an Epoxy list. Each setter calls onMutation before storing
 * its image path or click listener, and bind copies both onto a PreviewImageItem that buildView
 * creates in code. Epoxy calls handlePreBind, bind and handlePostBind in that order. The checks
 * before and after bind throw if the model changed after being added to the controller or while
 * being bound. equals and hashCode drive Epoxy's diffing, comparing the path and only whether a
 * listener is present.
 */
package com.renvitro.ime.chat.preview;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

/**
 * Epoxy model for one previewed image, written as Epoxy's processor writes it for the view's
 * setters.
 */
public class PreviewImageItemModel_ extends EpoxyModel<PreviewImageItem> implements GeneratedModel<PreviewImageItem>, PreviewImageItemModelBuilder {
    /**
     * Starts as an empty string, not null, so bind passes a non-null path unless a caller sets
     * null.
     */
    private String imagePath = "";
    private View.OnClickListener clickListener = null;

    @Override
    public PreviewImageItem buildView(ViewGroup parent) {
        PreviewImageItem view = new PreviewImageItem(parent.getContext());
        // No layout resource supplies these params, so the view gets full width and wrap-content
        // height here.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PreviewImageItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PreviewImageItem view) {
        super.bind(view);
        view.setImagePath(imagePath);
        view.setClickListener(clickListener);
    }

    @Override
    public void handlePostBind(PreviewImageItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(PreviewImageItem view) {
        super.unbind(view);
        // Clearing the listener on unbind keeps a recycled view from calling back into a model no
        // longer shown on it.
        view.setClickListener(null);
    }

    @Override
    public PreviewImageItemModel_ imagePath(String imagePath) {
        onMutation();
        this.imagePath = imagePath;
        return this;
    }

    public String imagePath() {
        return imagePath;
    }

    @Override
    public PreviewImageItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public PreviewImageItemModel_ clickListener(OnModelClickListener<PreviewImageItemModel_, PreviewImageItem> clickListener) {
        onMutation();
        // A null argument clears the listener instead of wrapping null; otherwise the wrapper
        // adapts the model-aware callback to View.OnClickListener.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(CharSequence id, CharSequence... otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public PreviewImageItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // buildView constructs the view in code, so there is no layout id to return and any call
        // here throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
      return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item take a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PreviewImageItemModel_)) return false;
        if (!super.equals(o)) return false;
        PreviewImageItemModel_ that = (PreviewImageItemModel_) o;
        if (!Objects.equals(imagePath, that.imagePath)) return false;
        // Listeners are compared only by presence, so swapping one listener for another does not
        // make two models unequal in a diff.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Objects.hashCode(imagePath);
        // Mirrors equals: the listener adds only 1 or 0, so equal models keep equal hashes.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }
}
