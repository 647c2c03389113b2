/*
 * Opens one news entry. onCreate reads AppPrefs, binds the title and description views, and calls
 * loadNews. loadNews posts to the news endpoint and shows the element of the reply's "news" array
 * at the index returned by getPostNo. The index comes only from AppPrefs and never from the
 * starting Intent, so it must be stored before this screen starts.
 */
package com.belvivex.basicmoneyfnm;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the news item that NewsAdapter stored with setPostNo, read from the news feed.
 */
public class News_description extends AppCompatActivity {
    TextView titleView, descriptionView;
    AppPrefs account;

    public void loadNews() {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, new ApiConfig().newsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // An index past the end of the array, or a missing field, throws
                    // JSONException, which is only logged and leaves both views unchanged.
                    JSONObject jsonObject = new JSONObject(response).getJSONArray("news").getJSONObject(account.getPostNo());
                    titleView.setText(jsonObject.getString("news_title"));
                    descriptionView.setText(jsonObject.getString("news_description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The posted form carries one field, "news", holding the stored email.
                params.put("news", account.getEmail());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_description);
        account = new AppPrefs(this);
        titleView = findViewById(R.id.titleid);
        descriptionView = findViewById(R.id.newsdescription);
        // Runs after the views are bound, because the reply writes straight into them.
        loadNews();
    }
}
