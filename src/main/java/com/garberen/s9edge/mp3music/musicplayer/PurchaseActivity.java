/*
 * Offers in-app purchases for ad removal, themes, now-playing themes and a combo, and connects
 * them to billing. onCreate binds the views and applies dark or light styling. It then gives each
 * option a click listener built with this activity and the "isadfree" preferences, and creates a
 * BillingHelper from a string resource and starts its setup. Results of the purchase flow come
 * back through onActivityResult, where the helper gets the first chance to handle them. onDestroy
 * disposes the helper and clears the field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingHelper;
import com.garberen.s9edge.mp3music.musicplayer.util.OnInventoryListener;
import com.garberen.s9edge.mp3music.musicplayer.util.OnPurchaseFinishedListener;

public class PurchaseActivity extends AppCompatActivity{

    private RelativeLayout buyAdsButton, buyThemesButton, buyNowPlayingThemesButton, mainContent;
    private TextView titleText, buyAdsText, buyThemesText, buyNowPlayingThemesText;
    private ImageButton backButton;
    private ImageView buyAdsIcon, buyThemesIcon, buyNowPlayingThemesIcon;
    private Button buyComboButton;

    /**
     * Set in onCreate and null after onDestroy; onActivityResult checks for null before using it.
     */
    BillingHelper billingHelper;
    /**
     * Field initializers, so both callbacks exist before onCreate builds the billing helper and
     * listeners.
     */
    OnPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedHandler(this);
    OnInventoryListener inventoryListener = new InventoryListener(this);

    private void applyTheme(){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = getSharedPreferences("DARK", 0);
        boolean dark = prefs.getBoolean("dark", true);

        // Dark mode pairs light curved button backgrounds with down_black icons, and light mode
        // the reverse; each branch styles all three buttons, four labels and three icons.
        if(dark){

            mainContent.setBackgroundColor(getResources().getColor(R.color.black));

            buyAdsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            buyThemesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            buyNowPlayingThemesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));

            titleText.setTextColor(getResources().getColor(R.color.white));
            buyAdsText.setTextColor(getResources().getColor(R.color.white));
            buyThemesText.setTextColor(getResources().getColor(R.color.white));
            buyNowPlayingThemesText.setTextColor(getResources().getColor(R.color.white));

            buyAdsIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            buyThemesIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            buyNowPlayingThemesIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));

        } else {

            mainContent.setBackgroundColor(getResources().getColor(R.color.white));

            buyAdsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            buyThemesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            buyNowPlayingThemesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));

            titleText.setTextColor(getResources().getColor(R.color.black));
            buyAdsText.setTextColor(getResources().getColor(R.color.black));
            buyThemesText.setTextColor(getResources().getColor(R.color.black));
            buyNowPlayingThemesText.setTextColor(getResources().getColor(R.color.black));

            buyAdsIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            buyThemesIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            buyNowPlayingThemesIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        try{

            Bundle params = new Bundle();
            params.putString("full_text", "Purchase");
        } catch(Exception e){

        }

        mainContent = (RelativeLayout) findViewById(R.id.mainContent);
        backButton = (ImageButton) findViewById(R.id.backButton);
        buyComboButton = (Button) findViewById(R.id.buyCombo);
        buyAdsButton = (RelativeLayout) findViewById(R.id.buyAds);
        buyThemesButton = (RelativeLayout) findViewById(R.id.buyThemes);
        buyNowPlayingThemesButton = (RelativeLayout) findViewById(R.id.buyNowPlayingThemes);
        titleText = (TextView) findViewById(R.id.activityTitle);
        buyAdsText = (TextView) findViewById(R.id.buyAdsText);
        buyThemesText = (TextView) findViewById(R.id.buyThemesText);
        buyNowPlayingThemesText = (TextView) findViewById(R.id.buyNowPlayingThemesText);
        buyAdsIcon = (ImageView) findViewById(R.id.buyAdsIcon);
        buyThemesIcon = (ImageView) findViewById(R.id.buyThemesIcon);
        buyNowPlayingThemesIcon = (ImageView) findViewById(R.id.buyNowPlayingThemesIcon);

        // Passed to every option's click listener, so they all share the same "isadfree"
        // preference file.
        SharedPreferences subscribe = getSharedPreferences("isadfree", 0);
        String vase = getResources().getString(R.string.vase);

        // Must follow the findViewById calls above because applyTheme dereferences those fields.
        applyTheme();
        backButton.setOnClickListener(new PurchaseCloseListener(this));
        buyAdsButton.setOnClickListener(new PurchaseAdFreeListener(this,subscribe));
        buyNowPlayingThemesButton.setOnClickListener(new PurchaseNowThemesListener(this,subscribe));
        buyThemesButton.setOnClickListener(new PurchaseThemeListener(this,subscribe));
        buyComboButton.setOnClickListener(new PurchaseComboListener(this,subscribe));

        billingHelper = new BillingHelper(this,vase);
        billingHelper.enableDebugLogging(true);
        // An IllegalStateException from startSetup is caught and ignored, so the activity stays
        // open with billingHelper still assigned.
        try {
            billingHelper.startSetup(new PurchaseResultListener(this));
        } catch(IllegalStateException e){

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d("Tag", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if(billingHelper != null) {
            if(!billingHelper.handleActivityResult(requestCode, resultCode, data )) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("Tag", "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Disposed after super.onDestroy and then set to null, so a later onActivityResult skips
        // it.
        if(billingHelper != null) billingHelper.dispose();
        billingHelper = null;
    }

}
