/*
 * Lets the user change their password and bank details. Each edit starts from a Gson copy of the
 * stored user and is posted with request code 100. Only when the server reports success does the
 * copy replace userEntity and the saved preference. The bank spinner follows the bank list
 * LiveData from DaoHelper. When that list is null or empty, the list is downloaded with request
 * code 200 and inserted into the same database. MyHandler gets message 0 before each request, and
 * message 1 after each response or error, carrying any description or error text.
 */
package com.zenvidex.app;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.BankEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.model.UserEntity;
import com.alterel.widerpay.myutils.MyHandler;
import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import java.util.List;

public class BankAccountActivity extends AppCompatActivity implements View.OnClickListener,MyCallBackListener, Observer<List<BankEntity>> {

    private EditText txtOldPassword, txtRePassword, txtPassword, txtAcctNumber, txtAcctName, txtPin;

    private Button btnUpdateBank, btnUpdatePassword;
    private Spinner spBank;
    private MySharedPreference pref;

    /**
     * userEntity is the confirmed user that fills the form. userEntityToUpdate is the pending copy
     * sent with the last request, and onProcessComplete adopts it on success.
     */
    private UserEntity userEntity, userEntityToUpdate;
    private DaoHelper db;

    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtOldPassword = findViewById(R.id.txtOldPassword);
        txtRePassword = findViewById(R.id.txtRePassword);
        txtPassword = findViewById(R.id.txtPassword);
        btnUpdateBank = findViewById(R.id.btnUpdateBank);
        btnUpdatePassword = findViewById(R.id.btnUpdatePassword);
        txtAcctNumber = findViewById(R.id.txtAcctNumber);
        txtAcctName = findViewById(R.id.txtAcctName);
        txtPin = findViewById(R.id.txtPin);
        spBank = findViewById(R.id.spBank);

        btnUpdatePassword.setOnClickListener(this);
        btnUpdateBank.setOnClickListener(this);

        handler = new MyHandler(this,false);
        pref = new MySharedPreference(this);
        userEntity = Repository.Companion.getUser(this);
        db = AppDatabase.Companion.getInstance(this).taskDao();
        fillProfileDetail();

