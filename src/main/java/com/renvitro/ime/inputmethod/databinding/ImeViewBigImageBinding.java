/*
 * Keeps typed references to the ten child views of a full-screen media viewer layout: a
 * ViewPager2, image buttons and backgrounds, position and total counters, a top line view and two
 * ConstraintLayout Group helpers. inflate merges the layout's views into the given parent and
 * binds that parent as the root. bind checks all ten ids in field order before constructing the
 * holder, so either every field is set or a NullPointerException names the first missing id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvitro.ime.inputmethod.R;

public final class ImeViewBigImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 bigImagePager;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView currentPositionTv;

  @NonNull
  public final Group gridCountGroup;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final ImageView previewIndexBg;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final Group videoControlGroup;

  private ImeViewBigImageBinding(@NonNull View rootView, @NonNull ViewPager2 bigImagePager,
      @NonNull ImageView closeIv, @NonNull TextView currentPositionTv,
      @NonNull Group gridCountGroup, @NonNull ImageView muteIv, @NonNull ImageView previewIndexBg,
      @NonNull ImageView titleBg, @NonNull View topLine, @NonNull TextView totalTv,
      @NonNull Group videoControlGroup) {
    this.rootView = rootView;
    this.bigImagePager = bigImagePager;
    this.closeIv = closeIv;
    this.currentPositionTv = currentPositionTv;
    this.gridCountGroup = gridCountGroup;
    this.muteIv = muteIv;
    this.previewIndexBg = previewIndexBg;
    this.titleBg = titleBg;
    this.topLine = topLine;
    this.totalTv = totalTv;
    this.videoControlGroup = videoControlGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeViewBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the layout's views and is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its result is ignored in favour of binding
    // parent.
    inflater.inflate(R.layout.ime_view_big_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeViewBigImageBinding bind(@NonNull View rootView) {
    // id is rewritten before each of the ten lookups, so on a break it holds exactly the id that
    // came back null.
    int id;
    // Order matters only for reporting. If muteIv and totalTv are both missing, muteIv is named
    // because it is checked earlier.
    missingId: {
      id = R.id.bigImagePager;
      ViewPager2 bigImagePager = ViewBindings.findChildViewById(rootView, id);
      if (bigImagePager == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.currentPositionTv;
      TextView currentPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionTv == null) {
        break missingId;
      }

      // Group helpers are found by id like ordinary children, so a missing Group fails here just
      // as a missing widget would.
      id = R.id.gridCountGroup;
      Group gridCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridCountGroup == null) {
        break missingId;
      }

      id = R.id.muteIv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.previewIndexBg;
      ImageView previewIndexBg = ViewBindings.findChildViewById(rootView, id);
      if (previewIndexBg == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.videoControlGroup;
      Group videoControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoControlGroup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the constructor never receives a null
      // child.
      return new ImeViewBigImageBinding(rootView, bigImagePager, closeIv, currentPositionTv,
          gridCountGroup, muteIv, previewIndexBg, titleBg, topLine, totalTv, videoControlGroup);
    }
    // Converts the failing id to its full resource name, so a missing videoControlGroup yields a
    // message ending in id/videoControlGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
