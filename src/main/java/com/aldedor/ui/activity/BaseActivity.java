package com.aldedor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.AppManager;

/**
 * Every screen of the app: it joins the app's activity stack and then runs its init hook.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().add(this);
        onInit(savedInstanceState);
    }

    /**
     * Called from onCreate once the activity is on the stack.
     */
    protected void onInit(Bundle savedInstanceState) {
    }
}
