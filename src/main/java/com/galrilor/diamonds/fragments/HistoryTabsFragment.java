/*
 * Hosts two history lists in swipeable tabs. A pager adapter on the child fragment manager holds a
 * CoinHistoryFragment and a RewardsHistoryFragment. The TabLayout is linked to the pager, and the
 * tabs are relabelled afterwards.
 */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = CoinsFragmentBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        viewPager = binding.catviewpager;
        tabLayout = binding.tablayout;

        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());


        //Add Fragment , created objects and title name
        pagerAdapter.addFragment(new CoinHistoryFragment(), "test");
        pagerAdapter.addFragment(new RewardsHistoryFragment(), "test");

        //Set the adapter
        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 1, the page next to the current one is kept alive, so both
        // history fragments are created and start loading.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the placeholder
        // titles must be overwritten after that call. The indices follow the addFragment order.
        tabLayout.getTabAt(0).setText("Coin History");
        tabLayout.getTabAt(1).setText(getString(R.string.reward_history));


        return root;
    }

}
