/*
 * Epoxy model view for the user header on the mine screen. Epoxy calls the annotated setters when
 * it binds the view, and each setter writes its value into the inflated binding's views.
 * setIsLogin switches between two view groups, one for the logged-in state and one for the
 * logged-out state, while the other props fill the name, the masked phone, the team name and the
 * avatar. The click listener is routed through singleClick on the whole header.
 */
package com.renvitro.ime.main.mine.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.ItemMineUserInfoBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MineUserInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemMineUserInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The bold weight is not a prop, so it is applied once at construction and stays on the view
     * across rebinds.
     */
    init {
        binding.tvLogin.setTextFontWeight(700)
        binding.tvName.setTextFontWeight(700)
    }

    @ModelProp
    fun setIsLogin(isLogin: Boolean) {
        // The two groups are always set opposite to each other. For example, isLogin true hides
        // groupLogin and shows groupNormal, and false does the reverse, so exactly one group is
        // visible.
        binding.groupLogin.isGone = isLogin
        binding.groupNormal.isGone = !isLogin
    }

    @ModelProp
    fun setName(name: String?) {
        binding.tvName.text = name
    }

    @ModelProp
    fun setPhone(phone: String?) {
        // The number is masked by PhoneNumberUtils before it is displayed.
        binding.tvPhone.text = PhoneNumberUtils.hidePhoneNumber(phone)
    }

    @ModelProp
    fun setTeamName(teamName: String?) {
        binding.tvTeamName.text = teamName
    }

    @ModelProp
    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // The listener goes on the whole header view, not on a single child view.
        singleClick(listener)
    }

}
