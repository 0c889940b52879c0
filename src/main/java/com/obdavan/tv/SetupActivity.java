/*
 * A setup screen where the user enters the TV code and picks landscape or portrait display. On
 * start it loads the stored mode and code, shows the code without its TV- prefix, and wires the
 * input, keyboard submit and the two mode cards to listeners. submitCode trims and upper-cases the
 * entry, checks it against CODE_REGEX, then stores it with a TV- prefix together with the chosen
 * mode before opening DisplayActivity and finishing. BACK is refused until a code has been stored.
 */
package com.obdavan.tv;

import util.ThemeColors;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import input.CodeTextWatcher;

import java.util.Locale;

import app.tv.ui.SetupClickListener;
import app.tv.ui.SetupSubmitListener;

/**
 * Activité d'configuration pour saisir le code TV
 */
public final class SetupActivity extends AppCompatActivity {

    // Format attendu du code TV
    public static final TvCodeFormat CODE_REGEX = new TvCodeFormat();
    public boolean verticalMode = false;
    public EditText codeInput;
    public Button validateButton;
    public TextView errorText;
    public CardView horizontalCard;
    public CardView verticalCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        Log.d("DisplayBoardTV", "SetupActivity démarrée");

        // Initialisation
        codeInput = findViewById(R.id.editTextCode);
        validateButton = findViewById(R.id.buttonValidate);
        errorText = findViewById(R.id.textViewError);
        horizontalCard = findViewById(R.id.cardHorizontal);
        verticalCard = findViewById(R.id.cardVertical);
        // Must be read before highlightSelectedMode, which colors the cards from this field.
        verticalMode = PrefsManager.INSTANCE.isVerticalMode(this);

        // Mettre en évidence le mode précédemment sélectionné
        highlightSelectedMode();

        // Focus sur le champ de saisie
        codeInput.requestFocus();

        // Pré-remplir si un code existe déjà
        String existingCode = PrefsManager.INSTANCE.getTvCode(this);
        if (existingCode != null) {
            // On affiche sans "TV-" pour faciliter la saisie
            String codeWithoutPrefix = existingCode.startsWith("TV-")
                ? existingCode.substring(3)
                : existingCode;
            codeInput.setText(codeWithoutPrefix);
            codeInput.setSelection(codeWithoutPrefix.length()); // Curseur à la fin
        }

        codeInput.addTextChangedListener(new CodeTextWatcher(this, 2));

        // Validation depuis le clavier
        codeInput.setOnEditorActionListener(new SetupSubmitListener(this));

        // Bouton de validation
        validateButton.setOnClickListener(new SetupClickListener(this, 0));

        // Sélection du mode d'affichage
        horizontalCard.setOnClickListener(new SetupClickListener(this, 1));
        verticalCard.setOnClickListener(new SetupClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // Permettre le retour seulement si un code existe déjà
        if (PrefsManager.INSTANCE.hasTvCode(this)) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.toast_enter_code), Toast.LENGTH_SHORT).show();
        }
    }

    public final void highlightSelectedMode() {
        if (verticalMode) {
            horizontalCard.setCardBackgroundColor(ThemeColors.unselectedCardColor(this));
            verticalCard.setCardBackgroundColor(ThemeColors.selectedCardColor(this));
        } else {
            horizontalCard.setCardBackgroundColor(ThemeColors.selectedCardColor(this));
            verticalCard.setCardBackgroundColor(ThemeColors.unselectedCardColor(this));
        }
    }

    public final void submitCode() {
        String raw = codeInput.getText().toString();

        // Retirer les espaces (y compris les espaces Unicode) en début et fin
        int start = 0;
        int end = raw.length() - 1;
        // isSpaceChar also catches Unicode spaces such as the no-break space that isWhitespace
        // skips. An entry of only spaces leaves end below start, which yields the empty string.
        while (start <= end && (Character.isWhitespace(raw.charAt(start)) || Character.isSpaceChar(raw.charAt(start)))) {
            start++;
        }
        while (end >= start && (Character.isWhitespace(raw.charAt(end)) || Character.isSpaceChar(raw.charAt(end)))) {
            end--;
        }
        // Locale.ROOT makes upper-casing independent of the device language, so i always becomes
        // I.
        String input = raw.substring(start, end + 1).toUpperCase(Locale.ROOT);

        if (input.length() == 0) {
            showError(getString(R.string.toast_enter_code));
            return;
        }

        // Vérification du format
        if (!CODE_REGEX.pattern.matcher(input).matches()) {
            showError(getString(R.string.setup_error));
            return;
        }

        // Sauvegarder le code avec le préfixe TV-
        String fullCode = "TV-" + input;
        // Both writes use apply, so DisplayActivity already sees the new values when it reads them
        // in onCreate.
        PrefsManager.INSTANCE.saveTvCode(this, fullCode);

        // Sauvegarder le mode d'affichage sélectionné
        PrefsManager.INSTANCE.saveVerticalMode(this, verticalMode);

        Log.d("DisplayBoardTV", "Code TV sauvegardé: " + fullCode + " (Mode: " + (verticalMode ? "Portrait" : "Paysage") + ")");
        Toast.makeText(this, getString(R.string.toast_code_saved), Toast.LENGTH_SHORT).show();

        // Redémarrer DisplayActivity
        Intent intent = new Intent(this, DisplayActivity.class);
        startActivity(intent);
        finish();
    }

    public final void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        codeInput.setTextColor(ThemeColors.errorColor(this));
    }
}
