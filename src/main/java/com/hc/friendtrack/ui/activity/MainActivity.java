/*
 * Shows MineFragment filling the activity's content area.
 */
package com.hc.friendtrack.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hc.friendtrack.ui.fragment.MineFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the FragmentManager restores the fragment
        // itself, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MineFragment())
                    .commit();
        }
    }
}
