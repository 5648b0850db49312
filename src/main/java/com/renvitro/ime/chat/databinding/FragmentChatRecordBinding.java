/*
 * Gives typed, non-null access to the twenty-seven named views of the fragment_chat_record layout,
 * whose root is a LinearLayout, including custom panel, quote and rich-text views alongside plain
 * images and text. Callers inflate the layout through either inflate method or pass an existing
 * root to bind; every path ends in bind. bind resolves the ids one after another below the root,
 * and the private constructor runs only after all twenty-seven are found, so each final field is
 * set once to a found view. A single missing id aborts the whole binding with a
 * NullPointerException naming it.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;
import com.renvitro.ime.chat.one.panel.AudioRecordView;
import com.renvitro.ime.chat.one.panel.MoreActionView;
import com.renvitro.ime.chat.one.panel.emoji.EmojiPanelView;
import com.renvitro.ime.chat.widget.ChatBottomQuoteView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.common.view.mention.RichEditText;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.noober.background.view.BLTextView;

public final class FragmentChatRecordBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout rather than the plain View of the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomFunc;

  @NonNull
  public final ConstraintLayout clBottomInput;

  @NonNull
  public final ConstraintLayout clNotContact;

  /**
   * A custom view type; the lookup in bind casts to it, so the layout must declare this class or a
   * subclass at cl_quote_chat.
   */
  @NonNull
  public final ChatBottomQuoteView clQuoteChat;

  @NonNull
  public final RichEditText etContent;

  /**
   * A Guideline and the Space below are Views too, so they are required and looked up like the
   * visible widgets; removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLineBottomFunc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivContentExpand;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMention;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ivPrivateMsg;

  @NonNull
  public final ImageView ivSnapMsg;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Custom panel classes; like every field here they are required, so a layout without any one of
   * them cannot be bound by this class.
   */
  @NonNull
  public final AudioRecordView panelAudio;

  @NonNull
  public final EmojiPanelView panelEmoji;

  @NonNull
  public final PanelSwitchLayout panelLayout;

  @NonNull
  public final MoreActionView panelMore;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvChatIdentity;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as ImageView; bind assigns the lookup result to that type, so a layout view of a
   * non-ImageView class under tv_send would fail with ClassCastException.
   */
  @NonNull
  public final ImageView tvSend;

  @NonNull
  public final TextView tvSendContactApply;

  /**
   * Takes the views in the same order bind finds them; argument types must line up by position,
   * and several neighbours share a type, e.g. the ten ImageView parameters from ivAvatar to
   * ivVoice could be swapped without a compile error.
   */
  private FragmentChatRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomFunc, @NonNull ConstraintLayout clBottomInput,
      @NonNull ConstraintLayout clNotContact, @NonNull ChatBottomQuoteView clQuoteChat,
      @NonNull RichEditText etContent, @NonNull Guideline guideLineBottomFunc,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCall, @NonNull ImageView ivContentExpand,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivMention, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreAction, @NonNull ImageView ivPrivateMsg,
      @NonNull ImageView ivSnapMsg, @NonNull ImageView ivVoice, @NonNull AudioRecordView panelAudio,
      @NonNull EmojiPanelView panelEmoji, @NonNull PanelSwitchLayout panelLayout,
      @NonNull MoreActionView panelMore, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull Space space, @NonNull TitleBar titleBar, @NonNull BLTextView tvChatIdentity,
      @NonNull TextView tvName, @NonNull ImageView tvSend,
      @NonNull TextView tvSendContactApply) {
    this.rootView = rootView;
    this.clBottomFunc = clBottomFunc;
    this.clBottomInput = clBottomInput;
    this.clNotContact = clNotContact;
    this.clQuoteChat = clQuoteChat;
    this.etContent = etContent;
    this.guideLineBottomFunc = guideLineBottomFunc;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivContentExpand = ivContentExpand;
    this.ivEmoji = ivEmoji;
    this.ivMention = ivMention;
    this.ivMore = ivMore;
    this.ivMoreAction = ivMoreAction;
    this.ivPrivateMsg = ivPrivateMsg;
    this.ivSnapMsg = ivSnapMsg;
    this.ivVoice = ivVoice;
    this.panelAudio = panelAudio;
    this.panelEmoji = panelEmoji;
    this.panelLayout = panelLayout;
    this.panelMore = panelMore;
    this.recyclerView = recyclerView;
    this.space = space;
    this.titleBar = titleBar;
    this.tvChatIdentity = tvChatIdentity;
    this.tvName = tvName;
    this.tvSend = tvSend;
    this.tvSendContactApply = tvSendContactApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecordBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // Each lookup overwrites id before searching, so after a break it names exactly the view that
    // failed; with 27 lookups in a row, only the first absent one in this order is reported, and
    // later absences surface only once it is present.
    missingId: {
      id = R.id.cl_bottom_func;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast to ConstraintLayout on assignment.
      ConstraintLayout clBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFunc == null) {
        break missingId;
      }

      id = R.id.cl_bottom_input;
      ConstraintLayout clBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (clBottomInput == null) {
        break missingId;
      }

      id = R.id.cl_not_contact;
      ConstraintLayout clNotContact = ViewBindings.findChildViewById(rootView, id);
      if (clNotContact == null) {
        break missingId;
      }

      id = R.id.cl_quote_chat;
      ChatBottomQuoteView clQuoteChat = ViewBindings.findChildViewById(rootView, id);
      if (clQuoteChat == null) {
        break missingId;
      }

      id = R.id.et_content;
      // Typed as RichEditText here, while the AI chat binding types its et_content as BLEditText;
      // each layout declares its own class under the same id constant.
      RichEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.guideLineBottomFunc;
      Guideline guideLineBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottomFunc == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_content_expand;
      ImageView ivContentExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivContentExpand == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_mention;
      ImageView ivMention = ViewBindings.findChildViewById(rootView, id);
      if (ivMention == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.iv_private_msg;
      ImageView ivPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateMsg == null) {
        break missingId;
      }

      id = R.id.iv_snap_msg;
      ImageView ivSnapMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapMsg == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.panel_audio;
      AudioRecordView panelAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAudio == null) {
        break missingId;
      }

      id = R.id.panel_emoji;
      EmojiPanelView panelEmoji = ViewBindings.findChildViewById(rootView, id);
      if (panelEmoji == null) {
        break missingId;
      }

      // The same R.id.panelLayout constant binds a PanelSwitchLayout in the AI chat binding; the
      // two do not clash because each search stays under its own root.
      id = R.id.panelLayout;
      PanelSwitchLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.panel_more;
      MoreActionView panelMore = ViewBindings.findChildViewById(rootView, id);
      if (panelMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chat_identity;
      BLTextView tvChatIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvChatIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ImageView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_contact_apply;
      TextView tvSendContactApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendContactApply == null) {
        break missingId;
      }

      // The root cast happens after all children are found; a layout whose root is not a
      // LinearLayout passes every lookup and then fails here with ClassCastException.
      return new FragmentChatRecordBinding((LinearLayout) rootView, clBottomFunc, clBottomInput,
          clNotContact, clQuoteChat, etContent, guideLineBottomFunc, ivAvatar, ivCall,
          ivContentExpand, ivEmoji, ivMention, ivMore, ivMoreAction, ivPrivateMsg, ivSnapMsg,
          ivVoice, panelAudio, panelEmoji, panelLayout, panelMore, recyclerView, space, titleBar,
          tvChatIdentity, tvName, tvSend, tvSendContactApply);
    }
    // Only reached by a break; getResourceName turns id into its full resource name for the
    // message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
