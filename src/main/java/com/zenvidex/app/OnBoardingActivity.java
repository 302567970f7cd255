/*
 * Shows a slider on first launch, and otherwise goes straight to WelcomeScreen. A stored
 * first-launch flag decides which path onCreate takes. On the slider path, a three-dot indicator
 * is rebuilt on every page change with the current page's dot highlighted. The Get Started button
 * clears the flag, opens WelcomeScreen and finishes, so later launches skip the slider.
 */
package com.zenvidex.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidex.app.adapter.OnboardingSliderAdapter;

import generic.alterel.widerpay.utils.MySharedPreference;

public class OnBoardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager slideViewPager;
    private OnboardingSliderAdapter sliderAdapter;
    LinearLayout slideChanger;
    private TextView[] dots;
    Button btnGetStarted;

    private MySharedPreference pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new MySharedPreference(this);
        check();
    }

    private void dotIndicator(int pageIndex){
        // The dot count is fixed at three, so pageIndex must be 0, 1 or 2.
        dots = new TextView[3];

        // The old dots are removed before new ones are added, so repeated calls never stack
        // indicators.
        slideChanger.removeAllViews();
        for (int i = 0; i < dots.length; i++){
            dots[i] = new TextView(this);
            // &#8226; is the HTML entity for a bullet.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorTransparent));
            slideChanger.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[pageIndex].setTextColor(getResources().getColor(R.color.colorOther));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dotIndicator(position);
    }

    @Override
    public void onClick(View v) {
        showWelcomeScreen();
    }

    private void showWelcomeScreen(){
        // The flag is cleared before leaving, so check() takes the skip path on every later
        // launch.
        pref.setFirstTimeLaunch(false);
        startActivity(new Intent(this, WelcomeScreen.class));
        finish();
    }

    private void check(){
        if (pref.getFirstTimeLaunch()){
            showLayout();
        }
        else
            showWelcomeScreen();
    }

    private void showLayout(){
        // The layout is set only on this path. The skip path finishes without ever showing a view.
        setContentView(R.layout.activity_onboarding);
        slideChanger = findViewById(R.id.slideChanger);
        slideViewPager = findViewById(R.id.slideViewPager);
        btnGetStarted = findViewById(R.id.btnGetStarted);

        sliderAdapter = new OnboardingSliderAdapter(this);
        slideViewPager.setAdapter(sliderAdapter );

        // Highlights the first dot before any page change has fired.
        dotIndicator(0);

        slideViewPager.setOnPageChangeListener(this);
        btnGetStarted.setOnClickListener(this);
    }
}
