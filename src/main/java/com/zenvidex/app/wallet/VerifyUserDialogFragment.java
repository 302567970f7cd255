/*
 * Asks for a user ID and posts it to the server as "transferUserVerify". When the answer is
 * successful and carries user details, they go to the host activity and the dialog closes. The
 * host must implement UserVerificationListener, captured in onCreate. Progress and errors go
 * through a MyHandler. A failed lookup shows the server's description on the input field and
 * leaves the dialog open for another try.
 */
package com.zenvidex.app.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.utils.UserVerificationListener;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;

public class VerifyUserDialogFragment extends DialogFragment implements View.OnClickListener, MyCallBackListener {
    private EditText txtUserId;
    private Button btnContinue;
    private MyHandler handler;
    private UserVerificationListener listener;

    public VerifyUserDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MyHandler(getContext(), false);
        // An activity that doesn't implement UserVerificationListener makes this cast throw
        // ClassCastException.
        listener = (UserVerificationListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_verify_user_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtUserId = view.findViewById(R.id.txtUserId);
        btnContinue = view.findViewById(R.id.btnSubmit);
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String username = txtUserId.getText().toString();
        // An empty ID is stopped here with a field error, and no request or handler message is
        // sent.
        if(TextUtils.isEmpty(username)) {
            txtUserId.setError(getString(R.string.required_field));
            return;
        }
        handler.sendEmptyMessage(0);
        // The username is sent as the raw request body, not wrapped in JSON like the voucher
        // requests in the amount screens.
        NetworkUtils.postRequest(getActivity(), getString(R.string.address_path),
                getString(R.string.api_name), "transferUserVerify",
                username, this,100);
    }

    @Override
    public void onErrorOccur(String error, int callCode) {
        handler.obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void onProcessComplete(String result, int callCode) {
        try {
            // Message 1 is posted before the result is parsed, so it goes out whether verification
            // passes, fails or deserialization throws.
            handler.sendEmptyMessage(1);
            JsonResponse response = Repository.Companion.deserialize(result);
            // Both a successful response and a non-null user detail are needed. A success without
            // details falls to the else branch and shows the description.
            if(Repository.Companion.isSuccessful(response) && response.getUserDetail() != null) {
                // The listener gets the details before dismiss, while this dialog is still
                // attached.
                listener.onVerified(response.getUserDetail());
                dismiss();
            }
            else {
                txtUserId.setError(response.getResponseDescription());
            }
        } catch (Exception e) {

        }
    }
}
