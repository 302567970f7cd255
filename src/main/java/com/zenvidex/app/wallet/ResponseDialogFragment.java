/*
 * A dialog that can't be cancelled, showing a message passed in as its fragment tag. Its single
 * button closes it and pops the screen beneath off the back stack. Callers therefore pass the
 * message text as the tag argument of show.
 */
package com.zenvidex.app.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidex.app.R;

public class ResponseDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView txtMessage;
    private Button btnContinue;

    public ResponseDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps can't close it, so the button is the only way out and the
        // pop in onClick always follows.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_response_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtMessage = view.findViewById(R.id.txtMessage);
        btnContinue = view.findViewById(R.id.btnSubmit);
        btnContinue.setOnClickListener(this);
        // getTag returns the string given to show. A null tag leaves the message empty.
        txtMessage.setText(getTag());
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The pop runs after dismiss, so it removes the back-stack entry underneath, such as the
        // amount screen that opened this dialog.
        getFragmentManager().popBackStackImmediate();
    }
}