        // The activity is the lifecycle owner, so updates arrive only while it is active. Each
        // delivery either fills the spinner or starts a download.
        db.getBankList().observe(this,this);
    }

    private void fillProfileDetail(){
        txtAcctNumber.setText(userEntity.getAcct_no());
        txtPin.setText(userEntity.getTpin());
        txtAcctName.setText(userEntity.getAcct_name());

        // The password fields are always cleared and never prefilled from the stored user.
        txtPassword.setText(null);
        txtRePassword.setText(null);
        txtOldPassword.setText(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnUpdatePassword:
                attemptUpdatePassword();
                break;
            case R.id.btnUpdateBank:
                attemptUpdateBank();
                break;
        }
    }

    /**
     * All three fields must be non-empty. The old password is turned into Base64 before it is
     * compared with the stored one; for example, "abc" is compared as "YWJj".
     */
    private void attemptUpdatePassword(){
        String myPassword = txtPassword.getText().toString();
        String myRePassword = txtRePassword.getText().toString();
        String myOldPassword = txtOldPassword.getText().toString();

        if (!TextUtils.isEmpty(myPassword) &&
                !TextUtils.isEmpty(myRePassword) && !TextUtils.isEmpty(myOldPassword)){
            myOldPassword = getBase64(myOldPassword);
            // A stored password of null counts as a mismatch, and the user is asked for the old
            // password again.
            if (userEntity.getPassword() != null && userEntity.getPassword().equals(myOldPassword)) {
                if (!myPassword.equals(myRePassword)) {
                    Toast.makeText(this, getString(R.string.password_mismatch), Toast.LENGTH_SHORT).show();
                } else {
                    // The edit is made on a copy, so a failed or unanswered request leaves
                    // userEntity as it was.
                    userEntityToUpdate = copyOfUser();
                    userEntityToUpdate.setPassword(myPassword);
                    handler.sendEmptyMessage(0);
                    // Request code 100 sends the reply to the branch of onProcessComplete that
                    // this call shares with the bank update.
                    NetworkUtils.postRequest(this, getString(R.string.address_path),
                            getString(R.string.api_name), "updatePassword",
                            new Gson().toJson(userEntityToUpdate), this, 100);
                    // Kept as the server reports it, so a later change checks the old password the same way.
                    userEntityToUpdate.setPassword(getBase64(myPassword));
                }
            } else {
                Toast.makeText(this, getString(R.string.old_password), Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
        }
    }

    /** A change is made on a copy, so only a confirmed one replaces userEntity. */
    private UserEntity copyOfUser() {
        return new Gson().fromJson(new Gson().toJson(userEntity), UserEntity.class);
    }

    /**
     * The account number, account name, PIN and bank must all be non-empty. If no bank can be read
     * from the spinner, getSelectedBank gives an empty name and this check fails.
     */
    private void attemptUpdateBank(){
        String acctNumber = txtAcctNumber.getText().toString();
        String acctName = txtAcctName.getText().toString();
        String tPin = txtPin.getText().toString();
        String bankName = getSelectedBank();

        if (!TextUtils.isEmpty(acctNumber) &&
                !TextUtils.isEmpty(acctName) && !TextUtils.isEmpty(tPin) && !TextUtils.isEmpty(bankName)){

            userEntityToUpdate = copyOfUser();
            userEntityToUpdate.setAcct_no(acctNumber);
            userEntityToUpdate.setBank_name(bankName);
            userEntityToUpdate.setAcct_name(acctName);
            userEntityToUpdate.setTpin(tPin);
            handler.sendEmptyMessage(0);
            NetworkUtils.postRequest(this, getString(R.string.address_path),
                    getString(R.string.api_name), "updateBankDetail",
                    new Gson().toJson(userEntityToUpdate), this, 100);
        }else{
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the bank_name of the selected BankEntity, or an empty string if reading it throws,
     * for example when nothing is selected and getSelectedItem gives null.
     */
    private String getSelectedBank(){
        try{
            BankEntity entity = (BankEntity) spBank.getSelectedItem();
            return entity.bank_name;
        }catch (Exception ex){
            return "";
        }
    }

    @Override
    public void onErrorOccur(String err, int requestCode) {
        // A failure of either request code reaches the handler as message 1, with the error text
        // attached.
        handler.obtainMessage(1,err).sendToTarget();
    }

    @Override
    public void onProcessComplete(String json, int requestCode) {
        // Any exception from parsing or handling is caught, and nothing further happens.
        try{
            JsonResponse jsonResponse = Repository.Companion.deserialize(json);
            switch (requestCode){
                case 100:
                    handler.obtainMessage(1,jsonResponse.getResponseDescription())
                            .sendToTarget();
                    // Only a successful reply adopts the pending copy and saves it as JSON. After
                    // a failure, both the in-memory user and the stored user stay as they were.
                    if (Repository.Companion.isSuccessful(jsonResponse)){
                        userEntity = userEntityToUpdate;
                        pref.setUser(new Gson().toJson(userEntity));
                    }
                    break;
                case 200:
                    handler.sendEmptyMessage(1);
                    // A null bank list leaves the database untouched.
                    if (jsonResponse.getBankList() != null){
                        Repository.Companion.insertBanks(db,jsonResponse.getBankList());
                    }
                    break;



            }

        }catch (Exception ex){

        }
    }

    @Override
    public void onChanged(List<BankEntity> bankEntities) {
        // A null or empty list means no banks are stored locally, so the list is downloaded
        // instead of showing an empty spinner.
        if (bankEntities != null && bankEntities.size() != 0) {
            spBank.setAdapter(new ArrayAdapter<BankEntity>(this,android.R.layout.simple_list_item_1,bankEntities));
            // Preselects the user's current bank, or the first entry if it is not found.
            spBank.setSelection(getMyCurrentBank(bankEntities,userEntity.getBank_name()));
        }else{
            downloadBankList();
        }
    }

    /**
     * Returns the index of the first bank whose name equals bankName, or 0 if none matches or the
     * search throws. For example, names [A, B, C] with "B" give 1.
     */
    private int getMyCurrentBank(List<BankEntity> bankEntities,String bankName){
        try{
            for (int i = 0; i < bankEntities.size();i++){
                if (bankEntities.get(i).bank_name.equals(bankName))
                    return i;
            }
        }catch (Exception ex){

        }
        return 0;
    }

    private void downloadBankList(){
        handler.sendEmptyMessage(0);
        // Request code 200 marks this as the bank list download. The request body is empty.
        NetworkUtils.postRequest(this, getString(R.string.address_path),
                getString(R.string.api_name),"getBankList", "", this, 200);
    }

    /**
     * Encodes the string's default-charset bytes as Base64. It trims the result and strips the
     * newlines that Base64.DEFAULT inserts, so the output stays on one line for comparison.
     */
    public String getBase64(String encrypt) {
        byte[] data;
        data = encrypt.getBytes();
        encrypt = Base64.encodeToString(data, Base64.DEFAULT);
        encrypt = encrypt.trim();
        encrypt = encrypt.replaceAll("\n", "");
        return encrypt;
    }
}
