/*
 * Enables a login button only while both the user-name field and the password field hold text. The
 * watcher ignores the edited text it is given and rereads both fields each time, so one instance
 * can be attached to both.
 */
package com.valmeren.zyqp.module.login.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class LoginTextWatcher(private val mEtvUserName: EditText, private val mEtvPwd: EditText,private val mLoginBtn: View) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val b1 = mEtvUserName.text.toString().isEmpty()
        val b2 = mEtvPwd.text.toString().isEmpty()
        // Uses isEmpty, not isBlank, so a field holding a single space counts as filled and
        // enables the button.
        mLoginBtn.isEnabled = !(b1 || b2)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


}
