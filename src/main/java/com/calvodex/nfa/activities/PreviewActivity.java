/*
 * Landing screen that either shows the welcome layout or hands over to Login at once. It reads the
 * API key and server name from LoginUtils. With no key and a null or empty server name, it shows
 * login_screen, wires the demo tile and clears the app-updated flag; in every other case it starts
 * Login and finishes. The demo tile and onSignInClick both check the network first and show an
 * error toast instead of navigating when offline.
 */
package com.calvodex.nfa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.DotView;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa.utils.NFAUtil;

/**
 * Of the ViewPager.OnPageChangeListener methods, only onPageSelected has a body, which redraws
 * dotView.
 */
public class PreviewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{
    private ViewPager pager = null;
    private DotView dotView = null;
    private RelativeLayout demoLayout=null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        String apiKey = LoginUtils.INSTANCE.apiKey;
        String serverName = LoginUtils.INSTANCE.serverName;
        // Both showing branches need a null or empty key and differ only in whether serverName is
        // null or "". A non-empty server name or a non-empty key therefore leads to Login.
        if (serverName == null && (apiKey == null || apiKey.equals(""))) {
            if (apiKey == null || apiKey.equals("")) {
                this.setContentView(R.layout.login_screen);
                initViews();
                NFADelegate.delegate.writeAppUpdated(false);
            }
        } else if (
                "".equals(serverName) && (apiKey == null || apiKey.equals(""))) {
            this.setContentView(R.layout.login_screen);
            initViews();
            NFADelegate.delegate.writeAppUpdated(false);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    Login.class);
            this.startActivity(intent);
            this.finish();
        }

    }

    private void initViews(){
        demoLayout=(RelativeLayout)findViewById(R.id.connect_to_demo_layout);
        demoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NFAUtil.INSTANCE.checkNetworkConnection()) {
                    // The static flag and the connectedToDemo preference are both written before
                    // Login is started, so they are already in place when it runs.
                    NFADelegate.isConnectedFromLandingPage = true;
                    NFADelegate.delegate.writeSharedPreferences("connectedToDemo","true");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(),
                            Login.class);
                    startActivity(intent);
                    finish();
                } else {
                    NFAUtil.INSTANCE.showToastError(PreviewActivity.this, getString(R.string.no_network));
                }

            }
        });
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int position) {
        dotView.invalidate();
    }

    /**
     * It is public, returns void and takes one View, which is the signature an android:onClick
     * layout attribute requires.
     */
    public void onSignInClick(View view) {
        if (NFAUtil.INSTANCE.checkNetworkConnection()) {
            Intent intent = new Intent();
            intent.setClass(this, Login.class);
            this.startActivity(intent);
            this.finish();
        } else {
            NFAUtil.INSTANCE.showToastError(this, getString(R.string.no_network));
        }

    }
}
