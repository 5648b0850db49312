/*
 * Holds typed references to the views of the ime_candidates layout: a candidates RecyclerView,
 * several ImageView buttons, a Barrier, a Group, a divider View and a Space. inflate adds the
 * layout's views directly into a caller-supplied parent and then calls bind on that same parent,
 * so the parent becomes the binding's root. bind looks up each child id in turn. It either builds
 * the binding with all ten views or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeCandidatesBinding implements ViewBinding {
  /**
   * This is the view passed to bind. When the binding is created through inflate, it is the
   * caller's parent rather than a view produced by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnBkg;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final RecyclerView candidates;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView encryptText;

  @NonNull
  public final Group guessWordButtons;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final Space space;

  /**
   * The constructor is private, so instances come only from bind and only after every lookup has
   * succeeded.
   */
  private ImeCandidatesBinding(@NonNull View rootView, @NonNull View btnBkg,
      @NonNull Barrier buttonBarrier, @NonNull RecyclerView candidates, @NonNull ImageView close,
      @NonNull View divider, @NonNull ImageView encryptText, @NonNull Group guessWordButtons,
      @NonNull ImageView more, @NonNull ImageView shadow, @NonNull Space space) {
    this.rootView = rootView;
    this.btnBkg = btnBkg;
    this.buttonBarrier = buttonBarrier;
    this.candidates = candidates;
    this.close = close;
    this.divider = divider;
    this.encryptText = encryptText;
    this.guessWordButtons = guessWordButtons;
    this.more = more;
    this.shadow = shadow;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeCandidatesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent". The parent both receives the inflated views and is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why bind is
    // given parent rather than a separately returned view.
    inflater.inflate(R.layout.ime_candidates, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeCandidatesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When a break leaves this labeled block, id
    // therefore holds the first missing view's id in this order.
    missingId: {
      id = R.id.btn_bkg;
      View btnBkg = ViewBindings.findChildViewById(rootView, id);
      if (btnBkg == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.candidates;
      RecyclerView candidates = ViewBindings.findChildViewById(rootView, id);
      if (candidates == null) {
        break missingId;
      }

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

      id = R.id.encrypt_text;
      ImageView encryptText = ViewBindings.findChildViewById(rootView, id);
      if (encryptText == null) {
        break missingId;
      }

      id = R.id.guess_word_buttons;
      Group guessWordButtons = ViewBindings.findChildViewById(rootView, id);
      if (guessWordButtons == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ImeCandidatesBinding(rootView, btnBkg, buttonBarrier, candidates, close, divider,
          encryptText, guessWordButtons, more, shadow, space);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, an
    // absent close view yields a message ending in the qualified name of R.id.close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
