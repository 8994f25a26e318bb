/*
 * Gives the details pager one DetailsFragment per payload item, built by getItem from the item at
 * that position; the page count is the list size and every title is the same fixed string.
 */
package com.alvonex.app.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.dif.DetailsFragment;

class DetailsPagerAdapter extends FragmentStatePagerAdapter {

    DetailsPayload payload;

    public DetailsPagerAdapter(FragmentManager fm, DetailsPayload payload) {
        super(fm);
        this.payload = payload;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "A";
    }

    @Override
    public Fragment getItem(int position) {
        return DetailsFragment.newInstance(payload.getItems().get(position));
    }

    @Override
    public int getCount() {
        return payload.getItems().size();
    }
}
