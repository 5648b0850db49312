// Stand-in for com.jay.phone_text_watcher.TextChangeCallback: hears the digits of a formatted phone number.
package com.jay.phone_text_watcher;

public interface TextChangeCallback {
    /** unformatted holds the digits only. */
    void afterTextChanged(String unformatted, boolean isPhoneNumberValid);
}
