/*
 * Shows one course's details and topic list from the local database, and lets the user enroll or,
 * once the course is paid, open its chat room. Two LiveData queries keyed by the course id from
 * the arguments feed fillDetail and the topic adapter. Two server calls share onProcessComplete
 * and are told apart by request code: 100 fetches and saves topics, and 200 enrolls and, on
 * success, updates the course through Repository. Tapping a topic opens TrainingSeminarActivity
 * with that topic.
 */
package com.zenvidex.app.academy;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.ChatRoomActivity;
import com.zenvidex.app.R;
import com.zenvidex.app.adapter.CourseTopicListAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.ChatTopicEntity;
import com.zenvidex.app.model.CourseEntity;
import com.zenvidex.app.model.CourseTopicEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.model.VoucherEntity;
import com.zenvidex.app.utils.ItemSelectedListener;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import java.util.List;

public class CourseOverviewFragment extends Fragment implements ItemSelectedListener<CourseTopicEntity>,
        MyCallBackListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private CourseTopicListAdapter adapter;
    private TextView txtTitle, txtDetail, txtFullName, txtDate, txtAmount;
    private String courseId;
    private DaoHelper db;
    private Button btnContinue;
    private CourseEntity courseEntity;

    /**
     * Receives message 0 when enrolling starts and message 1 when the enroll reply arrives, with a
     * second message 1 carrying the response description if enrolling failed.
     */
    private MyHandler handler;
    private MySharedPreference pref;
    private UserEntity userEntity;
    private FloatingActionButton fab;

    /**
     * Each detail emission goes through fillDetail, which also records the course that the chat
     * button uses.
     */
    private Observer<CourseEntity> courseObserver = this::fillDetail;
    private Observer<List<CourseTopicEntity>> courseTopicEntityObserver = new Observer<List<CourseTopicEntity>>() {
        @Override
        public void onChanged(List<CourseTopicEntity> courseTopicEntities) {
            adapter.swapList(courseTopicEntities);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CourseTopicListAdapter(getContext(), this);
        Bundle bundle = getArguments();
        // The course id arrives as a string under the R.string.data key and keys both database
        // queries and the topics request.
        courseId = bundle.getString(getString(R.string.data));
        db = AppDatabase.Companion.getInstance(getContext()).taskDao();
        handler = new MyHandler(getContext(), false);

        pref = new MySharedPreference(getContext());
        // The stored user's email is sent with each enroll request.
        userEntity = new Gson().fromJson(pref.getUser(), UserEntity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnContinue = view.findViewById(R.id.btnContinue);
        txtDetail = view.findViewById(R.id.txtDetail);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtFullName = view.findViewById(R.id.txtFullName);
        txtDate = view.findViewById(R.id.txtDate);
        txtAmount = view.findViewById(R.id.txtAmount);
        recyclerView = view.findViewById(R.id.recyclerView);
        fab = view.findViewById(R.id.fab);
        recyclerView.setAdapter(adapter);

        db.getCourseTitles(courseId).observe(this, courseTopicEntityObserver);
        db.getCourseDetail(courseId).observe(this, courseObserver);
        btnContinue.setOnClickListener(this);
        fab.setOnClickListener(this);
        // Topics are requested on every view creation. The reply is only saved through Repository,
        // and the list itself is filled by the topic observer.
        loadFromServer();
    }

    private void loadFromServer() {
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path), getString(R.string.api_name), "getCourseTopics", courseId, this, 100);
    }

    private void fillDetail(CourseEntity courseEntity) {
        txtTitle.setText(courseEntity.course_name);
        txtFullName.setText(courseEntity.fullname);
        txtDate.setText(courseEntity.start_date);
        txtDetail.setText(Html.fromHtml(courseEntity.detail));
        txtAmount.setText(Repository.Companion.getNairaValue(String.valueOf(courseEntity.amount)) + " UIC");
        // When isPaid equals 1, the enroll button is hidden and the chat fab shown; any other
        // value shows the button and hides the fab.
        btnContinue.setVisibility(courseEntity.isPaid == 1 ? View.GONE : View.VISIBLE);

        if(courseEntity.isPaid == 1){
            fab.show();
        } else {
            fab.hide();
        }

        adapter.updateCourse(courseEntity);
        // Stored for the fab click, which builds the chat topic from this course's id and name.
        this.courseEntity = courseEntity;
    }

    @Override
    public void onErrorOccur(String error, int requestCode) {

    }

    @Override
    public void onSelected(CourseTopicEntity item) {
        Intent intent = new Intent(getContext(), TrainingSeminarActivity.class);
        intent.putExtra(getString(R.string.data), item);
        startActivity(intent);
    }

    @Override
    public void onProcessComplete(String json, int requestCode) {
        try {
            JsonResponse response = Repository.Companion.deserialize(json);
            switch (requestCode) {
                case 200:
                    // Message 1 is sent on every enroll reply, success or not; a failure sends it
                    // again with the response description as its object.
                    handler.sendEmptyMessage(1);
                    if (Repository.Companion.isSuccessful(response))
                        enrollSuccessful();
                    else
                        handler.obtainMessage(1, response.getResponseDescription()).sendToTarget();
                    break;

                case 100:
                    // Topics are saved only when the reply is successful and carries a topic list;
                    // parse errors are dropped by the catch below.
                    if (Repository.Companion.isSuccessful(response) && response.getCourseTopicList() != null)
                        Repository.Companion.saveCourseTopics(response.getCourseTopicList(), db);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    private void enrollSuccessful() {
        // Repository.updateCourse receives the DAO and course id; this method changes nothing on
        // screen directly.
        Repository.Companion.updateCourse(db, courseId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnContinue:
                attemptEnroll();
                break;
            case R.id.fab:
                Intent intent = new Intent(getContext(), ChatRoomActivity.class);
                ChatTopicEntity entity = new ChatTopicEntity(courseEntity.course_id, courseEntity.course_name);
                intent.putExtra(getString(R.string.data), entity);
                startActivity(intent);
                break;
        }
    }

    private void attemptEnroll() {
        handler.sendEmptyMessage(0);
        // The enroll payload is the user's email and course id serialized to JSON by Gson. Request
        // code 200 routes the reply to the enroll branch of onProcessComplete.
        VoucherEntity entity = new VoucherEntity(userEntity.getEmail(), courseId);
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path), getString(R.string.api_name),
                "enrollCourse", new Gson().toJson(entity), this, 200);
    }
}
