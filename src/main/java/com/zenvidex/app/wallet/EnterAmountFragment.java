/*
 * Collects one amount, converts it to a number through the repository, and passes it to the
 * hosting activity, which must implement EnterAmountView. The activity is captured in onAttach and
 * the submit button is wired in onViewCreated. A click validates the value, hands it up, then pops
 * this fragment off the back stack.
 */
package com.zenvidex.app.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.utils.EnterAmountView;

public class EnterAmountFragment extends Fragment implements View.OnClickListener {

    private EnterAmountView listener;
    private EditText txtAmount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EnterAmountView; any other host throws
        // ClassCastException while this fragment attaches.
        listener = (EnterAmountView) getActivity();
    }

    public EnterAmountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_enter_amount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtAmount = view.findViewById(R.id.txtAmount);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                attemptSubmit();
                break;
        }
    }

    private void attemptSubmit() {
        String amount = txtAmount.getText().toString();
        double realAmount = Repository.Companion.getRealAmount(amount);
        // A result of zero or less keeps the user here with an error on the field. Only a positive
        // amount reaches the listener.
        if (realAmount <= 0) {
            txtAmount.setError(getString(R.string.invalid_amount));
            return;
        }
        // The listener runs first, while this fragment is still attached. popBackStackImmediate
        // then removes the fragment at once, which only works if it was added to the back stack.
        listener.onEnterAmount(realAmount);
        getFragmentManager().popBackStackImmediate();
    }
}
