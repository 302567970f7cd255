/*
 * Shows the dashboard as a grid or list of twelve service tiles and sends each tap to the matching
 * screen. The tile list is built in onCreate and passed to the adapter, which reports taps back
 * through serviceClicked. Most tiles start their own activity. Consultancy, Academy, Farms and
 * Market all open one shared loader activity that receives the tapped service. Sign Out shows a
 * prompt whose answer comes back through responseReceived.
 */
package com.zenvidex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidex.app.AffliationActivity;
import com.zenvidex.app.CalenderActivity;
import com.zenvidex.app.FaqActivity;
import com.zenvidex.app.FragmentLoaderActivity;
import com.zenvidex.app.HelpActivity;
import com.zenvidex.app.LoginActivity;
import com.zenvidex.app.NewsActivity;
import com.zenvidex.app.ProfileViewActivity;
import com.zenvidex.app.R;
import com.zenvidex.app.WalletActivity;
import com.zenvidex.app.adapter.MyServicesListAdapter;
import com.zenvidex.app.utils.MyServiceListener;
import com.zenvidex.app.utils.MyServiceType;
import com.zenvidex.app.utils.MyServices;
import com.alterel.widerpay.myutils.UIKits;
import com.alterel.widerpay.myutils.listeners.ResponseListener;

import generic.alterel.widerpay.utils.MySharedPreference;

import java.util.ArrayList;
import java.util.List;

public class DashBoardFragment extends Fragment implements MyServiceListener, ResponseListener {

    private List<MyServices> myServicesList;
    private  RecyclerView recyclerView;
    private MyServicesListAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The list and adapter are created before super.onCreate, so they already exist when the
        // view is built later and set on the RecyclerView.
        myServicesList = getServices();
        adapter = new MyServicesListAdapter(this, myServicesList);
        super.onCreate(savedInstanceState);
    }

    /**
     * The order of entries here is the display order, and each entry's serviceType decides what
     * serviceClicked does with it.
     */
    private List<MyServices> getServices(){
        List<MyServices> list = new ArrayList<>();
        list.add(new MyServices("Consultancy & Management", R.drawable.consult, MyServiceType.CONSULTANCY));
        list.add(new MyServices("Academy", R.drawable.acad, MyServiceType.ACAD));
        list.add(new MyServices("Farms", R.drawable.farm, MyServiceType.FARM));
        list.add(new MyServices("News & TV", R.drawable.news, MyServiceType.NEWS));
        list.add(new MyServices("Market", R.drawable.commerce, MyServiceType.MARKET));
        list.add(new MyServices("AM Program", R.drawable.am_program, MyServiceType.AM_PROGRAM));
        list.add(new MyServices("Calender", R.drawable.calendar_dash, MyServiceType.CALENDER));
        list.add(new MyServices("Profile", R.drawable.profile, MyServiceType.PROFILE));
        list.add(new MyServices("My Wallet", R.drawable.wallet, MyServiceType.MY_WALLET));
        list.add(new MyServices("FAQ", R.drawable.faq, MyServiceType.FAQ));
        list.add(new MyServices("Help & Support", R.drawable.ic_info_dash, MyServiceType.HELP));
        list.add(new MyServices("Sign Out", R.drawable.ic_logout, MyServiceType.SIGN_OUT));
        return list;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView  = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // The tile count never changes after creation, so the RecyclerView can treat its size as
        // fixed.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void serviceClicked(MyServices myServices) {

        // Each of the twelve types declared in getServices has a branch here. A type added without
        // a branch would do nothing when tapped.
        switch (myServices.serviceType){
            case MY_WALLET:
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
            case PROFILE:
                startActivity(new Intent(getContext(), ProfileViewActivity.class));
                break;
            case FAQ:
                startActivity(new Intent(getContext(), FaqActivity.class));
                break;
            case HELP:
                startActivity(new Intent(getContext(), HelpActivity.class));
                break;
            case CONSULTANCY:
            case ACAD:
            case FARM:
            case MARKET:
                // These four services share one host activity, which is told which service to show
                // through the intent extra.
                loadFragment(myServices);
                break;
            case NEWS:
                startActivity(new Intent(getContext(), NewsActivity.class));
                break;
            case SIGN_OUT:
                // This fragment is passed as the listener, so the user's answer arrives in
                // responseReceived.
                UIKits.Companion.promptLogout(getActivity(), this);
                break;
            case CALENDER:
                startActivity(new Intent(getContext(), CalenderActivity.class));
                break;
            case AM_PROGRAM:
                startActivity(new Intent(getContext(), AffliationActivity.class));
                break;
        }
    }

    private void loadFragment(MyServices service){
        Intent intent = new Intent(getContext(), FragmentLoaderActivity.class);
        // The whole MyServices object goes into the intent under the R.string.data key, so it has
        // to be a type that Intent extras accept.
        intent.putExtra(getString(R.string.data), service);
        startActivity(intent);
    }

    @Override
    public void responseReceived(boolean response) {
        // A false answer leaves everything as it is. A true answer opens login, clears the stored
        // user by setting it to null, and closes the current activity.
        if(response){
            startActivity(new Intent(getContext(), LoginActivity.class));
            new MySharedPreference(getContext()).setUser(null);
            getActivity().finish();
        }
    }
}
