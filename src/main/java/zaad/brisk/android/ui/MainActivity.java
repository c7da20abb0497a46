/*
 * Bare activity that only inflates the main layout on creation and adds no logic of its own.
 */
package zaad.brisk.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import delivery.brisk.android.R;

public final class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }
}
