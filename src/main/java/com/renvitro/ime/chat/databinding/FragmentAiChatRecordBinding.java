/*
 * Gives typed, non-null access to the twelve named views of the fragment_ai_chat_record layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind, and both paths end in bind. bind looks up
 * every required id under the root, and only when all are found does it call the private
 * constructor, which just stores the references in final fields.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.TitleBar;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class FragmentAiChatRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etContent;

  @NonNull
  public final ImageView ivAiEngine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PanelSwitchLayout panelLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvPrompts;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAiEngine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvSend;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private, so bind is the only way in; it does no checks of its own because bind has already
   * rejected any missing view.
   */
  private FragmentAiChatRecordBinding(@NonNull LinearLayout rootView, @NonNull BLEditText etContent,
      @NonNull ImageView ivAiEngine, @NonNull ImageView ivAvatar, @NonNull ImageView ivMore,
      @NonNull PanelSwitchLayout panelLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull EpoxyRecyclerView rvPrompts, @NonNull TitleBar titleBar,
      @NonNull TextView tvAiEngine, @NonNull TextView tvName, @NonNull BLTextView tvSend,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAiEngine = ivAiEngine;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.panelLayout = panelLayout;
    this.recyclerView = recyclerView;
    this.rvPrompts = rvPrompts;
    this.titleBar = titleBar;
    this.tvAiEngine = tvAiEngine;
    this.tvName = tvName;
    this.tvSend = tvSend;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent set to true needs a non-null parent or that call throws.
    View root = inflater.inflate(R.layout.fragment_ai_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatRecordBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and id always holds the last id tried, so when several views
    // are missing the error names the first of them in this order; e.g. if both iv_more and
    // tv_name are absent, the message reports iv_more.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches below the root, and its generic result is cast to BLEditText on
      // assignment, so a view with this id but another class raises ClassCastException rather than
      // the missing-view error.
      BLEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_ai_engine;
      ImageView ivAiEngine = ViewBindings.findChildViewById(rootView, id);
      if (ivAiEngine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      PanelSwitchLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_prompts;
      EpoxyRecyclerView rvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (rvPrompts == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_engine;
      TextView tvAiEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAiEngine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      BLTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root cast comes only after every child is found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentAiChatRecordBinding((LinearLayout) rootView, etContent, ivAiEngine,
          ivAvatar, ivMore, panelLayout, recyclerView, rvPrompts, titleBar, tvAiEngine, tvName,
          tvSend, tvTeamName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
