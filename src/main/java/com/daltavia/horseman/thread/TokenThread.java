/*
 * Keeps an access token refreshed in the background. run loops forever calling getAccessToken,
 * which sends a GET with the stored user's encoded username and uuid, parses the JSON reply, and
 * on a code of 0 saves the "data" string in the static accessToken and through SettingHelper. The
 * loop then waits about 117 minutes after a success or two minutes after a failure. The single
 * instance comes from getInstance, which also refreshes the shared static mHttpConnect.
 */
package com.daltavia.horseman.thread;

import android.net.Uri;

import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.Connects;
import com.daltavia.horseman.net.HttpConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenThread implements Runnable {



    public static HttpConnect mHttpConnect;
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final TokenThread instance = new TokenThread();

    private TokenThread() {
    }

    public static TokenThread getInstance() {
        // Reassigned on every call, so the static field holds whatever HttpConnect.getsInstance
        // returns at the latest call.
        mHttpConnect = HttpConnect.getsInstance();
        return instance;
    }

    /**
     * Static and shared by every caller of getAccessToken; null means no token has been fetched or
     * the last attempt failed.
     */
    private static String accessToken;

    @Override
    public void run() {
        while (true) {
            try {
                getAccessToken();
                System.out.println("token===" + (accessToken != null ? "received" : "null"));
                // 7000000 ms is about 117 minutes between refreshes; 120000 ms retries after two
                // minutes.
                if (accessToken != null)
                    Thread.sleep(7000000);
                else Thread.sleep(120000);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop: it waits two more minutes and then fetches
                // again.
                try {
                    Thread.sleep(120000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }

    }

    public static void getAccessToken() {
        UserInfoBean infoBean = SettingHelper.getUserInfo();
        String phoneId = infoBean.getUuid();
        StringBuilder sb = new StringBuilder(Connects.API + Connects.TOKEN);
        // Both values are percent-encoded so spaces or reserved characters stay inside their own
        // query parameters.
        sb.append("?username=").append(Uri.encode(infoBean.getUsername()))
                .append("&uuid=")
                .append(Uri.encode(phoneId));

        URL url;
        HttpURLConnection conn = null;
        try {
            url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6 * 1000);
            conn.setReadTimeout(6 * 1000);
            InputStream inputStream = conn.getInputStream();
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder response = new StringBuilder();
            String line = "";
            while ((line = bf.readLine()) != null) {
                response.append(line);
            }
            // The body is joined without line breaks before parsing; a non-JSON body or a missing
            // "code" raises JSONException.
            JSONObject jsonObject = new JSONObject(response.toString());
            int code = jsonObject.getInt("code");
            if (code == 0) {
                accessToken = jsonObject.getString("data");
                SettingHelper.setAccessToken(accessToken);
            } else {
                // A nonzero code, like every caught failure below, clears the token so run takes
                // the short two-minute wait.
                accessToken = null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            accessToken = null;
        } catch (IOException e) {
            e.printStackTrace();
            accessToken = null;
        } catch (JSONException e) {
            e.printStackTrace();
            accessToken = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
