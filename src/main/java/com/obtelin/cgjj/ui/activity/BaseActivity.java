/*
 * Builds its whole content in code: one padded TextView with the class's simple name, then one
 * line per intent extra in the form key: value. Subclasses get this without overriding anything,
 * and each extra prints through its string form.
 */
package com.obtelin.cgjj.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen showing its name and what it was started with.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                textView.append("\n" + key + ": " + extras.get(key));
            }
        }
        setContentView(textView);
    }
}
