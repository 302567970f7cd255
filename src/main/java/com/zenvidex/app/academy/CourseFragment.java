/*
 * Lists the courses available to the signed-in user and opens a course's overview when one is
 * selected. The adapter is fed only by the local database query observed in onViewCreated.
 * loadFromServer runs on view creation and on each swipe, posting a getCourses request with the
 * user's email. A successful reply is written to the database through Repository, not to the
 * adapter. Each request turns the swipe spinner on, and either callback turns it off.
 */
package com.zenvidex.app.academy;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.R;
import com.zenvidex.app.adapter.CourseListAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.CourseEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.utils.ItemSelectedListener;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import java.util.List;

public class CourseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        Observer<List<CourseEntity>>, MyCallBackListener, ItemSelectedListener<CourseEntity> {
    private CourseListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private MySharedPreference pref;
    private UserEntity userEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CourseListAdapter(getContext(), this);
        pref = new MySharedPreference(getContext());
        // The user is stored in preferences as JSON, and its email is the payload of every course
        // request, so a stored user must exist before this fragment is created.
        userEntity = new Gson().fromJson(pref.getUser(), UserEntity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LiveData<List<CourseEntity>> liveData = AppDatabase.Companion.
                getInstance(getContext()).taskDao().getAvailableCourses();
        liveData.observe(this, this);

        loadFromServer();
    }

    @Override
    public void onRefresh() {
        loadFromServer();
    }

    private void loadFromServer() {
        swipeRefresh.setRefreshing(true);
        // Request code 100 identifies this call in the callbacks, though both callbacks here
        // ignore it.
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path), getString(R.string.api_name), "getCourses", userEntity.getEmail(), this, 100);
    }

    @Override
    public void onChanged(List<CourseEntity> courseEntities) {
        adapter.swapList(courseEntities);
    }

    @Override
    public void onErrorOccur(String error, int requestCode) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onProcessComplete(String json, int requestCode) {
        try {
            swipeRefresh.setRefreshing(false);
            JsonResponse response = Repository.Companion.deserialize(json);
            // Courses are saved only for response code "00" with a non-null course list. Any other
            // reply, or any exception while parsing or saving, leaves the database and the shown
            // list unchanged.
            if(response.getResponseCode() != null && response.getResponseCode().equals("00") && response.getCourseList() != null){
                Repository.Companion.saveCourses(response.getCourseList(), AppDatabase.Companion.
                        getInstance(getContext()).taskDao());
            }
        } catch (Exception e){
            //ignore
        }
    }

    @Override
    public void onSelected(CourseEntity courseEntity) {
        CourseOverviewFragment fragment = new CourseOverviewFragment();
        // The overview fragment is given only the course id; it reads a course id string from its
        // arguments to drive its queries and its topics request.
        Repository.Companion.swapFragment(fragment, getFragmentManager(), getContext(), courseEntity.course_id, true);
    }
}
