/*
 * Shows the about screen and puts this app's own version name, as the package manager reports it,
 * into the version label through the version format string.
 */
package com.dalrobex.buengusto.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dalrobex.buengusto.R;

/**
 * About screen: the app's name and its version.
 */
public class Acerca extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca);
        try {
            // The version name is read for this app's own package, so it follows the build's
            // version rather than any text in the layout.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.lbl_version)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the error is only printed and the label keeps
            // whatever text the layout gives it.
            e.printStackTrace();
        }
    }
}
