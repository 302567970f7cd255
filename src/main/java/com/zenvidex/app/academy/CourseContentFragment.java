/*
 * Shows a course topic's content in a WebView by loading the script field of the first content
 * row, observed from the local database for the topic passed in the fragment arguments. The web
 * client is created in onCreate and attached in onViewCreated before the observer is registered,
 * so every emission finds the WebView ready.
 */
package com.zenvidex.app.academy;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.R;
import com.zenvidex.app.model.CourseContentEntity;
import com.zenvidex.app.model.CourseTopicEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.adapter.MyWebAdapter;

import java.util.List;

public class CourseContentFragment extends Fragment implements Observer<List<CourseContentEntity>> {
    private CourseTopicEntity courseTopicEntity;
    private MyWebAdapter adapter;
    private WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        courseTopicEntity = (CourseTopicEntity) bundle.getSerializable(getString(R.string.data));
        MyHandler handler = new MyHandler(getContext(), true);
        // MyWebAdapter is passed to setWebViewClient, so it is a WebViewClient that handles this
        // WebView's page loading.
        adapter = new MyWebAdapter(handler, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);

        webView.setWebViewClient(adapter);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        LiveData<List<CourseContentEntity>> liveData = AppDatabase.Companion.
                getInstance(getContext()).taskDao().getCourseContent(courseTopicEntity.course_topic_id);
        liveData.observe(this, this);
    }

    @Override
    public void onChanged(List<CourseContentEntity> courseContentEntities) {
        // Only the first row is used; a null or empty list leaves whatever page is already loaded.
        if(courseContentEntities != null && courseContentEntities.size() > 0){
            webView.loadUrl(courseContentEntities.get(0).script);
        }
    }
}
