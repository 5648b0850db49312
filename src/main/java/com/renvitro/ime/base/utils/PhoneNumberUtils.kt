/*
 * Parses, checks, normalizes and masks phone numbers with libphonenumber. Every parse uses region
 * CN, so a number with no international prefix is read as Chinese. getFormatNumber and formatPair
 * split a number into a "+code" part and a national-digits part, and formatNumber and
 * hidePhoneNumber build display text from that pair. Parse failures are caught and turned into
 * fallback values rather than thrown.
 */
package com.renvitro.ime.base.utils

import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumberUtils {

    /**
     * For input "13812345678" this returns ("+86", "13812345678"). On any parse failure it returns
     * an empty code with the input unchanged, which callers read as "no country code".
     */
    fun getFormatNumber(number: String): Pair<String, String> {
        return try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(number, "CN")
            formatPair(phoneNumber)
        } catch (e: Exception) {
            "" to number
        }
    }

    fun isValidPhoneNumber(cCode: String, number: String): Boolean {
        return try {
            // Strips a leading "00" or one leading character, so "+86" and "0086" both give 86. A
            // non-numeric remainder throws, and the catch turns that into false.
            val code = (if (cCode.startsWith("00")) {
                cCode.substring(2)
            } else {
                cCode.substring(1)
            }).toInt()
            val phoneNumber = Phonenumber.PhoneNumber().also {
                it.countryCode = code
                // toLong throws on spaces or dashes, so number must be bare digits.
                it.nationalNumber = number.toLong()
            }
            val numberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumber)
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber) &&
                    (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)
        } catch (e: Exception) {
            false
        }
    }

    fun isValidChinesePhone(num: String): Boolean {
        return try {
            val phone = Phonenumber.PhoneNumber().also {
                it.countryCode = 86
                it.nationalNumber = num.toLong()
            }
            PhoneNumberUtil.getInstance().isValidNumber(phone) &&
                    PhoneNumberUtil.getInstance()
                        .getNumberType(phone) == PhoneNumberUtil.PhoneNumberType.MOBILE
        } catch (e: Exception) {
            num.matches("^1\\d{10}$".toRegex())
            //检测号码格式错误，先检测是否是中国手机号
        }
    }

    fun getValidPhoneNumber(
        countryCode: String,
        number: String,
        isStrict: Boolean = false
    ): Pair<Boolean, String> {
        // The country code must carry a "+" or "00" prefix, or nothing is tried.
        return if (!countryCode.startsWith("+") && !countryCode.startsWith("00")) {
            false to ""
        } else {
            try{
                // Keeps only digits and '+', so "+1 (415) 555" becomes "+1415555".
                val phoneNumber = number.replace("[^+0-9]".toRegex(), "")
                //号码补全
                if (phoneNumber.startsWith("+") || phoneNumber.startsWith("00")) {
                    // A number that carries its own prefix ignores countryCode.
                    getValidPhoneNumber(phoneNumber)
                } else if (isStrict) {
                    getValidPhoneNumber(countryCode + phoneNumber)
                } else {
                    val chineseCode = "+86" + phoneNumber
                    // Tries countryCode, then +86, then the digits read as already holding a code,
                    // and returns the first valid result. The last attempt is returned even when
                    // it is invalid. For example, "+1" with "13812345678" tries "+113812345678",
                    // then "+8613812345678", then "+13812345678".
                    getValidPhoneNumber(countryCode + phoneNumber).takeIf { it.first } ?: getValidPhoneNumber(
                        chineseCode
                    ).takeIf { it.first } ?: getValidPhoneNumber("+$phoneNumber")
                }
            }catch (e:Exception){
                false to ""
            }
        }
    }

    private fun getValidPhoneNumber(number: String): Pair<Boolean, String> {
        // parse throws on unparseable text, and the public overload's try turns that into (false,
        // "").
        val phoneNumber = PhoneNumberUtil.getInstance().parse(number, "CN")
        val numberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumber)
        val valid =
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber) && (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)
        // The formatted text is returned even when valid is false.
        return valid to formatNumber(formatPair(phoneNumber))
    }

    fun formatCountryCode(phoneNumber: String): String {
        return phoneNumber.replace("00", "+")
    }

    fun formatNumberWithoutSpace(
        phoneNumber: String,
        countryCode: String? = null
    ): String {
       return formatNumber(phoneNumber, countryCode, false)
    }

    fun formatNumber(
        phoneNumber: String?,
        countryCode: String? = null,
        hasSpaceAfterCountryCode: Boolean = true,
        isHideChinaCountryCode: Boolean = true
    ): String {
        if (phoneNumber.isNullOrEmpty()) {
            return ""
        }
        val prefixCode = countryCode?.let { filterSpaceNumber(it) } //输入的国家码
        // A lone "+" leaves areaCode0 null, so the code parsed from the number is used. A code
        // without "+" gets one added, so "86" becomes "+86".
        val areaCode0 = if (prefixCode != "+") { // + 代表所有的国家码
            if ((prefixCode.isNullOrEmpty() || prefixCode.startsWith("+"))) {
                prefixCode
            } else {
                "+" + countryCode
            }
        } else null
        val formatNumber = getFormatNumber(areaCode0 + phoneNumber)
        val area = formatNumber.first
        val number = formatNumber.second
        // An explicit code wins over the parsed one. For example, "86" with "138 1234 5678" parses
        // to ("+86", "13812345678") and returns "13812345678", because the China code is hidden.
        val areaCode = filterSpaceNumber(areaCode0 ?: area)
        return filterSpaceNumber(number).let {
            if (areaCode == "+86" && isHideChinaCountryCode) {
                it
            } else{
                if (hasSpaceAfterCountryCode){
                    if (areaCode.isNotEmpty()) "$areaCode $it" else it
                }else{
                    "$areaCode$it"
                }
            }
        }
    }

    fun hidePhoneNumber(phoneNumber: String?): String {
        return phoneNumber?.let { item ->
            val formatNumber = getFormatNumber(item)
            // If parsing failed, the whole raw input is masked. Otherwise the code stays in front,
            // so "13812345678" gives "+86 13*******78".
            if (formatNumber.first.isEmpty()){
                hideMiddleNumber(formatNumber.second)
            }else{
                formatNumber.first + " " + hideMiddleNumber(formatNumber.second)
            }
        } ?: ""
    }

    //按号码长度用*隐藏中间的数字
    private fun hideMiddleNumber(number: String): String{
        // Keeps the first two digits and one or two trailing digits. For example, length 7
        // "1234567" gives "12****7".
        return when (number.length){
            7 -> {
                number.replace(Regex("(\\d{2})\\d{4}(\\d)"), "$1****$2")
            }
            8 -> {
                number.replace(Regex("(\\d{2})\\d{5}(\\d)"), "$1*****$2")
            }
            9 -> {
                number.replace(Regex("(\\d{2})\\d{5}(\\d{2})"), "$1*****$2")
            }
            10 -> {
                number.replace(Regex("(\\d{2})\\d{6}(\\d{2})"), "$1******$2")
            }
            else -> {// 保留前2位，中间固定用7个*填充
                // "13812345678" keeps "13" and "78" around seven stars. Below 7 digits everything
                // after the first two is replaced, so "123456" gives "12*******".
                number.replace(Regex("(\\d{2})\\d{0,7}(\\d*)"), "$1*******$2")
            }
        }
    }

    //拆分为国家码和国内号码
    private fun formatPair(phoneNumber: Phonenumber.PhoneNumber): Pair<String, String> {
        // The national part comes from a Long, so it holds digits only.
        return "+" + phoneNumber.countryCode to phoneNumber.nationalNumber.toString()
    }

    private fun filterSpaceNumber(s: String): String {
        return s.replace("[^+0-9]".toRegex(), "")
    }

    private fun formatNumber(pair: Pair<String, String>): String {
        // Leaves out the space when the code part is empty.
        return if (pair.first.isEmpty()) pair.second else pair.first + " " + pair.second
    }
}
