/*
 * Declares the chained setters a caller may use when building a TeamDepartmentModel_: the id
 * overloads, span sizing, the row's display values, click handling and the bind, unbind and
 * visibility callbacks. Every method returns the builder type, so calls chain in one expression.
 */
package com.renvitro.ime.res.team.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for generated {@link EpoxyModel} implementations.
 * <p>
 * This enables pretty syntax; e.g. {@code new SomeEpoxyModel().addTo(modelCollection);}.
 * <p>
 * {@link TeamDepartmentModel_} implements this interface, and should be the only implementation.
*/
@EpoxyBuildScope
public interface TeamDepartmentModelBuilder {
  TeamDepartmentModelBuilder id(long id);

  TeamDepartmentModelBuilder id(long id1, long id2);

  TeamDepartmentModelBuilder id(CharSequence key);

  TeamDepartmentModelBuilder id(CharSequence key, long id);

  TeamDepartmentModelBuilder id(CharSequence key, CharSequence... otherKeys);

  TeamDepartmentModelBuilder id(Number... ids);

  TeamDepartmentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamDepartmentModelBuilder title(String title);

  TeamDepartmentModelBuilder count(int count);

  TeamDepartmentModelBuilder disabled(boolean disabled);

  TeamDepartmentModelBuilder arrowMarginEnd(int arrowMarginEndDp);

  TeamDepartmentModelBuilder isShowDesc(boolean isShowDesc);

  TeamDepartmentModelBuilder showDivider(boolean show);

  /**
   * With this overload the callback receives the TeamDepartmentModel_ and TeamDepartment types
   * along with the click, instead of only the clicked View.
   */
  TeamDepartmentModelBuilder clickListener(
      OnModelClickListener<TeamDepartmentModel_, TeamDepartment> clickListener);

  /**
   * Plain listener variant, receiving only the clicked View.
   */
  TeamDepartmentModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Each lifecycle callback is typed to this model and its TeamDepartment view, so listeners get
   * both without casting.
   */
  TeamDepartmentModelBuilder onBind(
      OnModelBoundListener<TeamDepartmentModel_, TeamDepartment> onModelBoundListener);

  TeamDepartmentModelBuilder onUnbind(
      OnModelUnboundListener<TeamDepartmentModel_, TeamDepartment> onModelUnboundListener);

  TeamDepartmentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamDepartmentModel_, TeamDepartment> onModelVisibilityStateChangedListener);

  TeamDepartmentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamDepartmentModel_, TeamDepartment> onModelVisibilityChangedListener);
}
