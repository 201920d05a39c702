/*
 * Fetches a URL with an HTTP GET on a background thread and returns the whole response body as one
 * string, or null when the request fails with an IOException.
 */
package com.galneto.lib;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetRequestAsync extends AsyncTask<String, Void, String> {

    @Override
    public final String doInBackground(String... params) {
        // Only the first argument is used.
        String url = params[0];
        String result = null;

        try {
            URL u = new URL(url);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            // Both the read and the connect timeouts are 15000 ms.
            c.setReadTimeout(15000);
            c.setConnectTimeout(15000);
            c.setUseCaches(false);
            c.connect();

            // For a status of 400 or above, getInputStream throws an IOException, so error
            // responses also yield null.
            InputStreamReader streamReader = new InputStreamReader(c.getInputStream());
            BufferedReader reader = new BufferedReader(streamReader);

            StringBuilder stringBuilder = new StringBuilder();

            String inputStr;
            // readLine strips line terminators and nothing is appended in their place, so a body
            // with the lines a and b comes back as ab.
            while ((inputStr = reader.readLine()) != null)
                stringBuilder.append(inputStr);

            reader.close();
            streamReader.close();

            result = stringBuilder.toString();
        } catch (IOException e) {
            LogSem.logE(e);
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
