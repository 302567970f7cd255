/*
 * Lets the signed-in user pick an affiliate program type and join it through a network call,
 * keeping the stored user in step with the result. The type list comes from a database query
 * observed in onViewCreated; if that list is null or empty, the types are downloaded from the
 * server. Tapping a row opens a confirmation dialog, and "Yes" posts the join request. Both
 * requests report back to onProcessComplete, which tells them apart by their request codes, 100
 * for join and 200 for download.
 */
package com.zenvidex.app.affliation;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.R;
import com.zenvidex.app.adapter.AfflitateListAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.AffiliateEntity;
import com.zenvidex.app.model.AffliliateTypeEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.utils.MyItemClickListener;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import java.util.List;

/**
 * Acts as the adapter's row-click listener, the network callback and the observer of the
 * affiliate-type query, so one instance handles every stage of the flow.
 */
public class JoinAffiliationFragment extends Fragment implements MyItemClickListener<AffliliateTypeEntity>, MyCallBackListener, Observer<List<AffliliateTypeEntity>> {


    private DaoHelper db;
    private RecyclerView recyclerView;
    private  MySharedPreference pref;
    private UserEntity userEntity;
    private  MyHandler handler;
    /**
     * Holds the last join request so the success branch can copy its affiliation_type into the
     * user; joinAffiliate must run before a code-100 response arrives.
     */
    private AffiliateEntity affiliateEntity;

    private AfflitateListAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AfflitateListAdapter(this);
        pref = new MySharedPreference(getContext());
        // The current user is rebuilt from the JSON string kept in shared preferences, and the
        // same JSON form is written back after a successful join.
        userEntity = new Gson().fromJson(pref.getUser(), UserEntity.class);
        handler = new MyHandler(getContext(), false);
        // Gets the DAO from the shared AppDatabase instance; its query is observed once the view
        // exists.
        db = AppDatabase.Companion.getInstance(getContext()).taskDao();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_affiliation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // The fragment is both lifecycle owner and observer, so onChanged receives each new value
        // of the affiliate-type list.
        db.getAffliateType().observe(this, this);

    }

    @Override
    public void onClickListener(AffliliateTypeEntity affliliateTypeEntity) {
        new AlertDialog.Builder(getContext())
                .setTitle("Confirmation")
                .setMessage("Do you want to proceed in joining the affiliate program?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts, so the user cannot
                        // send a second join from the same dialog.
                        joinAffiliate(affliliateTypeEntity);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    private void joinAffiliate(AffliliateTypeEntity entity){
        // The payload pairs the chosen type with the user's email and is serialised to JSON for
        // the "joinAffiliate" call.
        affiliateEntity = new AffiliateEntity(entity.affiliation_type, userEntity.getEmail());
        // Message 0 is sent to the handler before each request, and the callbacks below send
        // message 1 when they finish.
        handler.  sendEmptyMessage(0);
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),
                getString(R.string.api_name), "joinAffiliate",
                new Gson().toJson( affiliateEntity),this, 100);
    }


    @Override
    public void onErrorOccur(String errorMsg, int requestCode) {
        handler.obtainMessage(1, errorMsg).sendToTarget();
    }

    @Override
    public void onProcessComplete(String response, int requestCode) {

        try {
            JsonResponse jsonResponse = Repository.Companion.deserialize(response);
            // Only the response code "00" counts as success; a null code takes the error branch
            // instead of throwing.
            if(jsonResponse.getResponseCode() != null && jsonResponse.getResponseCode().equals("00")){
                handler.sendEmptyMessage(1);
                switch (requestCode){
                    case 100:
                        // The server returns the new affiliation id in the response description,
                        // and the user record is updated and saved before the confirmation dialog
                        // is shown.
                        userEntity.setAffiliation_id(jsonResponse.getResponseDescription());
                        userEntity.setAffiliation_type(affiliateEntity.affiliation_type);
                        pref.setUser(new Gson().toJson(userEntity));
                        showMesage();
                        break;
                    case 200:
                        // A download response passes the returned affiliates to the repository to
                        // be stored.
                        Repository.Companion.insertAffiliates(getContext(), jsonResponse.getAffiliates());
                        break;
                }
            }else{
                // On failure, the server's description is handed to the handler with message 1.
                handler.obtainMessage(1, jsonResponse.getResponseDescription()).sendToTarget();
            }

        }catch (Exception ex){

        }
    }

    private void showMesage(){
        // The dialog cannot be cancelled, so the user only leaves it through "Okay", which
        // replaces this screen with the affiliate profile.
        new AlertDialog.Builder(getContext())
                .setTitle("Registration Successful")
                .setMessage(getString(R.string.affiliate_reg_msg))
                .setCancelable(false)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Repository.Companion.swapFragment(new AffiliateProfileFragment(), getFragmentManager(), false);
                    }
                }).show();
    }

    @Override
    public void onChanged(@Nullable List<AffliliateTypeEntity> affliliateTypeEntities) {

        // An empty or missing list starts a download, but the adapter still receives that same
        // empty or null list straight away.
        if(affliliateTypeEntities == null || affliliateTypeEntities.size() == 0){
            downloadAffiliate();
        }
        adapter.swapData(affliliateTypeEntities);
    }

    private void downloadAffiliate(){
        handler.  sendEmptyMessage(0);
        // The download sends an empty body and uses request code 200, so its reply is handled in
        // the insert branch.
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),
                getString(R.string.api_name), "downloadAffiliates",
                "",this, 200);
    }


}
