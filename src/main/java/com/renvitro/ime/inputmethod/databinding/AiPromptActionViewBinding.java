/*
 * Binds the ai_prompt_action_view strip: a ConstraintLayout Barrier, an ask-AI image and
 * BLTextView, a prompts EpoxyRecyclerView and a divider view. inflate merges the layout into a
 * required parent, then binds that parent as the root. bind resolves the five children in a fixed
 * order and throws on the first that is missing, so a returned binding has every field set.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.noober.background.view.BLTextView;

public final class AiPromptActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier only positions other views from the edges of the views it references, yet it is
   * looked up and required like any other child.
   */
  @NonNull
  public final Barrier barrierAsk;

  @NonNull
  public final ImageView ivAskAi;

  @NonNull
  public final EpoxyRecyclerView rvPrompts;

  @NonNull
  public final BLTextView tvAskAi;

  @NonNull
  public final View vDivider;

  private AiPromptActionViewBinding(@NonNull View rootView, @NonNull Barrier barrierAsk,
      @NonNull ImageView ivAskAi, @NonNull EpoxyRecyclerView rvPrompts, @NonNull BLTextView tvAskAi,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.barrierAsk = barrierAsk;
    this.ivAskAi = ivAskAi;
    this.rvPrompts = rvPrompts;
    this.tvAskAi = tvAskAi;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPromptActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is inflated into it. A null parent fails with a
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the content to parent itself.
    inflater.inflate(R.layout.ai_prompt_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AiPromptActionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_ask;
      Barrier barrierAsk = ViewBindings.findChildViewById(rootView, id);
      if (barrierAsk == null) {
        break missingId;
      }

      id = R.id.iv_ask_ai;
      ImageView ivAskAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAskAi == null) {
        break missingId;
      }

      id = R.id.rv_prompts;
      EpoxyRecyclerView rvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (rvPrompts == null) {
        break missingId;
      }

      id = R.id.tv_ask_ai;
      BLTextView tvAskAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAi == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed on this path.
      return new AiPromptActionViewBinding(rootView, barrierAsk, ivAskAi, rvPrompts, tvAskAi,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
