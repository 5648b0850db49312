/*
 * Binds the ime_emoji_layout views: a back TextView, a class RecyclerView, a content ViewPager2
 * and a delete ImageView. inflate places the layout's children into the supplied parent and binds
 * that parent, so getRoot returns the caller's container. bind fetches the four children in order
 * and throws naming the first absent id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvitro.ime.inputmethod.R;

public final class ImeEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final RecyclerView classRv;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final ImageView deleteIv;

  private ImeEmojiLayoutBinding(@NonNull View rootView, @NonNull TextView backTv,
      @NonNull RecyclerView classRv, @NonNull ViewPager2 contentVp, @NonNull ImageView deleteIv) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.classRv = classRv;
    this.contentVp = contentVp;
    this.deleteIv = deleteIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced. The parent both receives the
    // inflated children and is the view later searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_emoji_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeEmojiLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the error message below always reports the view whose
    // search came back null.
    int id;
    missingId: {
      id = R.id.backTv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.classRv;
      RecyclerView classRv = ViewBindings.findChildViewById(rootView, id);
      if (classRv == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      // There is no cast here: the root stays a plain View, so any container holding these ids can
      // be bound.
      return new ImeEmojiLayoutBinding(rootView, backTv, classRv, contentVp, deleteIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
