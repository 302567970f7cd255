/*
 * Shows the user's affiliate profile, filling the screen first from the user JSON kept in
 * MySharedPreference and then from the server reply to a getAffiliateProfile request. Tapping the
 * deal status or any bank field opens a dialog fragment that gets this fragment as its target,
 * with request code 100 for the deal and 200 for bank details, and the user's email passed as the
 * dialog's tag. The dialogs report back through onActivityResult, which patches the in-memory
 * userEntity and redraws it with fillDetail. userEntity is the shared state that fillDetail reads,
 * so it must be set before fillDetail runs.
 */
package com.zenvidex.app.affliation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.AffiliateEntity;
import com.zenvidex.app.model.UserEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

public class AffiliateProfileFragment extends Fragment implements MyCallBackListener, View.OnClickListener {

    private TextView txtFullName, txtOccupation, txtAddress, txtUsername, twitterHandle, facebookPage, linkedInHandle, instagramHandle, txtEmail, txtAMId, txtDealStatus, txtReferralNo, txtBankName, txtAccName, txtAccNumber;
    /**
     * Last known profile; replaced whole by a server reply and edited field by field by dialog
     * results.
     */
    private UserEntity userEntity;
    private MySharedPreference pref;
    private MyHandler handler;
    public AffiliateProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new MySharedPreference(getContext());
        // MyHandler receives message 0 before each request and message 1 when a reply or error
        // arrives.
        handler = new MyHandler(getContext(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_affiliate_profile_fragent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtFullName  = view.findViewById(R.id.txtFullName);
        txtOccupation = view.findViewById(R.id.txtOccupation);
        txtAddress = view.findViewById(R.id.txtAddress);
        txtUsername = view.findViewById(R.id.txtUsername);
        txtAMId = view.findViewById(R.id.txtAMId);
        txtDealStatus = view.findViewById(R.id.txtDealStatus);
        txtReferralNo = view.findViewById(R.id.txtReferralNo);

        //Bank Details
        txtBankName = view.findViewById(R.id.txtBankName);
        txtAccName = view.findViewById(R.id.txtAccName);
        txtAccNumber = view.findViewById(R.id.txtAccNumber);

        facebookPage = view.findViewById(R.id.facebook);
        twitterHandle = view.findViewById(R.id.twitter);
        linkedInHandle = view.findViewById(R.id.linkedin);
        instagramHandle = view.findViewById(R.id.instagram);
        txtEmail = view.findViewById(R.id.txtEmail);

        // Views are bound above before this parse, and fillDetail must follow it because it reads
        // every field from userEntity; the server request then refreshes the same views.
        userEntity = new Gson().fromJson(pref.getUser(), UserEntity.class);
        fillDetail();
        loadAffiliateDetail();
        txtDealStatus.setOnClickListener(this);

        txtAccNumber.setOnClickListener(this);
        txtAccName.setOnClickListener(this);
        txtBankName.setOnClickListener(this);
    }

    private void loadAffiliateDetail(){
        handler.sendEmptyMessage(0);
        // The user's email alone is the request body; call code 100 is not checked in
        // onProcessComplete.
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),getString(R.string.api_name), "getAffiliateProfile", userEntity.getEmail(), this, 100);
    }

    private void fillDetail(){
        txtFullName.setText(Repository.Companion.getFullName(userEntity));
        txtUsername.setText(userEntity.getUsername());
        txtOccupation.setText(userEntity.getOccupation());
        txtAddress.setText(userEntity.getAddress());
        twitterHandle.setText(userEntity.getTwitter());
        facebookPage.setText(userEntity.getFacebook());
        linkedInHandle.setText(userEntity.getLinkedin());
        instagramHandle.setText(userEntity.getInstagram());
        txtEmail.setText(userEntity.getEmail());
        txtDealStatus.setText(userEntity.getAffiliation_type());
        txtBankName.setText(userEntity.getBank_name());
        txtAccName.setText(userEntity.getAcct_name());
        txtAccNumber.setText(userEntity.getAcct_no());
        txtAMId.setText(userEntity.getAffiliation_id());
        // String.valueOf turns the referral number into text before it reaches setText.
        txtReferralNo.setText(String.valueOf(userEntity.getReferral_no()));
    }

    @Override
    public void onErrorOccur(String message, int callCode) {
        // The error text goes to the handler as message 1, with the message as its object.
        handler.obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void onProcessComplete(String response, int callCode) {
        try{
            handler.sendEmptyMessage(1);
            // The whole reply is parsed as a UserEntity; when it parses to null or throws, the
            // exception is caught and the profile already on screen stays.
            UserEntity entity = new Gson().fromJson(response, UserEntity.class);
            if(entity != null){
                userEntity = entity;
                fillDetail();
            }
        }catch (Exception ex){}
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtDealStatus:
                ChangeDealFragment dealFragment = new ChangeDealFragment();
                // Request code 100 makes onActivityResult read the result as an AffiliateEntity;
                // the email rides along as the dialog tag.
                dealFragment.setTargetFragment(this, 100);
                dealFragment.show(getFragmentManager(), userEntity.getEmail());
                break;
            case R.id.txtAccNumber:
            case R.id.txtAccName:
            case R.id.txtBankName:
                ChangeBankDetailFragment bankDetailFragment = new ChangeBankDetailFragment();
                // Request code 200 makes onActivityResult copy bank name, account number and
                // account name from a returned UserEntity.
                bankDetailFragment.setTargetFragment(this, 200);
                bankDetailFragment.show(getFragmentManager(), userEntity.getEmail());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying the data extra changes userEntity; fillDetail below runs in
        // every case, redrawing unchanged values otherwise.
        if(resultCode == Activity.RESULT_OK && data.hasExtra(getString(R.string.data))){
            switch (requestCode){
                case 100:
                    AffiliateEntity entity  = (AffiliateEntity)data.getSerializableExtra(getString(R.string.data));
                    userEntity.setAffiliation_type(entity.affiliation_type);
                    break;
                case 200:
                    UserEntity bankDetail = (UserEntity)data.getSerializableExtra(getString(R.string.data));
                    userEntity.setBank_name(bankDetail.getBank_name());
                    userEntity.setAcct_no(bankDetail.getAcct_no());
                    userEntity.setAcct_name(bankDetail.getAcct_name());
                    break;
            }
        }
        fillDetail();
    }
}
