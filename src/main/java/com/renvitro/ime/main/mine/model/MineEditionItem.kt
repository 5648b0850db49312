/*
 * Renders the membership card on the mine screen. Epoxy sets edition, personalPlanName and
 * expiration through their prop setters and then calls setEditionInfo. That method makes two
 * passes over edition: the first picks the title, description and action text, and the second
 * picks the artwork, the text colors and the action pill's gradient. The formatter is created
 * lazily, and the expiration is formatted only when a paid edition's description needs it. The
 * action arrow and the pill background are rebuilt on every bind.
 */
package com.renvitro.ime.main.mine.model

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemMineEditionBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MineEditionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each value selects one branch in both passes of setEditionInfo. TeamMember and TeamOwner
     * render identically, and each Refund value differs from its base value only in the
     * description string.
     */
    enum class Edition {
        NoLogin,
        Free,
        Personal,
        PersonalRefund,
        TeamMember,
        TeamOwner,
        TeamOwnerRefund,
    }

    /**
     * The two-argument inflate uses this ConstraintLayout as the parent of the inflated views.
     */
    private val binding = ItemMineEditionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A value of 0 or below hides the description in every edition except NoLogin and Free.
     */
    private var expiration: Long = 0

    /**
     * Recomputed on each read. It is also evaluated when expiration is 0 or below, and the text is
     * then set but stays hidden.
     */
    private val formattedExpiration
        get() = timeFormatter.formatYear(expiration, true)

    /**
     * Lazy, so the formatter is only built on the first formatted read; a card that only ever
     * shows NoLogin or Free never creates it.
     */
    private val timeFormatter by lazy { CommonTimeFormatter(context) }

    /**
     * Defaults to NoLogin, so a model that never sets edition renders the logged-out card.
     */
    @set:ModelProp
    var edition: Edition = Edition.NoLogin

    /**
     * Part of the model's equality. A change to it alone triggers a rebind during diffing.
     */
    @set:ModelProp
    var personalPlanName: String = ""

    fun getExpiration() = expiration

    /**
     * Also hashed: an expiration-only change rebinds an otherwise equal model.
     */
    @ModelProp
    fun setExpiration(expiration: Long) {
        this.expiration = expiration
    }

    /**
     * Runs after every prop is set, so edition, personalPlanName and expiration are all current
     * here, whatever order their setters ran in.
     */
    @AfterPropsSet
    fun setEditionInfo() {
        when (edition) {
            Edition.NoLogin -> {
                binding.tvEdition.setText(R.string.mine_title_benefitscard_logout)
                // isInvisible keeps the description's space in the layout. It is reset to false
                // here because a recycled view may still be hidden from an earlier paid bind with
                // expiration 0.
                binding.tvEditionDesc.isInvisible = false
                binding.tvEditionDesc.setText(R.string.mine_text_benefitscard_logout)
                binding.tvEditionAction.setText(R.string.mine_button_benefitscard_logout)
            }
            Edition.Free -> {
                binding.tvEdition.setText(R.string.mine_title_benefitscard_free)
                binding.tvEditionDesc.isInvisible = false
                binding.tvEditionDesc.setText(R.string.mine_text_benefitscard_free)
                binding.tvEditionAction.setText(R.string.mine_button_benefitscard_free)
            }
            Edition.Personal -> {
                // The plan name becomes the title directly, so the empty default shows a blank
                // title.
                binding.tvEdition.text = personalPlanName
                // For example, expiration 0 makes this true and hides the description, even though
                // its text is still filled on the next line.
                binding.tvEditionDesc.isInvisible = expiration <= 0
                binding.tvEditionDesc.text =
                    context.getString(R.string.mine_text_benefitscard, formattedExpiration)
                binding.tvEditionAction.setText(R.string.mine_button_benefitscard_pay)
            }
            Edition.PersonalRefund -> {
                binding.tvEdition.text = personalPlanName
                binding.tvEditionDesc.isInvisible = expiration <= 0
                binding.tvEditionDesc.text =
                    context.getString(R.string.mine_text_benefitscard_expire, formattedExpiration)
                binding.tvEditionAction.setText(R.string.mine_button_benefitscard_pay)
            }
            Edition.TeamMember -> {
                binding.tvEdition.setText(R.string.mine_title_teamcard)
                binding.tvEditionDesc.isInvisible = expiration <= 0
                binding.tvEditionDesc.text = context.getString(R.string.mine_text_teamcard, formattedExpiration)
                binding.tvEditionAction.setText(R.string.mine_button_teamcard)
            }
            Edition.TeamOwner -> {
                binding.tvEdition.setText(R.string.mine_title_teamcard)
                binding.tvEditionDesc.isInvisible = expiration <= 0
                binding.tvEditionDesc.text = context.getString(R.string.mine_text_teamcard, formattedExpiration)
                binding.tvEditionAction.setText(R.string.mine_button_teamcard)
            }
            Edition.TeamOwnerRefund -> {
                binding.tvEdition.setText(R.string.mine_title_teamcard)
                binding.tvEditionDesc.isInvisible = expiration <= 0
                binding.tvEditionDesc.text = context.getString(R.string.mine_text_teamcard_expire, formattedExpiration)
                binding.tvEditionAction.setText(R.string.mine_button_teamcard)
            }
        }
        // Second pass: visual styling is shared by groups of editions, so several values fall into
        // each branch.
        when (edition) {
            Edition.NoLogin, Edition.Free -> {
                binding.ivBg.setImageResource(R.drawable.bkg_edition_free)
                binding.ivEdition.setImageResource(R.drawable.ic_edition_free)

                binding.tvEdition.setTextColor(Color.WHITE)
                binding.tvEditionDesc.setTextColor(Color.WHITE)
                // This color is also used to tint the arrow drawn after the action text.
                setActionTextColor(Color.parseColor("#333333"))
                // Two colors give a left-to-right gradient for the action pill.
                setActionBackground(Color.parseColor("#FBFFFC"), Color.parseColor("#E7EDEB"))
            }
            Edition.Personal, Edition.PersonalRefund -> {
                binding.ivBg.setImageResource(R.drawable.bkg_edition_personal)
                binding.ivEdition.setImageResource(R.drawable.ic_edition_personal)

                binding.tvEdition.setTextColor(Color.parseColor("#487DA6"))
                binding.tvEditionDesc.setTextColor(Color.WHITE)
                setActionTextColor(Color.parseColor("#2D73AA"))
                setActionBackground(Color.parseColor("#F7FCFF"), Color.parseColor("#E7EAED"))
            }
            Edition.TeamMember, Edition.TeamOwner, Edition.TeamOwnerRefund -> {
                binding.ivBg.setImageResource(R.drawable.bkg_edition_team)
                binding.ivEdition.setImageResource(R.drawable.ic_edition_team)

                binding.tvEdition.setTextColor(Color.parseColor("#D3EBFF"))
                binding.tvEditionDesc.setTextColor(Color.parseColor("#D3EBFF"))
                setActionTextColor(Color.parseColor("#333333"))
                setActionBackground(Color.parseColor("#D5ECFF"), Color.parseColor("#A7DCFF"))
            }
        }
    }

    @CallbackProp
    fun setActionClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

    /**
     * Sets the action text color and rebuilds its trailing arrow in the same color. If the
     * drawable cannot be loaded, null is passed and no arrow is shown.
     */
    private fun setActionTextColor(color: Int) {
        binding.tvEditionAction.setTextColor(color)
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_edition_arrow)
        // setCompoundDrawables draws using the bounds already on the drawable, so without this the
        // arrow would have an empty size and not appear.
        drawable?.setBounds(0, 0, 10.dp, 10.dp)
        // SRC_IN replaces the arrow's color with the given color and keeps its shape.
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.tvEditionAction.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Builds the pill background. One color is duplicated, for example (X) becomes [X, X], because
     * the gradient takes a color array. Two or more colors become a left-to-right gradient. With
     * no colors the drawable stays null and the current background is left unchanged.
     */
    private fun setActionBackground(vararg colors: Int) {
        var drawable: GradientDrawable? = null
        if (colors.size == 1) {
            drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(colors[0], colors[0])
            )
        } else if (colors.size > 1) {
            drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        }
        drawable?.let {
            // GradientDrawable clamps a radius larger than half the view's height, which gives
            // fully rounded ends.
            it.cornerRadius = 100.dp.toFloat()
            binding.tvEditionAction.background = it
        }
    }
}
