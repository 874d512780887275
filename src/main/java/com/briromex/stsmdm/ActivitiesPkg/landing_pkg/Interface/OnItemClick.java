/*
 * Callback through which the grid adapter reports a tapped item's position.
 */
package com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Interface;

public interface OnItemClick {
    public void OnItemClick(int position);
}
