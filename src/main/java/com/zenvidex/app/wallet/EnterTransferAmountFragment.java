/*
 * Shows a chosen receiver's details and sends a fund transfer from the signed-in user to that
 * receiver. onCreate reads the receiver from the arguments, loads the current user from the
 * repository and builds the handler. onViewCreated binds the fields and fills in the receiver's
 * details. A click checks the amount and then the PIN, and posts a JSON voucher as "fundTransfer".
 * The outcome returns through the MyCallBackListener methods, which report success in a
 * ResponseDialogFragment and failure through the handler.
 */
package com.zenvidex.app.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.model.VoucherEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

public class EnterTransferAmountFragment extends Fragment implements View.OnClickListener, MyCallBackListener {
    private EditText txtUserId, txtFullName, txtPhoneNumber, txtAmount, txtPin;
    private Button btnContinue;
    private UserEntity reveiver, userEntity;
    private MyHandler handler;

    public EnterTransferAmountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a serialized UserEntity under the R.string.data key; without
        // arguments this throws. The receiver is then used unchecked by filDetails and onClick.
        reveiver = (UserEntity) getArguments().getSerializable(getString(R.string.data));
        userEntity = Repository.Companion.getUser(getContext());
        handler = new MyHandler(getContext(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_enter_transfer_amount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtUserId = view.findViewById(R.id.txtUserId);
        txtFullName = view.findViewById(R.id.txtFullName);
        txtPhoneNumber = view.findViewById(R.id.txtPhoneNumber);
        txtAmount = view.findViewById(R.id.txtAmount);
        txtPin = view.findViewById(R.id.txtPin);
        btnContinue = view.findViewById(R.id.btnSubmit);
        btnContinue.setOnClickListener(this);
        filDetails();
    }

    private void filDetails() {
        // String.valueOf turns the username into text, so a null reference would appear as the
        // word null.
        txtUserId.setText(String.valueOf(reveiver.getUsername()));
        txtFullName.setText(Repository.Companion.getFullName(reveiver));
        txtPhoneNumber.setText(reveiver.getPhoneno());
    }

    @Override
    public void onClick(View view) {
        String amount = txtAmount.getText().toString();
        String pin = txtPin.getText().toString();
        double realAmount = Repository.Companion.getRealAmount(amount);
        // The amount is checked before the PIN, so an invalid amount shows its error and ends the
        // click before the PIN is looked at.
        if(realAmount <= 0) {
            txtAmount.setError(getString(R.string.invalid_amount));
            return;
        }
        // The typed PIN must equal the tpin cached on the current user. A user with no stored tpin
        // can never pass, and a mismatch only marks the PIN field and sends nothing.
        if(userEntity.getTpin() != null && userEntity.getTpin().equals(pin)) {
            VoucherEntity entity = new VoucherEntity();
            // The receiver's username goes in cr_acc and the sender's in dr_acc, with the
            // validated amount and the PIN alongside.
            entity.cr_acc = reveiver.getUsername();
            entity.dr_acc = userEntity.getUsername();
            entity.amount = realAmount;
            entity.tpin = pin;
            // Message 0 is posted before the request starts. Both callbacks below post their own
            // messages to the same handler.
            handler.sendEmptyMessage(0);
            NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),
                    getString(R.string.api_name), "fundTransfer",
                    new Gson().toJson(entity), this,100);
        } else {
            txtPin.setError(getString(R.string.invalid_pin));
        }
    }

    @Override
    public void onErrorOccur(String error, int callCode) {
        // The error text travels as the message object with code 1.
        handler.obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        try {
            JsonResponse response = Repository.Companion.deserialize(result);
            // Success needs a non-null response code exactly equal to "00". Any other code posts
            // message 3 with the server's description.
            if(response.getResponseCode() != null && response.getResponseCode().equals("00")) {
                handler.sendEmptyMessage(1);
                txtAmount.setText(null);
                txtPin.setText(null);
                ResponseDialogFragment dialogFragment = new ResponseDialogFragment();
                // The description is passed as the dialog's tag, which ResponseDialogFragment
                // reads back with getTag and shows as its message.
                dialogFragment.show(getFragmentManager(), response.getResponseDescription());
                // Every successful transfer is followed by a fresh balance request for the user's
                // email.
                Repository.Companion.getAccountBalance(userEntity.getEmail(), getContext());
            } else {
                handler.obtainMessage(3,response.getResponseDescription()).sendToTarget();
            }
        } catch (Exception e) {

        }
    }
}
