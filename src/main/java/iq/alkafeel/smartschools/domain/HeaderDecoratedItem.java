/*
 * Items exposing an id, day of year, update time and header text.
 */
package iq.alkafeel.smartschools.domain;

import java.time.ZonedDateTime;

public interface HeaderDecoratedItem {

    long getId();

    int getDayOfYear();

    ZonedDateTime getUpdatedAt();

    String getHeaderText();

}
