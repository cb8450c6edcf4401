package com.example.wyzx.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own content view (main, login, register, password, withdraw).
 */
public class BGBaseActivity extends AppCompatActivity {
}
