/*
 * Inflates the fragment_key_font_setting layout and binds its root ConstraintLayout plus eleven
 * children to final fields; these include two FloatSeekBar controls, an EditText and several
 * TextViews. Either inflate overload delegates to bind, which resolves the children in a fixed
 * order and passes them to the private constructor. Calling bind directly suits a root inflated
 * elsewhere. Callers read the public fields and use getRoot as the view to show.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.FloatSeekBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentKeyFontSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatSeekBar candidateSizeSeekView;

  /**
   * This is a nested ConstraintLayout, distinct from rootView; the two share a type, but only
   * rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout candidatesLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FloatSeekBar keyFontSizeSeekView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCandidatesSize;

  @NonNull
  public final TextView tvKeyFontMax;

  @NonNull
  public final TextView tvKeyFontMin;

  @NonNull
  public final TextView tvKeyFontSize;

  @NonNull
  public final TextView tvMaxCandidateSize;

  @NonNull
  public final TextView tvMinCandidateSize;

  private FragmentKeyFontSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatSeekBar candidateSizeSeekView,
      @NonNull ConstraintLayout candidatesLayout, @NonNull EditText etInput,
      @NonNull FloatSeekBar keyFontSizeSeekView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCandidatesSize, @NonNull TextView tvKeyFontMax,
      @NonNull TextView tvKeyFontMin, @NonNull TextView tvKeyFontSize,
      @NonNull TextView tvMaxCandidateSize, @NonNull TextView tvMinCandidateSize) {
    this.rootView = rootView;
    this.candidateSizeSeekView = candidateSizeSeekView;
    this.candidatesLayout = candidatesLayout;
    this.etInput = etInput;
    this.keyFontSizeSeekView = keyFontSizeSeekView;
    this.titleBar = titleBar;
    this.tvCandidatesSize = tvCandidatesSize;
    this.tvKeyFontMax = tvKeyFontMax;
    this.tvKeyFontMin = tvKeyFontMin;
    this.tvKeyFontSize = tvKeyFontSize;
    this.tvMaxCandidateSize = tvMaxCandidateSize;
    this.tvMinCandidateSize = tvMinCandidateSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs the root's layout params here; attaching is left to
    // the next step so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_key_font_setting, parent, false);
    // Passing true with a null parent fails on addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyFontSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the descendants of rootView, not the root itself, so
    // a view nested inside candidates_layout is still found.
    missingId: {
      id = R.id.candidate_size_seek_view;
      FloatSeekBar candidateSizeSeekView = ViewBindings.findChildViewById(rootView, id);
      if (candidateSizeSeekView == null) {
        break missingId;
      }

      id = R.id.candidates_layout;
      ConstraintLayout candidatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (candidatesLayout == null) {
        break missingId;
      }

      // On a miss, control leaves the block with id unchanged and skips the remaining lookups. For
      // instance, if et_input is absent, the first two lookups succeed, id is R.id.et_input, and
      // the views from key_font_size_seek_view onward are never searched.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.key_font_size_seek_view;
      FloatSeekBar keyFontSizeSeekView = ViewBindings.findChildViewById(rootView, id);
      if (keyFontSizeSeekView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_candidates_size;
      TextView tvCandidatesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCandidatesSize == null) {
        break missingId;
      }

      id = R.id.tv_key_font_max;
      TextView tvKeyFontMax = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFontMax == null) {
        break missingId;
      }

      id = R.id.tv_key_font_min;
      TextView tvKeyFontMin = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFontMin == null) {
        break missingId;
      }

      id = R.id.tv_key_font_size;
      TextView tvKeyFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFontSize == null) {
        break missingId;
      }

      id = R.id.tv_max_candidate_size;
      TextView tvMaxCandidateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCandidateSize == null) {
        break missingId;
      }

      id = R.id.tv_min_candidate_size;
      TextView tvMinCandidateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCandidateSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after all eleven
      // lookups succeed, so a wrong root type surfaces as ClassCastException rather than the
      // missing-view message.
      return new FragmentKeyFontSettingBinding((ConstraintLayout) rootView, candidateSizeSeekView,
          candidatesLayout, etInput, keyFontSizeSeekView, titleBar, tvCandidatesSize, tvKeyFontMax,
          tvKeyFontMin, tvKeyFontSize, tvMaxCandidateSize, tvMinCandidateSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name, so no
    // child field of a returned binding is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
