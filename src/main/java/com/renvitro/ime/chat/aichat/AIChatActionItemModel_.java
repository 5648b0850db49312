/*
 * Holds the values for one AIChatActionItem row and pushes them onto the view when Epoxy binds it.
 * Setters call onMutation before recording a value. bind copies all six values onto a view built
 * in code, and unbind clears only the listener. equals and hashCode over the same values let
 * Epoxy's diff decide whether a row needs rebinding, while the pre- and post-bind checks catch
 * changes made after the model was added.
 */
package com.renvitro.ime.chat.aichat;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

/**
 * Epoxy model for one AIChatActionItem row, written as Epoxy's processor writes it for the
 * view's setters: code and title default to empty, the icon and drag listener to null.
 */
public class AIChatActionItemModel_ extends EpoxyModel<AIChatActionItem> implements GeneratedModel<AIChatActionItem>, AIChatActionItemModelBuilder {
    private String code = "";
    private String icon = null;
    private String title = "";
    private boolean free = false;
    private boolean showDivider = false;
    private View.OnClickListener touchDragHandleListener = null;

    @Override
    public AIChatActionItem buildView(ViewGroup parent) {
        AIChatActionItem view = new AIChatActionItem(parent.getContext());
        // Width fills the parent and height follows content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AIChatActionItem view, int position) {
        // Epoxy records the model's state when it is added to a controller; if a setter ran since
        // then, this throws with the given message instead of binding stale data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AIChatActionItem view) {
        super.bind(view);
        view.setCode(code);
        view.setIcon(icon);
        view.setTitle(title);
        view.setFree(free);
        // The flag is pushed on every bind, so a reused view does not keep an earlier row's
        // divider state.
        view.showDivider(showDivider);
        // Set on every bind, null included, so a recycled view never keeps a previous row's
        // listener.
        view.setTouchDragHandleListener(touchDragHandleListener);
    }

    @Override
    public void handlePostBind(AIChatActionItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(AIChatActionItem view) {
        super.unbind(view);
        view.setTouchDragHandleListener(null);
    }

    @Override
    public AIChatActionItemModel_ code(String code) {
        // onMutation runs before the field changes, so Epoxy can reject changes to a model already
        // added to a controller.
        onMutation();
        this.code = code;
        return this;
    }

    public String code() {
        return code;
    }

    @Override
    public AIChatActionItemModel_ icon(String icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public String icon() {
        return icon;
    }

    @Override
    public AIChatActionItemModel_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public AIChatActionItemModel_ free(boolean free) {
        onMutation();
        this.free = free;
        return this;
    }

    public boolean free() {
        return free;
    }

    @Override
    public AIChatActionItemModel_ showDivider(boolean showDivider) {
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public boolean showDivider() {
        return showDivider;
    }

    @Override
    public AIChatActionItemModel_ touchDragHandleListener(View.OnClickListener touchDragHandleListener) {
        onMutation();
        this.touchDragHandleListener = touchDragHandleListener;
        return this;
    }

    public View.OnClickListener touchDragHandleListener() {
        return touchDragHandleListener;
    }

    @Override
    public AIChatActionItemModel_ touchDragHandleListener(OnModelClickListener<AIChatActionItemModel_, AIChatActionItem> touchDragHandleListener) {
        onMutation();
        // The wrapper turns a view click into a call that carries the model, the view and the
        // position. A null listener stays null so the listener can be removed. This setter shares
        // its field with the View.OnClickListener setter.
        this.touchDragHandleListener = touchDragHandleListener == null ? null : new WrappedEpoxyModelClickListener<>(touchDragHandleListener);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(long id) {
        // Each id overload delegates to EpoxyModel and returns this as the subclass, so chaining
        // keeps the typed setters available.
        super.id(id);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(CharSequence id, CharSequence... otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public AIChatActionItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
      return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the row span every column; in a three-column grid this
        // returns 3 for every position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIChatActionItemModel_)) return false;
        if (!super.equals(o)) return false;
        AIChatActionItemModel_ that = (AIChatActionItemModel_) o;
        if (!Objects.equals(code, that.code)) return false;
        if (!Objects.equals(icon, that.icon)) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (free != that.free) return false;
        if (showDivider != that.showDivider) return false;
        // Listeners are compared only by presence. Two models whose listeners are both non-null
        // are equal even if the listeners differ, so replacing one listener with another does not
        // by itself mark the row changed.
        if ((touchDragHandleListener == null) != (that.touchDragHandleListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Objects.hashCode(code);
        result = 31 * result + Objects.hashCode(icon);
        result = 31 * result + Objects.hashCode(title);
        // Objects.hashCode boxes the boolean, so true contributes 1231 and false 1237 before the
        // next multiply.
        result = 31 * result + Objects.hashCode(free);
        result = 31 * result + Objects.hashCode(showDivider);
        // Matches equals: the listener adds 1 when present and 0 when absent, never its own hash.
        result = 31 * result + (touchDragHandleListener != null ? 1 : 0);
        return result;
    }
}
