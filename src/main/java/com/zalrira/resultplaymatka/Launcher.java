package com.zalrira.resultplaymatka;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start, which the launcher icon and logout open: it opens ResultDetails.
 */
public class Launcher extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ResultDetails.class));
        finish();
    }
}
