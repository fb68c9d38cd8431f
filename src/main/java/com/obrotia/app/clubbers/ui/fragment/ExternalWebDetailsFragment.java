/*
 * Created through newInstance with a title and a link in its arguments. onCreate copies them into
 * fields, and onCreateView shows the title, loads the link into a WebView with JavaScript on and
 * sends the back button to the navigation manager.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;

/**
 * Shows a web page inside the app under a title.
 */
public class ExternalWebDetailsFragment extends AppBaseFragment {

    private String mTitle;
    private String mLink;

    public static ExternalWebDetailsFragment newInstance(String title, String link) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        ExternalWebDetailsFragment fragment = new ExternalWebDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so reading them here also restores the fields after the
        // fragment is rebuilt.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mLink = getArguments().getString("link");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_external_web_details, null);

        ((TextView) view.findViewById(R.id.main_title)).setText(mTitle);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen rather than stepping back through the page history.
                getNavigationManager().goBack(true);
            }
        });

        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of a browser
        webView.setWebViewClient(new WebViewClient());
        // Loaded each time the view is built, so returning to this fragment reloads the page from
        // the start.
        webView.loadUrl(mLink);

        return view;
    }
}
