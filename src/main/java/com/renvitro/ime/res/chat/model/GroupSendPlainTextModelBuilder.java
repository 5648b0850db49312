/*
 * Declares the chainable setter contract for a GroupSendPlainTextModel_ Epoxy model that binds a
 * GroupSendPlainText view. Every method returns the same builder type, so a caller can set the id,
 * lifecycle hooks, message fields and listeners in one chain. The @EpoxyBuildScope marker stops
 * nested Kotlin DSL blocks from implicitly calling an outer builder. Each listener slot has two
 * overloads: a plain View listener, or a model-aware Epoxy listener.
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
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;

@EpoxyBuildScope
public interface GroupSendPlainTextModelBuilder {

    /**
     * Every id overload reduces its keys to the model's single id. Within one controller build,
     * each model needs a distinct id so Epoxy's diffing can match rows across rebuilds.
     */
    GroupSendPlainTextModelBuilder id(long key1, long key2);

    GroupSendPlainTextModelBuilder id(CharSequence key);

    GroupSendPlainTextModelBuilder id(CharSequence key, CharSequence... keyFormatArgs);

    GroupSendPlainTextModelBuilder id(CharSequence key, long seed);

    GroupSendPlainTextModelBuilder id(Number... objects);

    GroupSendPlainTextModelBuilder id(long id);

    /**
     * The hook receives both the model and the bound GroupSendPlainText view. Work started here
     * can be undone in onUnbind when the row is recycled.
     */
    GroupSendPlainTextModelBuilder onBind(OnModelBoundListener<GroupSendPlainTextModel_, GroupSendPlainText> listener);

    GroupSendPlainTextModelBuilder onUnbind(OnModelUnboundListener<GroupSendPlainTextModel_, GroupSendPlainText> listener);

    /**
     * Epoxy delivers visibility callbacks only while an EpoxyVisibilityTracker is attached to the
     * RecyclerView.
     */
    GroupSendPlainTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> listener);

    GroupSendPlainTextModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GroupSendPlainTextModel_, GroupSendPlainText> listener);

    GroupSendPlainTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    GroupSendPlainTextModelBuilder hostApp(String hostApp);

    GroupSendPlainTextModelBuilder plainText(CharSequence plainText);

    GroupSendPlainTextModelBuilder name(CharSequence name);

    GroupSendPlainTextModelBuilder avatar(String avatar);

    /**
     * The parameter is a boxed Integer, so null can be passed as a value distinct from every state
     * code.
     */
    GroupSendPlainTextModelBuilder msgState(Integer msgState);

    GroupSendPlainTextModelBuilder encrypt(boolean encrypt);

    GroupSendPlainTextModelBuilder contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider);

    /**
     * The Epoxy-typed overload also hands the listener the model, the bound view, the clicked view
     * and the adapter position.
     */
    GroupSendPlainTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    GroupSendPlainTextModelBuilder longClickListener(
            OnModelLongClickListener<GroupSendPlainTextModel_, GroupSendPlainText> longClickListener);

    GroupSendPlainTextModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

    GroupSendPlainTextModelBuilder avatarLongListener(
            OnModelLongClickListener<GroupSendPlainTextModel_, GroupSendPlainText> avatarLongListener);

    /**
     * Avatar taps and long presses have their own slots, separate from the whole-row
     * longClickListener.
     */
    GroupSendPlainTextModelBuilder avatarListener(View.OnClickListener avatarListener);

    GroupSendPlainTextModelBuilder avatarListener(
            OnModelClickListener<GroupSendPlainTextModel_, GroupSendPlainText> avatarListener);

    GroupSendPlainTextModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    GroupSendPlainTextModelBuilder taskStateClickListener(
            OnModelClickListener<GroupSendPlainTextModel_, GroupSendPlainText> taskStateClickListener);

}
