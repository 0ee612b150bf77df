/*
 * Bare activity that only inflates hr_activity_init in onCreate, with no views, listeners or
 * presenter wired.
 */
package com.dornenix.healthrecord.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dornenix.healthrecord.R;

public class InitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_init);
    }
}
