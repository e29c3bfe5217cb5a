/*
 * Base activity holding an injected SharedPreferencesManager for its subclasses.
 */
package com.privevia.app.enduser.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.app.enduser.data.source.local.SharedPreferencesManager;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity {

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
}
