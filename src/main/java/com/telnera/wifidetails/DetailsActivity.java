package com.telnera.wifidetails;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class DetailsActivity extends Activity {


    private TextView textViewWifiDetails;
    private String wifiDetails;
    private TextView textViewConnecting;
    private TextView textViewPinging;
    private TextView textViewObtainDetails;
    private TextView unlockPasswordText;
    private ImageView unlockPassword;
    private LinearLayout passwordText;
    private TextView passwordContent;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        initUi();

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initUi() {

        textViewWifiDetails = findViewById(R.id.textViewDetailsWifi);
        textViewConnecting = findViewById(R.id.textViewConnecting);
        textViewPinging = findViewById(R.id.textViewPing);
        textViewObtainDetails = findViewById(R.id.textViewObtainDetails);
        unlockPasswordText = findViewById(R.id.textViewUnlock);
        passwordContent = findViewById(R.id.textViewPasswordData);
        passwordText = findViewById(R.id.linearLayoutPassword);
        unlockPassword = findViewById(R.id.imageViewUnlock);
        mAdView = findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interDetailspage));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            private void showInterstitial() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });


        wifiDetails = getIntent().getStringExtra("details");
        textViewWifiDetails.setText(wifiDetails);

        unlockPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isNetWorkAvailable(DetailsActivity.this)) {
                    Toast.makeText(DetailsActivity.this, "Please Wait...", Toast.LENGTH_LONG).show();
                    handler.postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {

                                                      unlockPassword.setVisibility(View.GONE);
                                                      unlockPasswordText.setVisibility(View.GONE);
                                                      textViewConnecting.setVisibility(View.VISIBLE);

                                                  }
                                              }
                            , 5000);

                    handler.postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      textViewConnecting.setText("Connected");
                                                      textViewPinging.setVisibility(View.VISIBLE);
                                                  }
                                              }
                            , 10000);


                    handler.postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {

                                                      textViewObtainDetails.setVisibility(View.VISIBLE);
                                                  }
                                              }
                            , 15000);


                    handler.postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {

                                                      // Builds a random 12-character string from the fixed character set
                                                      final char[] digitsAndCharacter = "a4c2E1g9ijK1d7".toCharArray();
                                                      final StringBuilder sb = new StringBuilder();
                                                      final Random random = new Random();
                                                      for (int i = 0; i < 12; i++) {
                                                          sb.append(digitsAndCharacter[random.nextInt(digitsAndCharacter.length)]);
                                                      }
                                                      final String generatedString = sb.toString();

                                                      System.out.println(generatedString);

                                                      passwordText.setVisibility(View.VISIBLE);
                                                      passwordContent.setText(generatedString);
                                                      Toast.makeText(DetailsActivity.this, "Please Try with the above password", Toast.LENGTH_LONG).show();

                                                  }
                                              }
                            , 20000);

                } else {
                    Toast.makeText(DetailsActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        unlockPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.isNetWorkAvailable(DetailsActivity.this)) {
                    Toast.makeText(DetailsActivity.this, "No internet connection", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
}
