package iq.alkafeel.smartschools.domain;

import iq.alkafeel.smartschools.ui.general.AppBarManger;

/**
 * Gives the screen's app bar; declared in Java so Kotlin reads it both as getAppBarManger() and
 * as the property appBarManger.
 */
public interface HasAppBarManger {
    AppBarManger getAppBarManger();
}
