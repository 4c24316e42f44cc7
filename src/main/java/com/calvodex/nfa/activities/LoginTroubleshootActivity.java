/*
 * Displays the server address the user entered as a URL, on a screen whose back-arrow toolbar
 * closes it. The server, port and scheme come from intent extras and are combined with
 * java.net.URL.
 */
package com.calvodex.nfa.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calvodex.nfa.R;

import java.net.URL;

public class   LoginTroubleshootActivity extends Activity {

    TextView server_url;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String domain = "http";
        String server = "";
        String port = "";
        // Used when no extras arrive: http on port 80.
        int port_value = 80;

        Bundle extras = getIntent().getExtras();

        if(extras != null){
            server = extras.getString("server", "");
            port = extras.getString("port", "");
            // When extras are present, a missing domain becomes empty, URL construction then
            // fails, and the text stays unset.
            domain = extras.getString("domain", "");
            if(port != null && port.length() > 0){
               port_value = Integer.parseInt(port);
            }
        }

        Window window = LoginTroubleshootActivity.this.getWindow();
        // Drawing system bar backgrounds without translucency is needed for setStatusBarColor to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        setContentView(R.layout.activity_login_troubleshoot);

        server_url = (TextView) findViewById(R.id.server_url);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        Drawable drawable = getResources().getDrawable(R.drawable.back_white);

        toolbar.setNavigationIcon(drawable);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        URL url = null;

        try {
            if (domain.equals("https")) {
                url = new URL(domain, server, (port == null || port.length() == 0) ? -1 : port_value, "");
            } else {
                url = new URL(domain, server, port_value, "");
            }
        } catch (Exception e) {
        }

        // Any construction failure leaves url null, so the text view keeps its layout content.
        if(url != null){
            server_url.setText(url.toString());
        }
    }
}
