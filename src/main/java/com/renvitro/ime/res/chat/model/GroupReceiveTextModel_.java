package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;
import com.renvitro.ime.common.view.mention.OnRichClickListener;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener;
import com.renvitro.ime.res.chat.entity.ChatRecordQuote;

import java.util.BitSet;

/**
 * Generated file. Do not edit directly.
 *
 * @see GroupReceiveText
 */
public class GroupReceiveTextModel_ extends EpoxyModel<GroupReceiveText>
    implements GeneratedModel<GroupReceiveText>, GroupReceiveTextModelBuilder {
  private OnModelBoundListener<GroupReceiveTextModel_, GroupReceiveText> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveTextModel_, GroupReceiveText> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveTextModel_, GroupReceiveText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveTextModel_, GroupReceiveText> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(17);
  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  private ChatRecordQuote quoteRecord_ChatRecordQuote = null;

  private String hostApp_String = null;

  private String index_String = null;

  private boolean needSendReceipt_Boolean = false;

  private boolean ellipsis_Boolean = false;

  private boolean expanded_Boolean = false;

  private String content_String = null;

  private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider = null;

  private View.OnClickListener expandClickListener_OnClickListener = null;

  private EllipsisTextView.EllipsisListener ellipsesListener_EllipsisListener = null;

  private View.OnClickListener avatarListener_OnClickListener = null;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  private OnRichClickListener richTextClickListener_OnRichClickListener = null;

  private OnChatRecordQuoteClickListener quoteRecordClickListener_OnChatRecordQuoteClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(8)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupReceiveText buildView(ViewGroup parent) {
    GroupReceiveText v = new GroupReceiveText(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupReceiveText object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceiveText object) {
    super.bind(object);
    object.setName(name_CharSequence);
    object.setEllipsis(ellipsis_Boolean);
    object.setContent(content_String);
    object.setAvatar(avatar_String);
    object.setExpanded(expanded_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setEllipsesListener(ellipsesListener_EllipsisListener);
    object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
    object.setExpandClickListener(expandClickListener_OnClickListener);
    object.setQuoteRecordClickListener(quoteRecordClickListener_OnChatRecordQuoteClickListener);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
    object.setAvatarListener(avatarListener_OnClickListener);
    object.setQuoteRecord(quoteRecord_ChatRecordQuote);
  }

  @Override
  public void bind(GroupReceiveText object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GroupReceiveTextModel_)) {
      bind(object);
      return;
    }
    GroupReceiveTextModel_ that = (GroupReceiveTextModel_) previousModel;
    super.bind(object);
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    if (ellipsis_Boolean != that.ellipsis_Boolean) {
      object.setEllipsis(ellipsis_Boolean);
    }
    if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
      object.setContent(content_String);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if (expanded_Boolean != that.expanded_Boolean) {
      object.setExpanded(expanded_Boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
    if ((ellipsesListener_EllipsisListener == null) != (that.ellipsesListener_EllipsisListener == null)) {
      object.setEllipsesListener(ellipsesListener_EllipsisListener);
    }
    if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
      object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
    }
    if ((expandClickListener_OnClickListener == null) != (that.expandClickListener_OnClickListener == null)) {
      object.setExpandClickListener(expandClickListener_OnClickListener);
    }
    if ((quoteRecordClickListener_OnChatRecordQuoteClickListener == null) != (that.quoteRecordClickListener_OnChatRecordQuoteClickListener == null)) {
      object.setQuoteRecordClickListener(quoteRecordClickListener_OnChatRecordQuoteClickListener);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((richTextClickListener_OnRichClickListener == null) != (that.richTextClickListener_OnRichClickListener == null)) {
      object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
    if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
      object.setQuoteRecord(quoteRecord_ChatRecordQuote);
    }
  }

  @Override
  public void handlePostBind(final GroupReceiveText object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.setVisibility();
  }

  @Override
  public GroupReceiveTextModel_ onBind(
      OnModelBoundListener<GroupReceiveTextModel_, GroupReceiveText> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupReceiveText object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setContactShownInfoProvider(null);
    object.setExpandClickListener(null);
    object.setEllipsesListener(null);
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setLongClickListener(null);
    object.setRichTextClickListener(null);
    object.setQuoteRecordClickListener(null);
    object.stopTaskOngoingAnimation();
  }

  @Override
  public GroupReceiveTextModel_ onUnbind(
      OnModelUnboundListener<GroupReceiveTextModel_, GroupReceiveText> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveText object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupReceiveTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveTextModel_, GroupReceiveText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupReceiveText object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupReceiveTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveTextModel_, GroupReceiveText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ quoteRecord(
      ChatRecordQuote quoteRecord) {
    onMutation();
    this.quoteRecord_ChatRecordQuote = quoteRecord;
    return this;
  }

  public ChatRecordQuote quoteRecord() {
    return quoteRecord_ChatRecordQuote;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ index(String index) {
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ ellipsis(boolean ellipsis) {
    onMutation();
    this.ellipsis_Boolean = ellipsis;
    return this;
  }

  public boolean ellipsis() {
    return ellipsis_Boolean;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded_Boolean = expanded;
    return this;
  }

  public boolean expanded() {
    return expanded_Boolean;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ content(String content) {
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(8);
    onMutation();
    this.content_String = content;
    return this;
  }

  public String content() {
    return content_String;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider) {
    onMutation();
    this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
    return this;
  }

  public ContactShownInfoProvider contactShownInfoProvider() {
    return contactShownInfoProvider_ContactShownInfoProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ expandClickListener(
      OnModelClickListener<GroupReceiveTextModel_, GroupReceiveText> expandClickListener) {
    onMutation();
    if (expandClickListener == null) {
      this.expandClickListener_OnClickListener = null;
    } else {
      this.expandClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(expandClickListener);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ expandClickListener(View.OnClickListener expandClickListener) {
    onMutation();
    this.expandClickListener_OnClickListener = expandClickListener;
    return this;
  }

  public View.OnClickListener expandClickListener() {
    return expandClickListener_OnClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ ellipsesListener(
      EllipsisTextView.EllipsisListener ellipsesListener) {
    onMutation();
    this.ellipsesListener_EllipsisListener = ellipsesListener;
    return this;
  }

  public EllipsisTextView.EllipsisListener ellipsesListener() {
    return ellipsesListener_EllipsisListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ avatarListener(
      OnModelClickListener<GroupReceiveTextModel_, GroupReceiveText> avatarListener) {
    onMutation();
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceiveTextModel_, GroupReceiveText> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ longClickListener(
      OnModelLongClickListener<GroupReceiveTextModel_, GroupReceiveText> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ richTextClickListener(
      OnRichClickListener richTextClickListener) {
    onMutation();
    this.richTextClickListener_OnRichClickListener = richTextClickListener;
    return this;
  }

  public OnRichClickListener richTextClickListener() {
    return richTextClickListener_OnRichClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public GroupReceiveTextModel_ quoteRecordClickListener(
      OnChatRecordQuoteClickListener quoteRecordClickListener) {
    onMutation();
    this.quoteRecordClickListener_OnChatRecordQuoteClickListener = quoteRecordClickListener;
    return this;
  }

  public OnChatRecordQuoteClickListener quoteRecordClickListener() {
    return quoteRecordClickListener_OnChatRecordQuoteClickListener;
  }

  @Override
  public GroupReceiveTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceiveTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceiveTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupReceiveTextModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    quoteRecord_ChatRecordQuote = null;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    ellipsis_Boolean = false;
    expanded_Boolean = false;
    content_String = null;
    contactShownInfoProvider_ContactShownInfoProvider = null;
    expandClickListener_OnClickListener = null;
    ellipsesListener_EllipsisListener = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    longClickListener_OnLongClickListener = null;
    richTextClickListener_OnRichClickListener = null;
    quoteRecordClickListener_OnChatRecordQuoteClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupReceiveTextModel_)) return false;
    if (!super.equals(o)) return false;
    GroupReceiveTextModel_ that = (GroupReceiveTextModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      return false;
    }
    if (ellipsis_Boolean != that.ellipsis_Boolean) {
      return false;
    }
    if (expanded_Boolean != that.expanded_Boolean) {
      return false;
    }
    if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
      return false;
    }
    if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
      return false;
    }
    if ((expandClickListener_OnClickListener == null) != (that.expandClickListener_OnClickListener == null)) {
      return false;
    }
    if ((ellipsesListener_EllipsisListener == null) != (that.ellipsesListener_EllipsisListener == null)) {
      return false;
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    if ((richTextClickListener_OnRichClickListener == null) != (that.richTextClickListener_OnRichClickListener == null)) {
      return false;
    }
    if ((quoteRecordClickListener_OnChatRecordQuoteClickListener == null) != (that.quoteRecordClickListener_OnChatRecordQuoteClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (quoteRecord_ChatRecordQuote != null ? quoteRecord_ChatRecordQuote.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (ellipsis_Boolean ? 1 : 0);
    result = 31 * result + (expanded_Boolean ? 1 : 0);
    result = 31 * result + (content_String != null ? content_String.hashCode() : 0);
    result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
    result = 31 * result + (expandClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (ellipsesListener_EllipsisListener != null ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (richTextClickListener_OnRichClickListener != null ? 1 : 0);
    result = 31 * result + (quoteRecordClickListener_OnChatRecordQuoteClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupReceiveTextModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", avatar_String=" + avatar_String +
        ", quoteRecord_ChatRecordQuote=" + quoteRecord_ChatRecordQuote +
        ", hostApp_String=" + hostApp_String +
        ", index_String=" + index_String +
        ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
        ", ellipsis_Boolean=" + ellipsis_Boolean +
        ", expanded_Boolean=" + expanded_Boolean +
        ", content_String=" + content_String +
        ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider +
        ", expandClickListener_OnClickListener=" + expandClickListener_OnClickListener +
        ", ellipsesListener_EllipsisListener=" + ellipsesListener_EllipsisListener +
        ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        ", richTextClickListener_OnRichClickListener=" + richTextClickListener_OnRichClickListener +
        ", quoteRecordClickListener_OnChatRecordQuoteClickListener=" + quoteRecordClickListener_OnChatRecordQuoteClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
