/*
 * Binds the ai_chat_engine panel: a close image, a divider and an EpoxyRecyclerView. inflate adds
 * the layout's content straight into the required parent and binds that parent, so the parent is
 * the root. bind resolves the three children in order and reports the first one missing.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class AiChatEngineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private AiChatEngineBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull View divider, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatEngineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent in the same call.
    inflater.inflate(R.layout.ai_chat_engine, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatEngineBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the exception, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AiChatEngineBinding(rootView, close, divider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
