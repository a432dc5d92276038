/*
 * Five map display modes, NORMAL through NONE, usable as serializable values.
 */
package app.placepicker;

import java.io.Serializable;

public enum MapType implements Serializable {
    NORMAL, HYBRID, SATELLITE, TERRAIN, NONE
}
