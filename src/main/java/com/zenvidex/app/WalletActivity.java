/*
 * Hosts the wallet screens, starting on WalletDashFragment. An entered amount goes to
 * PaymentGatewayActivity with request code 100. On a successful return, the screen shows the
 * voucher's narration and refreshes the balance. A verified recipient is refused if it is the
 * current user's own email; otherwise EnterTransferAmountFragment is swapped in for that user.
 */
package com.zenvidex.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.model.VoucherEntity;
import com.zenvidex.app.utils.BaseActivity;
import com.zenvidex.app.utils.EnterAmountView;
import com.zenvidex.app.utils.UserVerificationListener;
import com.zenvidex.app.wallet.EnterTransferAmountFragment;
import com.zenvidex.app.wallet.WalletDashFragment;

public class WalletActivity extends BaseActivity implements EnterAmountView, UserVerificationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Repository.Companion.swapFragment(new WalletDashFragment(),getSupportFragmentManager(),false);
    }

    @Override
    public void onEnterAmount(double amount) {
        Intent intent = new Intent(this, PaymentGatewayActivity.class);
        // The amount travels as a double extra under the R.string.data key.
        intent.putExtra(getString(R.string.data),amount);
        startActivityForResult(intent,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. A cancelled payment, or a result without the data extra, is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null &&
                data.hasExtra(getString(R.string.data))){
            VoucherEntity voucherEntity = (VoucherEntity) data.getSerializableExtra(getString(R.string.data));
            showDialog("Successful",voucherEntity.narration);
            // The balance is fetched again using the email of the stored user.
            Repository.Companion.getAccountBalance(Repository.Companion.getUser(this).getEmail(), this);
        }
    }

    @Override
    public void onVerified(UserEntity userEntity) {
        // Self-transfer is detected by an exact, case-sensitive match on email.
        if (Repository.Companion.getUser(this).getEmail().equals(userEntity.getEmail())) {
            Toast.makeText(this, "Cannot transfer to self", Toast.LENGTH_SHORT).show();
        } else {
            Repository.Companion.swapFragment(new EnterTransferAmountFragment(),
                    getSupportFragmentManager(), this, userEntity,true);
        }
    }

}
