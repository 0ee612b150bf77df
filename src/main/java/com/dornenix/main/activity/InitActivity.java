/*
 * Shows the main_activity_init layout and does nothing more.
 */
package com.dornenix.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dornenix.main.R;

public class InitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_init);
    }

}
