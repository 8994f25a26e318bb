package com.alvonex.app.details;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.s;

import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.dif.DetailsFragment;

class DetailsPagerAdapter extends s {

    DetailsPayload facts;

    public DetailsPagerAdapter(n fm, DetailsPayload newsLinks) {
        super(fm);
        this.facts = newsLinks;
    }

    @Override
    public CharSequence b(int position) {
        return "A";
    }

    @Override
    public i a(int position) {
        // Both the page count and each fragment come from the same item list, so positions stay
        // below its size.
        return DetailsFragment.newInstance(facts.getItems().get(position));
    }

    @Override
    public int b() {
        return facts.getItems().size();
    }
}
