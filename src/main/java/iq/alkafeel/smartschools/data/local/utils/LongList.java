/*
 * Extends ArrayList of Long, and getList returns this same object rather than a copy, so changes
 * through either reference affect one list.
 */
package iq.alkafeel.smartschools.data.local.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LongList extends ArrayList<Long> {
    public LongList(){
        super();
    }

    public LongList(Collection<? extends Long> c){
        super(c);
    }


    public List<Long> getList() {
        return this;
    }
}
