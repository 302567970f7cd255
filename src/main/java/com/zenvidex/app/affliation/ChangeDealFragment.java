/*
 * Lets the user pick a new affiliate program from a list read from the local AppDatabase and
 * submit the choice as an updateAffiliate request. The list is observed as LiveData; when it is
 * null or empty, the fragment posts downloadAffiliates and stores the reply through
 * Repository.insertAffiliates. Each reply passes through onProcessComplete, which tells the two
 * requests apart by call code: 100 for the program change and 200 for the download. A successful
 * change returns the chosen AffiliateEntity to the target fragment and closes the dialog.
 */
package com.zenvidex.app.affliation;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.R;
import com.zenvidex.app.adapter.AfflitateListAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.AffiliateEntity;
import com.zenvidex.app.model.AffliliateTypeEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.utils.MyItemClickListener;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import java.util.List;

public class ChangeDealFragment extends DialogFragment implements MyItemClickListener<AffliliateTypeEntity>,
        View.OnClickListener, MyCallBackListener, Observer<List<AffliliateTypeEntity>> {

    private TextView txtClose;
    /**
     * Created with this fragment as its item click listener, so row taps reach onClickListener.
     */
    private AfflitateListAdapter adapter;
    private RecyclerView recyclerView;
    private String email;
    /**
     * Holds the submitted choice until the reply, which returns this same object to the target
     * fragment.
     */
    private AffiliateEntity affiliateEntity;
    private MyHandler handler;


    public ChangeDealFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AfflitateListAdapter(this);
        // The opener passes the user's email as the dialog tag, and getTag reads it back.
        email = getTag();
        handler = new MyHandler(getContext(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_deal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtClose = view.findViewById(R.id.txtClose);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        txtClose.setOnClickListener(this);
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle; each
        // emission lands in onChanged.
        AppDatabase.Companion.getInstance(getContext()).taskDao().getAffliateType().observe(this, this);
    }

    @Override
    public void onClickListener(final AffliliateTypeEntity affliliateTypeEntity) {
        // Nothing is sent until the user confirms; Cancel only closes the alert.
        new AlertDialog.Builder(getContext())
                .setTitle("Confirmation")
                .setMessage("Do you want to proceed in changing your affiliate program?." + " This changes will cost "+ "500UIC")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        changeProgram(affliliateTypeEntity);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void changeProgram(AffliliateTypeEntity affliliateTypeEntity){
        // Only the chosen type and the email go into the request body.
        affiliateEntity = new AffiliateEntity(affliliateTypeEntity.affiliation_type, email);
        handler.sendEmptyMessage(0);
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),getString(R.string.api_name), "updateAffiliate", new Gson().toJson(affiliateEntity), this, 100);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onErrorOccur(String message, int callCode) {
        handler.obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void onProcessComplete(String response, int callCode) {
        try {
            handler.sendEmptyMessage(1);
            JsonResponse jsonResponse = Repository.Companion.deserialize(response);
            // A reply counts as success only when its response code equals "00"; the switch then
            // picks the action from the call code passed with the request.
            if(jsonResponse != null && "00".equals(jsonResponse.getResponseCode())){
                switch (callCode){
                    case 100:
                        Intent data = new Intent();
                        data.putExtra(getString(R.string.data), affiliateEntity);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                        dismiss();
                        break;
                    case 200:
                        // Stores the downloaded list; the adapter itself is filled only from
                        // onChanged.
                        Repository.Companion.insertAffiliates(getContext(), jsonResponse.getAffiliates());
                        break;
                }
            }else{
                // Any other reply sends message 3 with the server's description to the handler;
                // exceptions are printed and otherwise ignored.
                handler.obtainMessage(3, jsonResponse.getResponseDescription()).sendToTarget();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onChanged(List<AffliliateTypeEntity> affliliateTypeEntities) {
        // A null or empty list starts a download, but the adapter is still swapped with that same
        // list right away.
        if (affliliateTypeEntities == null || affliliateTypeEntities.size() == 0)
            downloadAffiliate();
        adapter.swapData(affliliateTypeEntities);
    }

    private void downloadAffiliate(){
        handler.sendEmptyMessage(0);
        // The request body is an empty string, and call code 200 routes the reply to
        // insertAffiliates.
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),getString(R.string.api_name), "downloadAffiliates","", this, 200);
    }

}
