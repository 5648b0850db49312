/*
 * Lists the chainable setters a build block uses to configure one background choice. These cover a
 * stable id, its name, a background value, whether it is checked, and a click listener in plain or
 * model-aware form.
 */
package com.renvitro.ime.chat.one;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * The setters of ChatRecordBkgItemModel_, each returning the builder so calls chain.
 */
@EpoxyBuildScope
public interface ChatRecordBkgItemModelBuilder {
    ChatRecordBkgItemModelBuilder id(long id);

    ChatRecordBkgItemModelBuilder id(long id1, long id2);

    ChatRecordBkgItemModelBuilder id(CharSequence id);

    ChatRecordBkgItemModelBuilder id(CharSequence id, long id2);

    ChatRecordBkgItemModelBuilder id(CharSequence id, CharSequence... otherIds);

    ChatRecordBkgItemModelBuilder id(Number... ids);

    ChatRecordBkgItemModelBuilder name(String name);
    ChatRecordBkgItemModelBuilder background(int background);
    ChatRecordBkgItemModelBuilder check(boolean check);
    ChatRecordBkgItemModelBuilder clickListener(View.OnClickListener clickListener);
    /**
     * The model wraps this model-aware listener into a plain view listener, so both overloads fill
     * the same field.
     */
    ChatRecordBkgItemModelBuilder clickListener(OnModelClickListener<ChatRecordBkgItemModel_, ChatRecordBkgItem> clickListener);
}
