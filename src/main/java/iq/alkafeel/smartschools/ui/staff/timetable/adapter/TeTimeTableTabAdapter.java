/*
 * Feeds a ViewPager2 with TeDayFragment pages. Each page gets a "day" integer in its argument
 * bundle.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import iq.alkafeel.smartschools.ui.staff.timetable.TeDayFragment;

public class TeTimeTableTabAdapter extends FragmentStateAdapter {

    public TeTimeTableTabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment f = new TeDayFragment();
        Bundle bundle = new Bundle();
        // Days run in reverse of page order. Position 0 gives day 7, and position 6 gives day 1.
        int p = 7-position;
        bundle.putInt("day", p);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getItemCount() {
        // Fixed at seven, so positions run from 0 to 6 and days from 7 to 1.
        return 7;
    }
}
