package com.galrilor.diamonds.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galrilor.diamonds.R;
import com.galrilor.diamonds.adapters.SectionsPagerAdapter;
import com.galrilor.diamonds.binding.CoinsFragmentBinding;

import com.google.android.material.tabs.TabLayout;

public class HistoryTabsFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SectionsPagerAdapter pagerAdapter;
    CoinsFragmentBinding binding;

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = CoinsFragmentBinding.inflate(w());
        View root = binding.getRoot();

        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        pagerAdapter = new SectionsPagerAdapter(o());


        //Add Fragment , created objects and title name
        pagerAdapter.addFragment(new CoinHistoryFragment(), "test");
        pagerAdapter.addFragment(new RewardsHistoryFragment(), "test");

        //Set the adapter
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.w(0).r("Coin History");
        tabLayout.w(1).r(J(R.string.reward_history));


        return root;
    }

}
