/*
 * Binds the guide_step1 layout to a holder that exposes its content TextView and GuideLineView,
 * with a ConstraintLayout as root. Creation goes through inflate, then bind. bind looks up content
 * and then line by id and builds the object only when both are found; otherwise it throws with the
 * missing name.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.guide.GuideLineView;

public final class GuideStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final GuideLineView line;

  private GuideStep1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull GuideLineView line) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns this layout's root itself; with true it
    // would return parent, and bind would receive parent instead.
    View root = inflater.inflate(R.layout.guide_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing child. When the content lookup returns
    // null, id still equals R.id.content, and the message below uses it.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      GuideLineView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new GuideStep1Binding((ConstraintLayout) rootView, content, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
