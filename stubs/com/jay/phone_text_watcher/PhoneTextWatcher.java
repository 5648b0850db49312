// Stand-in for com.jay.phone_text_watcher.PhoneTextWatcher: formats a mainland-China number as it is typed (138 1234 5678), through libphonenumber.
package com.jay.phone_text_watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Each edit is reduced to digits, run through libphonenumber's as-you-type formatter for region CN
 * and written back, keeping the caret after the same count of digits; the callback gets the bare
 * digits and whether they form a valid CN number.
 */
public class PhoneTextWatcher implements TextWatcher {
    private static final String REGION = "CN";

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private final AsYouTypeFormatter formatter = util.getAsYouTypeFormatter(REGION);
    private TextChangeCallback callback;
    private boolean formatting;

    public void setTextChangedCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String text = s.toString();
        String digits = text.replaceAll("\\D", "");
        // The caret stays after the same number of digits as before.
        int caret = Selection.getSelectionEnd(s);
        int digitsBeforeCaret = caret < 0 ? digits.length()
                : text.substring(0, Math.min(caret, text.length())).replaceAll("\\D", "").length();
        String formatted = format(digits);
        if (!formatted.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int position = 0;
            for (int seen = 0; position < s.length() && seen < digitsBeforeCaret; position++) {
                if (Character.isDigit(s.charAt(position))) seen++;
            }
            Selection.setSelection(s, Math.min(position, s.length()));
        }
        if (callback != null) callback.afterTextChanged(digits, isValid(digits));
    }

    /** Digits grouped by spaces; the plain digits when the grouping would need other characters. */
    private String format(String digits) {
        formatter.clear();
        String formatted = "";
        for (int i = 0; i < digits.length(); i++) formatted = formatter.inputDigit(digits.charAt(i));
        return formatted.matches("[0-9 ]*") ? formatted.trim() : digits;
    }

    private boolean isValid(String digits) {
        try {
            return !digits.isEmpty() && util.isValidNumber(util.parse(digits, REGION));
        } catch (NumberParseException e) {
            return false;
        }
    }
}
