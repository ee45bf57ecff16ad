/*
 * Builds the about screen. The inflation method sets the title and returns fragment_about without
 * attaching it to container. c then looks up seven views with j().findViewById and gives each a
 * click listener. The invite card sends a plain-text ACTION_SEND intent holding the invite text
 * and a store link. The developer, XDA and beta views open fixed URLs through BrowserLauncher. The
 * Google+, Facebook and translation views only show a "Soon" toast.
 */
package com.ralrario.wifitoolbox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.f;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralrario.wifitoolbox.R;
import com.ralrario.wifitoolbox.util.BrowserLauncher;

public final class AboutFragment extends f {

    /**
     * Rebuilt on every invite click, so an earlier intent's extras never carry over.
     */
    Intent shareIntent;
    private CardView inviteCard;
    private CardView developerCard;
    private CardView betaCard;
    private CardView translationCard;
    private AppCompatImageButton xdaButton;
    private AppCompatImageButton gplusButton;
    private AppCompatImageButton facebookButton;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {

        // Sets the title on every inflation, so returning to this fragment sets it again.
        j().setTitle(a(R.string.about));

        // Inflate the about_fragment layout
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public final void c(Bundle savedInstanceState) {

        // Initiate views
        inviteCard = j().findViewById(R.id.invite_friends);
        // Each id must be found by j().findViewById; a null result would make the
        // setOnClickListener call below throw.
        developerCard = j().findViewById(R.id.paget96);
        betaCard = j().findViewById(R.id.betaVersion);
        translationCard = j().findViewById(R.id.translation);
        xdaButton = j().findViewById(R.id.xda_ocb);
        gplusButton = j().findViewById(R.id.gplus_ocb);
        facebookButton = j().findViewById(R.id.facebook_ocb);

        /*
         * Set onClickListeners
         */
        inviteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Put invite text and app url
                shareIntent.putExtra(Intent.EXTRA_TEXT, a(R.string.invite_text) +
                        " " + "https://play.google.com/store/apps/details?id=com.example.wifitoolbox");
                // The type tells receivers that the payload is the EXTRA_TEXT string set above.
                shareIntent.setType("text/plain");
                // Start the share activity through the fragment's host
                if (C == null) {
                    // If C is null, the click fails with this exception instead of passing the
                    // intent on.
                    throw new IllegalStateException("Fragment " + AboutFragment.this + " not attached to Activity");
                }
                // Passes the fragment, the intent and -1 as the last argument.
                C.a(AboutFragment.this, shareIntent, -1);
            }
        });

        developerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL opens through BrowserLauncher with j() as the first argument; no intent
                // is built here.
                BrowserLauncher.openUrl(j(),
                        "https://play.google.com/store/apps/dev?id=1234567890123456789&hl=en");
            }
        });

        xdaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserLauncher.openUrl(j(),
                        "https://forum.xda-developers.com/android/apps-games/app-wifi-toolkit-t3849036");
            }
        });

        gplusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not available yet
                Toast.makeText(j(), "Soon", Toast.LENGTH_SHORT).show();
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not available yet
                Toast.makeText(j(), "Soon", Toast.LENGTH_SHORT).show();
            }
        });

        betaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the beta-testing page the same way as the developer link.
                BrowserLauncher.openUrl(j(),
                        "https://play.google.com/apps/testing/com.example.wifitoolbox");
            }
        });

        translationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not available yet
                Toast.makeText(j(), "Soon", Toast.LENGTH_SHORT).show();
            }
        });

        // The superclass call comes only after every listener is set.
        super.c(savedInstanceState);
    }
}
