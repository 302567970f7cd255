/*
 * Collects a new bank name, account name and account number in a dialog and submits them with the
 * user's email as an updateBankDetail request. The email is read from the tag the opener passed to
 * show(). On a reply whose response code is "00", the submitted entity is handed to the target
 * fragment's onActivityResult under the target request code, and the dialog closes; any other
 * reply only sends message 1 to the handler and leaves the dialog open.
 */
package com.zenvidex.app.affliation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

public class ChangeBankDetailFragment extends DialogFragment implements View.OnClickListener, MyCallBackListener{

    private EditText txtBankName, txtAccName, txtAccNumber;
    private Button btnContinue;
    /**
     * Kept between request and reply so the exact submitted values are what the target fragment
     * receives.
     */
    private UserEntity userEntity;
    private String email;
    private MyHandler handler;
    public ChangeBankDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MyHandler(getContext(), false);
        // getTag returns the tag given to show(), which the opener sets to the user's email.
        email = getTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_bank_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtBankName = view.findViewById(R.id.txtBankName);
        txtAccName = view.findViewById(R.id.txtAccName);
        txtAccNumber = view.findViewById(R.id.txtAccNumber);
        btnContinue = view.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        attemptUpdate();
    }

    private void attemptUpdate(){
        String bankName , accName, accNumber;
        bankName = txtBankName.getText().toString();
        accName = txtAccName.getText().toString();
        accNumber = txtAccNumber.getText().toString();
        // All three fields are required; if any is empty a toast is shown and nothing is sent.
        if(TextUtils.isEmpty(bankName) || TextUtils.isEmpty(accName) || TextUtils.isEmpty(accNumber)){
            Toast.makeText(getContext(), getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh entity carries only the bank fields and email, so the receiver must copy just
        // those fields rather than replace its whole profile.
        userEntity = new UserEntity();
        userEntity.setBank_name(bankName);
        userEntity.setAcct_name(accName);
        userEntity.setAcct_no(accNumber);
        userEntity.setEmail(email);
        handler.sendEmptyMessage(0);
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),getString(R.string.api_name), "updateBankDetail", new Gson().toJson(userEntity), this, 100);
    }

    @Override
    public void onErrorOccur(String message, int callCode) {
        handler.obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void onProcessComplete(String response, int callCode) {
        try{
            handler.sendEmptyMessage(1);
            JsonResponse jsonResponse = Repository.Companion.deserialize(response);
            if(jsonResponse != null && jsonResponse.getResponseCode().equals("00")){
                Intent data = new Intent();
                data.putExtra(getString(R.string.data), userEntity);
                // The result travels as a Serializable extra keyed by the data string resource,
                // the same key the opener's onActivityResult checks for.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                dismiss();
            }
        }catch (Exception ex){}
    }
}
