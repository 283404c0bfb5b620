/*
 * Feeds two fragments to a ViewPager2; FragmentStateAdapter asks for pages on demand, so
 * createFragment returns a fresh instance each call.
 */
package com.elsalix.xenbills.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elsalix.xenbills.fragments.CustomerBills;
import com.elsalix.xenbills.fragments.CustomerMessageFragment;

/**
 * Home's two pages, in the order of fragment_home's tabs: the bills, then the message history.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new CustomerBills();
        }
        // Every position other than 0 gets the messages page, and getItemCount must stay equal to
        // the tab count.
        return new CustomerMessageFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
