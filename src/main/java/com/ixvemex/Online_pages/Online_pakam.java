/*
 * Presents a full-screen menu of thirteen tappable ripple views, and each one opens a web page
 * inside Activity_online. Every tap handler follows the same path. It asks AppUtils whether a
 * network is available. If so, it starts Activity_online with an Intent whose "My_url" extra holds
 * that item's address; if not, it shows a Tamil toast and stays on this screen. The back text and
 * the system back key both close the activity through onBackPressed. Each time the screen resumes,
 * it reads the "pur_ads" preference and hides the ads container when the value is "yes".
 */
package com.ixvemex.Online_pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;
import com.ixvemex.RippleView;

/**
 * Keeps references to the menu views so that onCreate can attach their listeners once. The fields
 * stay null until setContentView and findViewById run, so nothing may use them before onCreate.
 */
public class Online_pakam extends AppCompatActivity {
    /**
     * Each RippleView is looked up by id in onCreate. findViewById returns null for an id the
     * layout lacks, so the matching setOnClickListener call would then fail.
     */
    RippleView cookDetails,ifscCode,ponMoli,stories,tours,tamilnaduTemples,butyTips,smileLay,riddles;
    RippleView selfEmployment,leadersHistory,petrolPrize,roadRules;
    /**
     * The only change ever made to this container is its visibility, in onResume.
     */
    LinearLayout adsLay;

    public Online_pakam() {
        new PreferenceHelper();
    }

    /**
     * Calls finish() directly instead of the default back handling, which closes just this
     * activity. The back text also routes through here, so both ways out behave the same.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window without the status bar, before the layout is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflation must come before every findViewById below, because those lookups search this
        // layout.
        setContentView(R.layout.activity_online_pakam);
        TextView langTxt=findViewById(R.id.title);

        roadRules=findViewById(R.id.road_rules);
        cookDetails=findViewById(R.id.cook_details);
        ifscCode=findViewById(R.id.ifsc_code);
        ponMoli=findViewById(R.id.pon_moli);
        stories=findViewById(R.id.stories);
        tours=findViewById(R.id.tours);
        tamilnaduTemples=findViewById(R.id.tamilnadu_temples);
        butyTips=findViewById(R.id.buty_tips);
        smileLay=findViewById(R.id.smile_lay);
        riddles=findViewById(R.id.riddles);
        selfEmployment=findViewById(R.id.self_emplayment);
        leadersHistory=findViewById(R.id.leders_history);
        petrolPrize=findViewById(R.id.petrol_prize);
        adsLay=findViewById(R.id.ads_lay);
        // Every listener below repeats the same pattern, and only the address differs. To add an
        // item, bind its view above and copy one block with its own address. Activity_online is
        // given the address under the "My_url" key.
        roadRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs when the user taps, not when the screen is created. If
                // the connection drops after the menu opens, the tap still shows the toast instead
                // of launching a page.
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    // The address goes in as a plain string, and this activity neither checks nor
                    // encodes it.
                    intent.putExtra("My_url","https://content.example/namtamil/road_rules/index.php?from=BD");

                    startActivity(intent);

                }
                else{
                    // With no network, nothing is launched. The user sees a short message and
                    // stays on the menu.
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }

            }
        });
        tamilnaduTemples.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/temple_history/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                }

            }
        });
        butyTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/alugu_kuripugal/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }

            }
        });
        smileLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/jokes/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }


            }
        });
        riddles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/tamil_vidukathaigal/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }

            }
        });
        selfEmployment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/self_employment/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }

            }
        });
        leadersHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://www.content.example/namtamil/leader_history/?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }


            }
        });
        petrolPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    // This address is on a different host from the others and has no "from=BD"
                    // query parameter.
                    intent.putExtra("My_url","https://prices.example/pertol_price/");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }


            }
        });
        cookDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://content.example/namtamil/samayal/index.php?from=BD");
                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }


            }
        });
        ifscCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes only to standard output, so this tap otherwise behaves like the others.
                System.out.println("####################ifsc");
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://content.example/namtamil/ifsc/index.php?from=BD");
                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

            }
        });
        ponMoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent  intent=new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url","https://content.example/namtamil/pon_mozhigal/index.php?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                }

            }
        });
        stories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent intent = new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url", "https://content.example/namtamil/tamil_kathaikal/index.php?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");


                }
            }
        });
        tours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Online_pakam.this)) {
                    Intent intent = new Intent(Online_pakam.this, Activity_online.class);
                    intent.putExtra("My_url", "https://content.example/namtamil/Tamilnadu_Tours/index.php?from=BD");

                    startActivity(intent);

                }
                else{
                    AppUtils.showToast(Online_pakam.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                }

            }
        });


        // Looked up as a local variable rather than stored in a field, because it is needed only
        // to attach this listener.
        TextView txBack=findViewById(R.id.txt_back);
        txBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs after onCreate on first display, and again each time the user comes back from
     * Activity_online. A change to "pur_ads" made elsewhere therefore takes effect when this
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper pref=new PreferenceHelper();
        // Reads the stored value for the key "pur_ads" through PreferenceHelper, with this
        // activity as the context.
        String purKey=pref.getString(this,"pur_ads");
        // The comparison is exact and case-sensitive, so only "yes" hides the ads; any other value
        // leaves adsLay as the layout defines it. Once hidden, the container is never shown again
        // here, even if the preference changes later while this activity lives.
        if(purKey.equals("yes")){
            adsLay.setVisibility(View.GONE);
        }
    }
}
