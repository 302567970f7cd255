/*
 * The wallet home screen. It shows the balance and transaction history from the local database and
 * leads to funding, transfer and withdrawal. onCreate builds the adapter, loads the user and
 * creates a TransactionPresenter that reports back through the TransactionView methods below.
 * onViewCreated wires the views, starts two LiveData observers keyed by the user's email and
 * requests a fresh balance. A pull to refresh and an empty transaction list both ask the presenter
 * to load. Every button click rereads the user and, if account details are missing, shows an
 * update prompt instead of navigating.
 */
package com.zenvidex.app.wallet;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.BankAccountActivity;
import com.zenvidex.app.R;
import com.zenvidex.app.adapter.TransactionAdapter;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.AccountBalanceEntity;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.model.VoucherEntity;
import com.zenvidex.app.utils.TransactionPresenter;
import com.zenvidex.app.utils.TransactionView;

import java.util.List;

public class WalletDashFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        TransactionView, View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TransactionAdapter adapter;
    private TransactionPresenter presenter;
    private LinearLayout noRecord;
    private DaoHelper db;
    private UserEntity userEntity;
    private TextView tvBalance;

    public WalletDashFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wallet_dash, container, false);
    }

    /**
     * onCreate runs before onCreateView, so the presenter, adapter and db already exist when
     * onViewCreated uses them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TransactionAdapter(getContext());
        userEntity = Repository.Companion.getUser(getContext());
        presenter = new TransactionPresenter(this, getActivity(), userEntity.getEmail());
        db = AppDatabase.Companion.getInstance(getContext()).taskDao();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvBalance = view.findViewById(R.id.tvBalance);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerViewTransaction);
        noRecord = view.findViewById(R.id.layout_no_record);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Both queries are observed with this fragment as lifecycle owner. Results arrive through
        // transObserver and balanceObserver, not as return values.
        db.getTransaction(userEntity.getEmail()).observe(this, transObserver);
        db.fetchAccountBal(userEntity.getEmail()).observe(this, balanceObserver);
        swipeRefreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.btnFundWallet).setOnClickListener(this);
        view.findViewById(R.id.btnTransfer).setOnClickListener(this);
        view.findViewById(R.id.btnWithdrawal).setOnClickListener(this);
        // A balance request goes out each time the view is created. The displayed figure comes
        // only from the database observer above.
        Repository.Companion.getAccountBalance(userEntity.getEmail(), getContext());
    }

    private Observer<List<VoucherEntity>> transObserver = new Observer<List<VoucherEntity>>() {
        @Override
        public void onChanged(List<VoucherEntity> voucherEntities) {
            // An empty list shows the no-record layout and calls loadData(false). A non-empty one
            // hides that layout and stops the refresh spinner.
            if(voucherEntities.isEmpty()) {
                presenter.loadData(false);
                noRecord(View.VISIBLE);
            }
            else {
                noRecord(View.GONE);
                swipeRefresh(false);
            }
            // The list is swapped in for both outcomes, so an empty result also clears whatever
            // the adapter showed before.
            adapter.swapData(voucherEntities);
        }
    };

    private Observer<AccountBalanceEntity> balanceObserver = new Observer<AccountBalanceEntity>() {
        @Override
        public void onChanged(@Nullable AccountBalanceEntity accountBalanceEntity) {
            // The value is null until the database holds a balance for this email; the text is
            // then left as it was.
            if (accountBalanceEntity != null)
            tvBalance.setText(Repository.Companion.getNairaValue(String.valueOf(accountBalanceEntity.dermishoUIC)) + getString(R.string.uic));
        }
    };

    @Override
    public void onRefresh() {
        // A pull to refresh passes true, while the empty-list path in transObserver passes false.
        presenter.loadData(true);
    }

    @Override
    public void swipeRefresh(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void noRecord(int visibility) {
        noRecord.setVisibility(visibility);
    }

    @Override
    public void loadingFailed(String message) {
        // Every failure stops the spinner, but an empty message shows no toast.
        swipeRefresh(false);
        if(!message.isEmpty()) {
            toastError(message);
        }
    }

    private void toastError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // The user is reread on each click, so details saved in BankAccountActivity count without
        // recreating this fragment.
        userEntity = Repository.Companion.getUser(getContext());
        // While the account isn't set up, all three buttons show the same prompt and none of them
        // navigates.
        if(Repository.Companion.isAccountNotUpdated(userEntity)) {
            acctUpdatePrompt();
        }
        else {
            switch (view.getId()) {
                case R.id.btnFundWallet:
                    Repository.Companion.swapFragment(new EnterAmountFragment(), getFragmentManager(), true);
                    break;
                case R.id.btnTransfer:
                    // Transfer opens a dialog with a null tag. The verified user reaches the host
                    // activity through UserVerificationListener, not this fragment.
                    VerifyUserDialogFragment dialogFragment = new VerifyUserDialogFragment();
                    dialogFragment.show(getFragmentManager(), null);
                    break;
                case R.id.btnWithdrawal:
                    Repository.Companion.swapFragment(new EnterWithdrawalAmountFragment(), getFragmentManager(), true);
                    break;
            }
        }
    }

    private void acctUpdatePrompt() {
        // The prompt can't be cancelled, so the user must pick Update or Later.
        new AlertDialog.Builder(getContext()).setCancelable(false).setTitle("Account Update")
                .setMessage("Your account detail is yet to be setup. Please update your account profile to continue")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Update opens BankAccountActivity. The next click here rereads the user
                        // and sees any saved change.
                        startActivity(new Intent(getContext(), BankAccountActivity.class));
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Later pops the back stack, which leaves this dashboard if it was added
                        // there.
                        getFragmentManager().popBackStackImmediate();
                    }
                })
                .show();
    }
}
