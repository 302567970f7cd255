/*
 * Shows the notice board from the local database and refreshes it from the server. The list reads
 * notices only through the observer of db.noticeBoard(). A successful loadNotice reply is saved
 * through Repository, never handed to the adapter directly. A download runs when the screen opens
 * and on each swipe. The refresh indicator is switched on before each request and off in either
 * callback. Tapping a notice marks it read and opens it in a dialog.
 */
package com.zenvidex.app;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.adapter.NoticeBoardListAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.fragments.NoticeDialogFragment;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.NoticeEntity;
import com.zenvidex.app.utils.ItemClickListener;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;

import java.util.List;

public class NoticeboardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        Observer<List<NoticeEntity>>, ItemClickListener<NoticeEntity>, MyCallBackListener {

    private NoticeBoardListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private DaoHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = AppDatabase.Companion.getInstance(this).taskDao();
        adapter = new NoticeBoardListAdapter(this);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        swipeRefresh.setOnRefreshListener(this);
        // The observer is registered before the download starts, so notices already stored can
        // show while the request runs.
        db.noticeBoard().observe(this,this);
        downloadNoticeBoard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        downloadNoticeBoard();
    }

    private void downloadNoticeBoard(){
        swipeRefresh.setRefreshing(true);
        // 100 is the only request code used here, so onProcessComplete does not check it.
        NetworkUtils.postRequest(this,getString(R.string.address_path),
                getString(R.string.api_name),"loadNotice","",this,100);
    }

    @Override
    public void onChanged(List<NoticeEntity> noticeEntities) {
        adapter.swapData(noticeEntities);
    }

    @Override
    public void onClicked(NoticeEntity data) {
        // The notice is marked read through Repository before the dialog shows it.
        Repository.Companion.noticeRead(data,db);
        NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
        Bundle bundle = new Bundle();
        // The notice is passed to the dialog as a Serializable argument under the R.string.data
        // key.
        bundle.putSerializable(getString(R.string.data),data);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(),null);
    }

    @Override
    public void onErrorOccur(String err, int requestCode) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onProcessComplete(String json, int requestCode) {
        try{
            // The indicator is stopped first, so it stops even if the parsing below throws.
            swipeRefresh.setRefreshing(false);
            JsonResponse jsonResponse = Repository.Companion.deserialize(json);
            // An unsuccessful reply leaves the stored notices unchanged.
            if (Repository.Companion.isSuccessful(jsonResponse)){
                Repository.Companion.saveNotice(jsonResponse.getNoticeList(),db);
            }
        }catch (Exception ex){

        }
    }
}
