package com.alvonex.app.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.dif.DetailsFragment;

class DetailsPagerAdapter extends FragmentStatePagerAdapter {

    DetailsPayload facts;

    public DetailsPagerAdapter(FragmentManager fm, DetailsPayload newsLinks) {
        super(fm);
        this.facts = newsLinks;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "A";
    }

    @Override
    public Fragment getItem(int position) {
        // Both the page count and each fragment come from the same item list, so positions stay
        // below its size.
        return DetailsFragment.newInstance(facts.getItems().get(position));
    }

    @Override
    public int getCount() {
        return facts.getItems().size();
    }
}
