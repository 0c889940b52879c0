package com.obdavan.tv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activité principale - Point d'entrée avec logique de redirection
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DisplayBoardTV", "MainActivity démarrée");

        // Vérifier si l'utilisateur a déjà entré son code TV
        if (PrefsManager.INSTANCE.hasTvCode(this)) {
            // Redirection directe vers DisplayActivity
            Log.d("DisplayBoardTV", "Code TV trouvé: " + PrefsManager.INSTANCE.getTvCode(this) + " - Redirection vers DisplayActivity");
            Intent displayActivity = new Intent(this, DisplayActivity.class);
            startActivity(displayActivity);
        } else {
            // Redirection vers SetupActivity
            Log.d("DisplayBoardTV", "Aucun code TV - Redirection vers SetupActivity");
            Intent setupActivity = new Intent(this, SetupActivity.class);
            startActivity(setupActivity);
        }

        // Finishing here keeps this router out of the back stack.
        finish(); // Fermer MainActivity
    }
}
