/*
 * ParseUI's login activity takes its options from the intent and can offer password reset,
 * Facebook and Twitter login, and a sign-up with email and password confirmation; this screen
 * reads no extras and has none of these.
 */
package com.parse.ui.login

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ar.zalvilin.impacttv.R
import com.parse.ParseException
import com.parse.ParseUser

/**
 * STAND-IN for ParseUI's sign-in screen (ParseUI is not served): a plain screen on the served
 * Parse SDK. "Log in" or "Sign up" with a username and a password; success returns RESULT_OK,
 * a failure shows the SDK's error text.
 */
class ParseLoginActivity : Activity() {

    private lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parse_login)
        username = findViewById(R.id.parseLoginUsername)
        password = findViewById(R.id.parseLoginPassword)
        error = findViewById(R.id.parseLoginError)
        findViewById<Button>(R.id.parseLoginButton).setOnClickListener {
            ParseUser.logInInBackground(username.text.toString(), password.text.toString()) { user, e -> finishWith(user != null, e) }
        }
        findViewById<Button>(R.id.parseSignUpButton).setOnClickListener {
            val user = ParseUser()
            user.username = username.text.toString()
            user.setPassword(password.text.toString())
            user.signUpInBackground { e -> finishWith(e == null, e) }
        }
    }

    private fun finishWith(success: Boolean, e: ParseException?) {
        if (success) {
            setResult(RESULT_OK)
            finish()
        } else {
            error.text = e?.message
        }
    }
}
