// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the base of the SDK's screens: lays out the screen once created.
package threeds.sdk.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    public abstract void setupLayout();
}
