/*
 * Binds the views of a chat item made of a type icon, a content container, a content text and a
 * type text. inflate places the layout's views into the given parent and calls bind on that
 * parent. bind looks up four children by resource ID, in a fixed order. It either returns a
 * binding holding all of them or throws a NullPointerException that names the first ID it could
 * not find.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.R;

public final class ItemAiChatTextRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvType;

  private ItemAiChatTextRightBinding(@NonNull View rootView, @NonNull ImageView ivType,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ItemAiChatTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before inflation, because the views must be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into the parent, and the parent becomes the binding's root, so getRoot
    // returns that parent.
    inflater.inflate(R.layout.item_ai_chat_text_right, parent);
    return bind(parent);
  }

  public static ItemAiChatTextRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so when a break happens, id is exactly the view that was
    // not found. For example, if only tv_content is absent, the first two lookups succeed, id
    // becomes R.id.tv_content, and the message names that resource.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The result is assigned to ConstraintLayout, so a view with this ID but another class would
      // fail here with a ClassCastException rather than a null.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemAiChatTextRightBinding(rootView, ivType, llContent, tvContent, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
