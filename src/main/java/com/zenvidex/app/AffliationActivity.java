/*
 * Opens the affiliation screen for the signed-in user. The user JSON kept in preferences is read
 * back into a UserEntity, and its affiliation type decides which fragment fills the holder layout.
 * Any options item, including the up arrow, closes the screen.
 */
package com.zenvidex.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zenvidex.app.affliation.AffiliateProfileFragment;
import com.zenvidex.app.affliation.JoinAffiliationFragment;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.UserEntity;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

public class AffliationActivity extends AppCompatActivity {

    private UserEntity userEntity;
    private MySharedPreference pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pref = new MySharedPreference(this);
        // Precondition: a user JSON is already stored, because getAffiliation_type is called on
        // the result straight away.
        userEntity = new Gson().fromJson(pref.getUser(), UserEntity.class);
        // A null or empty affiliation type means the user has not joined, so the join form is
        // shown; any other value shows the affiliate profile.
        if (TextUtils.isEmpty(userEntity.getAffiliation_type()))
            Repository.Companion.swapFragment(new JoinAffiliationFragment(),getSupportFragmentManager(),false);
        else Repository.Companion.swapFragment(new AffiliateProfileFragment(),getSupportFragmentManager(),false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
