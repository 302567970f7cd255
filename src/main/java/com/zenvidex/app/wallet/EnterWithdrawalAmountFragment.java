/*
 * Withdraws funds from the signed-in user's wallet to the bank account stored on the user record.
 * onCreate loads the user and builds the handler. onViewCreated binds the fields, fills in the
 * bank details and starts observing the stored account balance, which arrives through onChanged
 * into accountBalEntity. A click first checks the amount against that balance. attemptWithdrawal
 * then checks the PIN and a minimum of 500 before posting a JSON voucher as "walletWithdrawal".
 * The result returns through the MyCallBackListener methods and, on success, is shown in a
 * ResponseDialogFragment.
 */
package com.zenvidex.app.wallet;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.AccountBalanceEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.model.VoucherEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

public class EnterWithdrawalAmountFragment extends Fragment implements View.OnClickListener,
        MyCallBackListener, Observer<AccountBalanceEntity> {
    private EditText txtBankName, txtAcctName, txtAcctNumber, txtAmount, txtPin;
    private UserEntity userEntity;
    private MyHandler handler;
    /**
     * Holds the latest balance from the observed query. It stays null until the first emission and
     * is read by onClick for the funds check.
     */
    private AccountBalanceEntity accountBalEntity;

    public EnterWithdrawalAmountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEntity = Repository.Companion.getUser(getContext());
        handler = new MyHandler(getContext(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_enter_withrawal_amount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtBankName = view.findViewById(R.id.txtBankName);
        txtAcctName = view.findViewById(R.id.txtAcctName);
        txtAcctNumber = view.findViewById(R.id.txtAcctNumber);
        txtAmount = view.findViewById(R.id.txtAmount);
        txtPin = view.findViewById(R.id.txtPin);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        fillDetail();
        // This fragment is both the lifecycle owner and the observer, so each balance emission
        // lands in onChanged below. Updates stop when the fragment's lifecycle ends.
        AppDatabase.Companion.getInstance(getContext()).taskDao().fetchAccountBal(userEntity.getEmail()).observe(this, this);
    }

    private void fillDetail() {
        txtAcctName.setText(userEntity.getAcct_name());
        txtAcctNumber.setText(userEntity.getAcct_no());
        txtBankName.setText(userEntity.getBank_name());
    }

    @Override
    public void onClick(View view) {
        String amount = txtAmount.getText().toString();
        double realAmount = Repository.Companion.getRealAmount(amount);
        // The funds check runs before any other validation. When isSufficientFund returns false,
        // the click ends here and this fragment shows no message.
        if(Repository.Companion.isSufficientFund(realAmount, accountBalEntity)) {
            attemptWithdrawal(realAmount);
        }
    }

    private void attemptWithdrawal(double realAmount) {
        String pin = txtPin.getText().toString();
        // An empty PIN or an amount of zero or less both produce the same short toast rather than
        // a field error.
        if(TextUtils.isEmpty(pin) || realAmount <= 0) {
            Toast.makeText(getContext(), getString(R.string.required_field), Toast.LENGTH_SHORT).show();
            return;
        }

        // Calling equals on the typed PIN, which is never null here, means a null stored tpin
        // fails the check instead of throwing.
        if(!pin.equals(userEntity.getTpin())) {
            txtPin.setError(getString(R.string.invalid_pin));
            return;
        } else if(realAmount < 500) {
            txtAmount.setError(getString(R.string.invalid_withdrawal_amount));
            return;
        }

        // No cr_acc is set. The voucher names only the user's own account, as dr_acc.
        VoucherEntity entity = new VoucherEntity();
        entity.amount = realAmount;
        entity.dr_acc = userEntity.getUsername();
        entity.tpin = pin;

        // Message 0 goes to the handler before the request; the callbacks below post the follow-up
        // messages.
        handler.sendEmptyMessage(0);
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),
                getString(R.string.api_name), "walletWithdrawal",
                new Gson().toJson(entity), this,100);
    }

    @Override
    public void onErrorOccur(String error, int callCode) {
        handler.obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        try {
            JsonResponse response = Repository.Companion.deserialize(result);
            // Only a non-null code equal to "00" takes the success path. Other codes post message
            // 3 with the description.
            if(response.getResponseCode() != null && response.getResponseCode().equals("00")) {
                handler.sendEmptyMessage(1);
                txtAmount.setText(null);
                txtPin.setText(null);
                ResponseDialogFragment dialogFragment = new ResponseDialogFragment();
                dialogFragment.show(getFragmentManager(), response.getResponseDescription());
                // Each successful withdrawal is followed by a fresh balance request for the user's
                // email.
                Repository.Companion.getAccountBalance(userEntity.getEmail(), getContext());
            } else {
                handler.obtainMessage(3,response.getResponseDescription()).sendToTarget();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onChanged(AccountBalanceEntity accountBalanceEntity) {
        // Stores each emission, including null, as the balance used by the next click's funds
        // check.
        accountBalEntity = accountBalanceEntity;
    }
}
