/*
 * Inflates its layout through view binding and leaves through the normal back behaviour when back
 * is tapped.
 */
package com.galrilor.diamonds;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrilor.diamonds.binding.AboutUsBinding;

/**
 * The About / Contact screen.
 */
public class AboutusActivity extends AppCompatActivity {

    AboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Takes a View so that a layout's android:onClick attribute can name it.
     */
    public void back(View view) {
        onBackPressed();
    }
}
