/*
 * Holds the name, background, checked flag and click listener for one background choice, and
 * copies them onto a ChatRecordBkgItem built in code. Each setter calls onMutation before writing,
 * and bind pushes all four values onto the view. handlePreBind and handlePostBind check that
 * nothing changed between adding, binding and after binding. equals and hashCode cover the same
 * four values, which Epoxy's diffing compares to decide whether a row must be rebound.
 */
package com.renvitro.ime.chat.one;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

/**
 * Epoxy model for one chat background choice, written as Epoxy's processor writes it for the
 * view's setters. The view takes no null click listener, so unbind leaves the last one set.
 */
public class ChatRecordBkgItemModel_ extends EpoxyModel<ChatRecordBkgItem> implements GeneratedModel<ChatRecordBkgItem>, ChatRecordBkgItemModelBuilder {
    /**
     * These defaults apply when the build block sets nothing: an empty name, background 0,
     * unchecked, and no listener.
     */
    private String name = "";
    private int background = 0;
    private boolean check = false;
    private View.OnClickListener clickListener = null;

    @Override
    public ChatRecordBkgItem buildView(ViewGroup parent) {
        ChatRecordBkgItem view = new ChatRecordBkgItem(parent.getContext());
        // Full width and content height, since there is no layout resource to supply layout
        // params.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChatRecordBkgItem view, int position) {
        // Throws if a setter ran after the model was added to the controller, by comparing the
        // state captured then with the current one.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChatRecordBkgItem view) {
        super.bind(view);
        view.setName(name);
        view.setBackground(background);
        view.setCheck(check);
        view.setClickListener(clickListener);
    }

    @Override
    public void handlePostBind(ChatRecordBkgItem view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ChatRecordBkgItem view) {
        super.unbind(view);
    }

    @Override
    public ChatRecordBkgItemModel_ name(String name) {
        // onMutation throws when the model is changed after being added, so setters only work
        // during the build.
        onMutation();
        this.name = name;
        return this;
    }

    public String name() {
        return name;
    }

    @Override
    public ChatRecordBkgItemModel_ background(int background) {
        onMutation();
        this.background = background;
        return this;
    }

    public int background() {
        return background;
    }

    @Override
    public ChatRecordBkgItemModel_ check(boolean check) {
        onMutation();
        this.check = check;
        return this;
    }

    public boolean check() {
        return check;
    }

    @Override
    public ChatRecordBkgItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public ChatRecordBkgItemModel_ clickListener(OnModelClickListener<ChatRecordBkgItemModel_, ChatRecordBkgItem> clickListener) {
        onMutation();
        // The model-aware listener is wrapped as a plain View.OnClickListener and shares the field
        // with the other overload. Whichever overload is called last wins, and null clears the
        // field.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(CharSequence id, CharSequence... otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public ChatRecordBkgItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
      return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes the whole row in a grid: with 3 spans, it spans all 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatRecordBkgItemModel_)) return false;
        if (!super.equals(o)) return false;
        ChatRecordBkgItemModel_ that = (ChatRecordBkgItemModel_) o;
        if (!Objects.equals(name, that.name)) return false;
        if (background != that.background) return false;
        if (check != that.check) return false;
        // Only whether a listener is set counts, so a new listener instance alone does not make
        // two models unequal and does not trigger a rebind.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Objects.hashCode(name);
        // Objects.hashCode of a boxed int is the int itself, so background 5 adds 5; a boolean
        // adds 1231 for true or 1237 for false.
        result = 31 * result + Objects.hashCode(background);
        result = 31 * result + Objects.hashCode(check);
        // Mirrors equals: only the presence of a listener is hashed.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }
}
