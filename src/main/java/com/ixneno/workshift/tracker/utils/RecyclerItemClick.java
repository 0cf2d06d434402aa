/*
 * Callback that receives the position of a clicked list item.
 */
package com.ixneno.workshift.tracker.utils;

public interface RecyclerItemClick {
    void onClick(int position);


}
