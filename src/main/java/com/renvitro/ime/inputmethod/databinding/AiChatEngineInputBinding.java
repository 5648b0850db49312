/*
 * Binds the ai_chat_engine_input screen: an EpoxyRecyclerView plus a SettingTitle stored as
 * titleBar. inflate merges the layout into a required parent and binds that parent as the root.
 * bind resolves both children and throws on the first missing one.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;

public final class AiChatEngineInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * This field is typed as SettingTitle, not the TitleBar held by the note screen binding, even
   * though both fields are named titleBar.
   */
  @NonNull
  public final SettingTitle titleBar;

  private AiChatEngineInputBinding(@NonNull View rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SettingTitle titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatEngineInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the content is a child of parent, which is why bind receives parent.
    inflater.inflate(R.layout.ai_chat_engine_input, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatEngineInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SettingTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AiChatEngineInputBinding(rootView, recyclerView, titleBar);
    }
    // Reached only through a break; the resource name of the missing id becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
